// Paper API stand-in.
package org.bukkit.block;

import org.bukkit.util.Vector;

/**
 * Only EAST exists, and its direction has int components instead of Bukkit's doubles.
 */
public enum BlockFace {
    EAST;

    public Vector getDirection() { return new Vector(1, 0, 0); }
}
