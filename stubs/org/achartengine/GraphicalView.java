/*
 * Unlike the chart library's GraphicalView, which is built from a chart object that does the
 * drawing and handles touch zoom and pan, this stub takes the dataset and renderer, draws them
 * itself and has no touch handling.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.Arrays;

import unnamed.lt;
import unnamed.mt;
import unnamed.nt;
import unnamed.ot;

/**
 * Stand-in for the chart library's chart view: draws each series as a line in its renderer's
 * colour and width, each on the range of its own y scale over a shared x range, with the chart
 * title above, the x-axis title below and each y scale's title in that scale's colour.
 */
public class GraphicalView extends View {
    private static final float MARGIN = 60f;
    private final lt dataset;
    private final mt renderer;

    public GraphicalView(Context context, lt dataset, mt renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (renderer.applyBackground) canvas.drawColor(renderer.backgroundColour);
        int scales = renderer.yTitles.length;
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
        double[] minY = new double[scales], maxY = new double[scales];
        Arrays.fill(minY, Double.MAX_VALUE);
        Arrays.fill(maxY, -Double.MAX_VALUE);
        for (nt series : dataset.series) {
            for (double[] p : series.points) {
                minX = Math.min(minX, p[0]);
                maxX = Math.max(maxX, p[0]);
                minY[series.scale] = Math.min(minY[series.scale], p[1]);
                maxY[series.scale] = Math.max(maxY[series.scale], p[1]);
            }
        }
        // The margin is a fixed 60 pixels on each side, whereas the library takes margins from the
        // renderer.
        float left = MARGIN, top = MARGIN, width = getWidth() - 2 * MARGIN, height = getHeight() - 2 * MARGIN;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < dataset.series.size() && i < renderer.renderers.size(); i++) {
            nt series = dataset.series.get(i);
            ot line = renderer.renderers.get(i);
            paint.setColor(line.colour);
            paint.setStrokeWidth(line.width);
            double spanX = maxX > minX ? maxX - minX : 1, spanY = maxY[series.scale] > minY[series.scale] ? maxY[series.scale] - minY[series.scale] : 1;
            float lastX = 0, lastY = 0;
            for (int j = 0; j < series.points.size(); j++) {
                double[] p = series.points.get(j);
                float x = left + (float) ((p[0] - minX) / spanX * width);
                float y = top + height - (float) ((p[1] - minY[series.scale]) / spanY * height);
                if (j > 0) canvas.drawLine(lastX, lastY, x, y, paint);
                lastX = x;
                lastY = y;
            }
        }
        paint.setTextSize(renderer.textSize);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(renderer.chartTitle, getWidth() / 2f, MARGIN / 2, paint);
        canvas.drawText(renderer.xTitle, getWidth() / 2f, getHeight() - MARGIN / 4, paint);
        for (int s = 0; s < scales; s++) {
            if (renderer.yTitles[s] == null) continue;
            paint.setColor(renderer.yColours[s]);
            paint.setTextAlign(s == 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(renderer.yTitles[s], s == 0 ? left : left + width, MARGIN - 8, paint);
        }
    }
}
