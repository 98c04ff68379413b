/*
 * Holds one height, fixed when the element is made.
 */
package unnamed;

/**
 * An element with a height, as HeightComparator sorts them.
 */
public class SizedElement {
    public final int height;

    public SizedElement(int height) {
        this.height = height;
    }
}
