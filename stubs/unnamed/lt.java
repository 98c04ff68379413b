package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's dataset: the series to draw, in order.
 */
public class lt {
    public final List<nt> series = new ArrayList<>();

    public void a(nt s) {
        series.add(s);
    }
}
