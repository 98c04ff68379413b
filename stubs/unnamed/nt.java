package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's series: a titled list of (x, y) points on one y scale.
 */
public class nt {
    public final String title;
    public final int scale;
    public final List<double[]> points = new ArrayList<>();

    public nt(String title, int scale) {
        this.title = title;
        this.scale = scale;
    }

    /** Adds a point. */
    public void a(double x, double y) {
        // Kept in insertion order; the library's series sorts points by x.
        points.add(new double[]{x, y});
    }

    /** Removes every point. */
    public void b() {
        points.clear();
    }
}
