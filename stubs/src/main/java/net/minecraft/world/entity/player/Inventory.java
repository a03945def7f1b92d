// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class Inventory implements Container {
    /**
     * Only the 36 main slots exist here, while Minecraft's Inventory also holds armor and offhand
     * slots.
     */
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final Player player;
    public int selected;

    public Inventory(Player player) { this.player = player; }
    public int getContainerSize() { return items.size(); }
    public ItemStack getItem(int slot) { return items.get(slot); }
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
    public ItemStack getSelected() { return items.get(selected); }
    public Component getDisplayName() { return Component.translatable("container.inventory"); }

    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
                ItemStack inSlot = items.get(i);
                if (pass == 0 && !inSlot.isEmpty() && ItemStack.isSameItemSameComponents(inSlot, stack)) {
                    int moved = Math.min(stack.getCount(), Math.min(getMaxStackSize(), stack.getMaxStackSize()) - inSlot.getCount());
                    if (moved > 0) { inSlot.grow(moved); stack.shrink(moved); }
                } else if (pass == 1 && inSlot.isEmpty()) {
                    items.set(i, stack.split(Math.min(getMaxStackSize(), stack.getMaxStackSize())));
                }
            }
        }
        return stack.isEmpty();
    }

    public void placeItemBackInInventory(ItemStack stack) {
        // Leftovers go into droppedItems here, while Minecraft spawns an item entity.
        if (!add(stack)) player.level().droppedItems.add(stack);
    }
}
