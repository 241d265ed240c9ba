// Paper API stand-in.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public record Location(World world, int x, int y, int z) {
    /**
     * Returns a new Location and leaves this one unchanged, whereas Bukkit's add changes this
     * Location in place and returns it.
     */
    public Location add(int x, int y, int z) { return new Location(world, this.x + x, this.y + y, this.z + z); }
    public Location add(Vector vector) { return add(vector.x(), vector.y(), vector.z()); }
    public Block getBlock() { return world.blocks.computeIfAbsent(this, Block::new); }
    public Chunk getChunk() { return new Chunk(world, x >> 4, z >> 4); }
    public Location clone() { return this; }
}
