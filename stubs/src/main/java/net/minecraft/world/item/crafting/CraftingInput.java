// Stand-in for Minecraft's CraftingInput.
package net.minecraft.world.item.crafting;

import java.util.*;
import net.minecraft.world.item.*;

public class CraftingInput {
    private final int width, height;
    private final List<ItemStack> items;

    private CraftingInput(int width, int height, List<ItemStack> items) { this.width = width; this.height = height; this.items = items; }

    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        int left = width, top = height, right = -1, bottom = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) continue;
            left = Math.min(left, i % width); right = Math.max(right, i % width);
            top = Math.min(top, i / width); bottom = Math.max(bottom, i / width);
        }
        List<ItemStack> trimmed = new ArrayList<>();
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) trimmed.add(items.get(x + y * width));
        }
        return new CraftingInput(Math.max(0, right - left + 1), Math.max(0, bottom - top + 1), trimmed);
    }
    public int width() { return width; }
    public int height() { return height; }
    public ItemStack getItem(int x, int y) { return items.get(x + y * width); }
    public List<ItemStack> items() { return items; }
}
