// Paper API stand-in.
package org.bukkit;

import java.util.Collection;
import java.util.function.Predicate;

import org.bukkit.block.*;

public record Chunk(World world, int getX, int getZ) {
    /**
     * Ignores useSnapshot and returns each stored block's live state. A matching non-barrel block
     * yields null, whereas Paper returns only tile entities, as snapshots when asked.
     */
    public Collection<BlockState> getTileEntities(Predicate<? super Block> predicate, boolean useSnapshot) {
        return world.blocks.values().stream()
                .filter(block -> block.getLocation().getChunk().equals(this) && predicate.test(block))
                .map(Block::getState).toList();
    }
}
