// Paper API stand-in.
package org.bukkit.block;

import org.bukkit.*;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.Inventory;
import org.bukkit.persistence.PersistentDataContainer;

public final class Block {
    private final Location location;
    private Material type = Material.AIR;
    private BlockData data;
    private BlockState state;

    public Block(Location location) { this.location = location; }

    /**
     * Takes the block data together with the type, unlike Bukkit's separate setType and
     * setBlockData.
     */
    public void setType(Material type, BlockData data) {
        this.type = type;
        this.data = data;
        // Any call, even with BARREL again, replaces the state with an empty inventory and
        // container.
        state = type == Material.BARREL ? new Barrel(location, data, new Inventory(), new PersistentDataContainer()) : null;
    }

    public Material getType() { return type; }
    public BlockData getBlockData() { return data; }
    /**
     * Returns the same live object on every call, or null for anything but a barrel, whereas
     * Bukkit returns a new snapshot each call.
     */
    public BlockState getState() { return state; }
    public Location getLocation() { return location; }
}
