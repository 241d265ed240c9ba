// Paper API stand-in: 27 slots, stacks of at most 64.
package org.bukkit.inventory;

import java.util.*;

public final class Inventory {
    private final ItemStack[] contents = new ItemStack[27];

    public ItemStack[] getStorageContents() { return contents.clone(); }
    public void clear() { Arrays.fill(contents, null); }

    public Map<Integer, ItemStack> addItem(ItemStack item) {
        var amount = item.getAmount();
        for (var slot = 0; slot < contents.length; slot++) {
            var held = contents[slot] == null ? 0 : contents[slot].getType() == item.getType() ? contents[slot].getAmount() : 64;
            var added = Math.min(64 - held, amount);
            if (added > 0) contents[slot] = ItemStack.of(item.getType(), held + added);
            amount -= added;
        }
        return amount > 0 ? Map.of(0, ItemStack.of(item.getType(), amount)) : Map.of();
    }
}
