/*
 * A holder whose map starts as an empty insertion-ordered CompactMap; the kind passed in is not
 * stored.
 */
package app.common;

import app.collect.CompactMap;

/**
 * A holder made for one use, named by its kind; kind 13 builds request headers into map.
 */
public class KindHolder {

    public final Object map = new CompactMap();

    public KindHolder(int kind) {
    }
}
