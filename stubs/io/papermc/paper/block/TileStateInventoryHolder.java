// Paper API stand-in.
package io.papermc.paper.block;

import org.bukkit.inventory.Inventory;
import org.bukkit.persistence.PersistentDataContainer;

/**
 * Declares only these two methods and extends nothing, whereas Paper's interface extends TileState
 * and InventoryHolder.
 */
public interface TileStateInventoryHolder {
    PersistentDataContainer getPersistentDataContainer();

    Inventory getInventory();
}
