// Paper API stand-in: the blocks that were set; all others are air.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;

public final class World {
    final Map<Location, Block> blocks = new HashMap<>();
}
