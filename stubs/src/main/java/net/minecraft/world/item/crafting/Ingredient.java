// Stand-in for Minecraft's Ingredient.
package net.minecraft.world.item.crafting;

import java.util.*;
import java.util.function.*;

import net.minecraft.world.item.*;

/**
 * Holds listed items only; tag values are not supported.
 */
public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of());
    private final List<Item> items;

    private Ingredient(List<Item> items) { this.items = items; }
    public static Ingredient of(Item... items) { return new Ingredient(List.of(items)); }
    public boolean isEmpty() { return items.isEmpty(); }
    public boolean test(ItemStack stack) { return isEmpty() ? stack.isEmpty() : items.contains(stack.getItem()); }
}
