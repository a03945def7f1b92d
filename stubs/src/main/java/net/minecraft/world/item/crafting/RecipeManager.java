// Stand-in for Minecraft's RecipeManager.
package net.minecraft.world.item.crafting;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

/**
 * Holds five fixed recipes instead of loading them from data packs.
 */
public class RecipeManager {
    private static final Ingredient PLANKS = Ingredient.of(Items.OAK_PLANKS);
    private final List<RecipeHolder<CraftingRecipe>> recipes = List.of(
            holder("crafting_table", new ShapedRecipe(2, 2, NonNullList.of(Ingredient.EMPTY, PLANKS, PLANKS, PLANKS, PLANKS), new ItemStack(Items.CRAFTING_TABLE))),
            holder("stick", new ShapedRecipe(1, 2, NonNullList.of(Ingredient.EMPTY, PLANKS, PLANKS), new ItemStack(Items.STICK, 4))),
            holder("chest", new ShapedRecipe(3, 3, NonNullList.of(Ingredient.EMPTY, PLANKS, PLANKS, PLANKS, PLANKS, Ingredient.EMPTY, PLANKS, PLANKS, PLANKS, PLANKS), new ItemStack(Items.CHEST))),
            holder("oak_planks", new ShapelessRecipe(new ItemStack(Items.OAK_PLANKS, 4), NonNullList.of(Ingredient.EMPTY, Ingredient.of(Items.OAK_LOG)))),
            holder("flint_and_steel", new ShapelessRecipe(new ItemStack(Items.FLINT_AND_STEEL), NonNullList.of(Ingredient.EMPTY, Ingredient.of(Items.IRON_INGOT), Ingredient.of(Items.FLINT)))));

    private static RecipeHolder<CraftingRecipe> holder(String name, CraftingRecipe recipe) { return new RecipeHolder<>(ResourceLocation.withDefaultNamespace(name), recipe); }

    /**
     * The type argument is ignored and the first matching recipe is returned, while Minecraft
     * searches only recipes of that type.
     */
    @SuppressWarnings("unchecked")
    public <T extends CraftingRecipe> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, CraftingInput input, Level level) {
        return recipes.stream().filter(holder -> holder.value().matches(input, level)).map(holder -> (RecipeHolder<T>) (Object) holder).findFirst();
    }
    public Optional<RecipeHolder<CraftingRecipe>> byKey(ResourceLocation id) { return recipes.stream().filter(holder -> holder.id().equals(id)).findFirst(); }
}
