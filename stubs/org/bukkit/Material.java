// Paper API stand-in.
package org.bukkit;

public enum Material {
    AIR, BARREL, POWERED_RAIL, DIAMOND
}
