/*
 * A PackedList built from a snapshot of a collection. copyOf takes the collection's array in
 * iteration order, and size gives the fixed count.
 */
package app.collect;

import java.util.Collection;

/**
 * A fixed list copied from a collection.
 */
public class RatingSerializer extends PackedList {

    public RatingSerializer(Object... items) {
        super(items);
    }

    public static RatingSerializer copyOf(Collection<?> items) {
        return new RatingSerializer(items.toArray());
    }

    public int size() {
        return length;
    }
}
