// Paper API stand-in.
package org.bukkit.block;

import io.papermc.paper.block.TileStateInventoryHolder;

import org.bukkit.Location;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.Inventory;
import org.bukkit.persistence.PersistentDataContainer;

public record Barrel(Location getLocation, BlockData getBlockData, Inventory getInventory,
        PersistentDataContainer getPersistentDataContainer) implements BlockState, TileStateInventoryHolder {
    /**
     * Does nothing and reports success, because the inventory and container are already the
     * block's own. Paper's update copies a snapshot back into the world.
     */
    public boolean update() { return true; }
}
