package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's multi-scale renderer: the series renderers in the dataset's
 * order, the chart, x-axis and y-axis titles, the colour of each y scale and the background.
 * Style setters that the drawing does not use do nothing.
 */
public class mt {
    public final List<ot> renderers = new ArrayList<>();
    public final String[] yTitles;
    public final int[] yColours;
    public String chartTitle = "";
    public String xTitle = "";
    public boolean applyBackground;
    public int backgroundColour = Color.WHITE;
    public float textSize = 10f;

    public mt(int scales) {
        yTitles = new String[scales];
        yColours = new int[scales];
    }

    public void a(ot renderer) {
        renderers.add(renderer);
    }

    public void n1(String title, int scale) {
        yTitles[scale] = title;
    }

    public void m1(int scale, int colour) {
        yColours[scale] = colour;
    }

    public void N(String title) {
        chartTitle = title;
    }

    public void e1(String title) {
        xTitle = title;
    }

    public void L(boolean apply) {
        applyBackground = apply;
    }

    public void M(int colour) {
        backgroundColour = colour;
    }

    public void Q(float size) {
        textSize = size;
    }

    public void V0(int colour) {}
    public void S(boolean on) {}
    public void T(boolean on) {}
    public void T0(int colour) {}
    public void P(float size) {}
    public void c1(int colour) {}
    public void Z0(double value) {}
    public void b1(int count) {}
    public void f1(Paint.Align align, int scale) {}
    public void l1(Paint.Align align, int scale) {}
    public void k1(int count) {}
    public void S0(float size) {}
    public void O(float size) {}
    public void U(boolean on) {}
}
