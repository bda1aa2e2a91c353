package android.support.v4.g;

import java.util.ArrayList;

/**
 * Stand-in for the support library's SimpleArrayMap under its short names: entries in insertion
 * order, c(int) the value at an index, d(int) removes the entry at an index.
 */
public class p<K, V> {
    private final ArrayList<K> keys;
    private final ArrayList<V> values;

    public p() {
        this(0);
    }

    public p(int capacity) {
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
        return index < 0 ? null : d(index);
    }

    public V c(int index) {
        return values.get(index);
    }

    public V d(int index) {
        keys.remove(index);
        return values.remove(index);
    }
}
