// Stand-in for Minecraft's ResultContainer.
package net.minecraft.world.inventory;

import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;

public class ResultContainer implements Container {
    private ItemStack result = ItemStack.EMPTY;

    public int getContainerSize() { return 1; }
    public ItemStack getItem(int slot) { return result; }
    public void setItem(int slot, ItemStack stack) { result = stack; }
    public ItemStack removeItem(int slot, int amount) { return removeItemNoUpdate(slot); }
    /**
     * Nothing is recorded here, unlike Minecraft.
     */
    public void setRecipeUsed(RecipeHolder<?> recipe) {}
}
