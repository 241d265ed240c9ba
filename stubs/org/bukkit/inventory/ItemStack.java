// Paper API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;

public record ItemStack(Material getType, int getAmount) {
    public static ItemStack of(Material type, int amount) { return new ItemStack(type, amount); }
    public boolean isEmpty() { return getType == Material.AIR || getAmount <= 0; }
}
