// Stand-in for NeoForge's ItemHandlerHelper.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.*;

public class ItemHandlerHelper {
    public static ItemStack insertItemStacked(IItemHandler inventory, ItemStack stack, boolean simulate) {
        if (inventory == null || stack.isEmpty()) return stack;
        for (int pass = stack.isStackable() ? 0 : 1; pass < 2 && !stack.isEmpty(); pass++) {
            for (int slot = 0; slot < inventory.getSlots() && !stack.isEmpty(); slot++) {
                ItemStack inSlot = inventory.getStackInSlot(slot);
                if (pass == 0 ? ItemStack.isSameItemSameComponents(inSlot, stack) && !inSlot.isEmpty() : inSlot.isEmpty()) {
                    stack = inventory.insertItem(slot, stack, simulate);
                }
            }
        }
        return stack;
    }
}
