// Stand-in for NeoForge's InvWrapper.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.items.*;

public class InvWrapper implements IItemHandler {
    private final Container inv;

    public InvWrapper(Container inv) { this.inv = inv; }
    public int getSlots() { return inv.getContainerSize(); }
    public ItemStack getStackInSlot(int slot) { return inv.getItem(slot); }
    public int getSlotLimit(int slot) { return inv.getMaxStackSize(); }
    /**
     * This is always true in this stub, unlike NeoForge's InvWrapper, which asks the container's
     * canPlaceItem.
     */
    public boolean isItemValid(int slot, ItemStack stack) { return true; }

    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack inSlot = inv.getItem(slot);
        if (stack.isEmpty() || !isItemValid(slot, stack) || !inSlot.isEmpty() && !ItemStack.isSameItemSameComponents(inSlot, stack)) return stack;
        int moved = Math.min(stack.getCount(), Math.min(getSlotLimit(slot), stack.getMaxStackSize()) - inSlot.getCount());
        if (moved <= 0) return stack;
        if (!simulate) {
            inv.setItem(slot, stack.copyWithCount(inSlot.getCount() + moved));
            inv.setChanged();
        }
        return stack.copyWithCount(stack.getCount() - moved);
    }
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack inSlot = inv.getItem(slot);
        int taken = Math.min(amount, Math.min(inSlot.getCount(), inSlot.getMaxStackSize()));
        if (taken <= 0) return ItemStack.EMPTY;
        return simulate ? inSlot.copyWithCount(taken) : inv.removeItem(slot, taken);
    }
}
