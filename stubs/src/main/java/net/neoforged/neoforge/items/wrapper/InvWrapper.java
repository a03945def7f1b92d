// Stand-in for NeoForge's InvWrapper.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public class InvWrapper implements IItemHandler {
    private final Container inv;

    public InvWrapper(Container inv) { this.inv = inv; }
    public Container getInv() { return inv; }
    @Override public int getSlots() { return inv.getContainerSize(); }
    @Override public ItemStack getStackInSlot(int slot) { return inv.getItem(slot); }
    @Override public int getSlotLimit(int slot) { return inv.getMaxStackSize(); }
    @Override public boolean isItemValid(int slot, ItemStack stack) { return inv.canPlaceItem(slot, stack); }

    @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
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
    @Override public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack inSlot = inv.getItem(slot);
        int taken = Math.min(amount, Math.min(inSlot.getCount(), inSlot.getMaxStackSize()));
        if (taken <= 0) return ItemStack.EMPTY;
        return simulate ? inSlot.copyWithCount(taken) : inv.removeItem(slot, taken);
    }
}
