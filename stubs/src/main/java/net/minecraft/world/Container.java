// Stand-in for Minecraft's Container.
package net.minecraft.world;

import net.minecraft.world.item.*;

public interface Container {
    int getContainerSize();
    ItemStack getItem(int slot);
    void setItem(int slot, ItemStack stack);
    default ItemStack removeItem(int slot, int amount) {
        ItemStack taken = getItem(slot).split(amount);
        if (getItem(slot).isEmpty()) setItem(slot, ItemStack.EMPTY); else setChanged();
        return taken;
    }
    default ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = getItem(slot);
        setItem(slot, ItemStack.EMPTY);
        return stack;
    }
    /**
     * Defaults to 64 here. Minecraft's Container defaults to 99, so slots cap lower in this stub.
     */
    default int getMaxStackSize() { return 64; }
    default void setChanged() {}
    default void clearContent() { for (int i = 0; i < getContainerSize(); i++) setItem(i, ItemStack.EMPTY); }
}
