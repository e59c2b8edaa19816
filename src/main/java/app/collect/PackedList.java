/*
 * Holds a fixed array of items read by index. The constructor clones the array, so later writes to
 * the caller's array do not show here, though the items themselves are shared.
 */
package app.collect;

/**
 * A fixed list of items.
 */
public class PackedList {

    private final Object[] items;
    public final int length;

    public PackedList(Object... items) {
        this.items = items.clone();
        this.length = items.length;
    }

    /**
     * An index outside 0 to length - 1 throws ArrayIndexOutOfBoundsException.
     */
    public Object get(int index) {
        return items[index];
    }
}
