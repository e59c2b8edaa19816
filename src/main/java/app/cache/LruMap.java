/*
 * Caps a linked map at maxSize entries. After every insertion, LinkedHashMap asks
 * removeEldestEntry, which says yes once the size passes the cap, so with maxSize 2 a third put
 * drops the eldest entry.
 */
package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map holding at most maxSize entries; adding one more drops the eldest.
 */
public class LruMap extends LinkedHashMap<Object, Object> {

    private final int maxSize;

    public LruMap(int maxSize, float loadFactor, boolean accessOrder) {
        super(maxSize, loadFactor, accessOrder);
        this.maxSize = maxSize;
    }

    /**
     * With accessOrder true the eldest is the least recently read or written entry; with false it
     * is the first inserted.
     */
    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > maxSize;
    }
}
