package app.collect;

import java.util.LinkedHashMap;

/**
 * A map that keeps its keys in insertion order.
 */
public class CompactMap extends LinkedHashMap<Object, Object> {
}
