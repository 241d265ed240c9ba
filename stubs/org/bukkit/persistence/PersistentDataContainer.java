// Paper API stand-in.
package org.bukkit.persistence;

import java.util.*;

import org.bukkit.NamespacedKey;

public final class PersistentDataContainer {
    private final Map<NamespacedKey, Object> values = new HashMap<>();

    public boolean has(NamespacedKey key) { return values.containsKey(key); }
    /**
     * A value stored under another class fails here with ClassCastException rather than Bukkit's
     * IllegalArgumentException.
     */
    public <T> T get(NamespacedKey key, PersistentDataType<T> type) { return type.type().cast(values.get(key)); }
    /**
     * Stores the object as given; the type argument is ignored and nothing is converted.
     */
    public <T> void set(NamespacedKey key, PersistentDataType<T> type, T value) { values.put(key, value); }
}
