package unnamed;

import android.graphics.Color;

/**
 * Stand-in for the chart library's series renderer: the colour and width of one line.
 */
public class ot {
    public int colour = Color.BLUE;
    public float width = 1f;

    public void f(int colour) {
        this.colour = colour;
    }

    public void t(float width) {
        this.width = width;
    }
}
