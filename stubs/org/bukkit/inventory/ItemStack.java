// Paper API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * The data value takes part in equality, where Bukkit compares item meta instead.
 */
public record ItemStack(Material getType, int getAmount, Object data) {
    public static ItemStack of(Material type, int amount) { return new ItemStack(type, amount, null); }
    public ItemStack asQuantity(int amount) { return new ItemStack(getType, amount, data); }
    public ItemStack asOne() { return asQuantity(1); }
    public boolean isEmpty() { return getType == Material.AIR || getAmount <= 0; }
}
