// Paper API stand-in.
package org.bukkit.block.data;

import org.bukkit.block.BlockFace;

/**
 * Declares only getFacing, so a lambda fits; Bukkit's also has setFacing and getFaces.
 */
public interface Directional extends BlockData {
    BlockFace getFacing();
}
