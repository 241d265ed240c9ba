// Paper API stand-in.
package org.bukkit.block.data.type;

import org.bukkit.block.data.BlockData;

/**
 * Declares only isPowered, so a lambda fits; Bukkit's adds setPowered and the rail shape.
 */
public interface RedstoneRail extends BlockData {
    boolean isPowered();
}
