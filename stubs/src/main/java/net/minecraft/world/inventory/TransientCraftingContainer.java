// Stand-in for Minecraft's TransientCraftingContainer.
package net.minecraft.world.inventory;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;

public class TransientCraftingContainer implements net.minecraft.world.Container {
    private final AbstractContainerMenu menu;
    private final int width, height;
    private final NonNullList<ItemStack> items;

    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        this.menu = menu; this.width = width; this.height = height;
        this.items = NonNullList.withSize(width * height, ItemStack.EMPTY);
    }
    public int getContainerSize() { return items.size(); }
    public ItemStack getItem(int slot) { return items.get(slot); }
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); setChanged(); }
    public ItemStack removeItemNoUpdate(int slot) { return items.set(slot, ItemStack.EMPTY); }
    public void setChanged() { menu.slotsChanged(this); }
    public CraftingInput asCraftInput() { return CraftingInput.of(width, height, items); }
}
