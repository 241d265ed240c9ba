// Paper API stand-in.
package org.bukkit.util;

/**
 * Int components; multiply returns a new vector, while Bukkit's mutates this one.
 */
public record Vector(int x, int y, int z) {
    public Vector multiply(int factor) { return new Vector(x * factor, y * factor, z * factor); }
    public Vector clone() { return this; }
}
