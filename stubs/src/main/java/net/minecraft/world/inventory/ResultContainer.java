// Stand-in for Minecraft's ResultContainer.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

public class ResultContainer implements Container {
    private ItemStack result = ItemStack.EMPTY;
    private RecipeHolder<?> recipeUsed;

    @Override public int getContainerSize() { return 1; }
    @Override public ItemStack getItem(int slot) { return result; }
    @Override public void setItem(int slot, ItemStack stack) { result = stack; }
    @Override public ItemStack removeItem(int slot, int amount) { return removeItemNoUpdate(slot); }
    public void setRecipeUsed(RecipeHolder<?> recipe) { recipeUsed = recipe; }
    public RecipeHolder<?> getRecipeUsed() { return recipeUsed; }
}
