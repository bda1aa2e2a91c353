package android.support.v4.util;

import java.util.ArrayList;

/**
 * Stand-in for the support library's SimpleArrayMap: entries in insertion order, valueAt(int) the
 * value at an index, removeAt(int) removes the entry at an index.
 */
public class SimpleArrayMap<K, V> {
    private final ArrayList<K> keys;
    private final ArrayList<V> values;

    public SimpleArrayMap() {
        this(0);
    }

    public SimpleArrayMap(int capacity) {
        keys = new ArrayList<K>(capacity);
        values = new ArrayList<V>(capacity);
    }

    public int size() {
        return keys.size();
    }

    public V put(K key, V value) {
        int index = keys.indexOf(key);
        if (index >= 0) {
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        return null;
    }

    public V remove(Object key) {
        int index = keys.indexOf(key);
        return index < 0 ? null : removeAt(index);
    }

    public V valueAt(int index) {
        return values.get(index);
    }

    public V removeAt(int index) {
        keys.remove(index);
        return values.remove(index);
    }
}
