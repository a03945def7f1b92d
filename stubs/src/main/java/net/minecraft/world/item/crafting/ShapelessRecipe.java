// Stand-in for Minecraft's ShapelessRecipe.
package net.minecraft.world.item.crafting;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

/**
 * Gives each stack the first free ingredient that accepts it, without the full matching search
 * Minecraft uses.
 */
public class ShapelessRecipe implements CraftingRecipe {
    private final ItemStack result;
    private final NonNullList<Ingredient> ingredients;

    public ShapelessRecipe(ItemStack result, NonNullList<Ingredient> ingredients) { this.result = result; this.ingredients = ingredients; }
    public NonNullList<Ingredient> getIngredients() { return ingredients; }
    public ItemStack assemble(CraftingInput input, RegistryAccess registries) { return result.copy(); }
    public boolean matches(CraftingInput input, Level level) {
        List<Ingredient> unmatched = new ArrayList<>(ingredients);
        for (ItemStack stack : input.items()) {
            if (!stack.isEmpty() && !unmatched.remove(unmatched.stream().filter(ingredient -> ingredient.test(stack)).findFirst().orElse(null))) return false;
        }
        return unmatched.isEmpty();
    }
}
