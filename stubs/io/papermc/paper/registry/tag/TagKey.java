// Paper API stand-in.
package io.papermc.paper.registry.tag;

import io.papermc.paper.registry.RegistryKey;

import org.bukkit.NamespacedKey;

public record TagKey<T>(RegistryKey<T> registryKey, NamespacedKey key) {
    /**
     * Takes only a NamespacedKey here, while Paper's create accepts any Adventure Key.
     */
    public static <T> TagKey<T> create(RegistryKey<T> registryKey, NamespacedKey key) { return new TagKey<>(registryKey, key); }
}
