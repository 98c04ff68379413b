/*
 * Orders SizedElements tallest first by returning second.height minus first.height, so a height of
 * 90 sorts before 50.
 */
package unnamed;

import java.util.Comparator;

public final class HeightComparator implements Comparator<SizedElement> {
    public static final HeightComparator INSTANCE = new HeightComparator();

    private HeightComparator() {
    }

    @Override
    public final int compare(SizedElement first, SizedElement second) {
        return second.height - first.height;
    }
}
