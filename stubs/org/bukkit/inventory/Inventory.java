// Paper API stand-in.
package org.bukkit.inventory;

import java.util.*;

public final class Inventory {
    private final ItemStack[] contents = new ItemStack[27];

    public ItemStack[] getStorageContents() { return contents.clone(); }
    public void clear() { Arrays.fill(contents, null); }

    public Map<Integer, ItemStack> addItem(ItemStack item) {
        var amount = item.getAmount();
        for (var slot = 0; slot < contents.length; slot++) {
            // Walks the slots in order, so an empty slot ahead of a partial matching stack fills
            // first, whereas Bukkit tops up partial stacks first. A non-matching stack counts as
            // full at 64, whatever the material.
            var held = contents[slot] == null ? 0 : contents[slot].asOne().equals(item.asOne()) ? contents[slot].getAmount() : 64;
            var added = Math.min(64 - held, amount);
            if (added > 0) contents[slot] = item.asQuantity(held + added);
            amount -= added;
        }
        // Takes one stack rather than Bukkit's varargs, so any leftover is keyed 0.
        return amount > 0 ? Map.of(0, item.asQuantity(amount)) : Map.of();
    }
}
