/*
 * Tests the terminal's crafting mode and the JEI recipe transfer, using a chest behind the
 * terminal. The first test fills the grid by hand and shift-crafts. It then checks that the grid
 * refills from storage and that its items go back to storage, or to the player when storage is
 * full. The second test asks JEI to transfer recipes and checks either the grid contents or the
 * error reported. Menu slots 0 to 8 are the grid and slot 9 is the result.
 */
package net.dradenix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.library.runtime.JeiRuntime;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import org.junit.jupiter.api.Test;

/** Jobs 13 and 14: the crafting grid and JEI's recipe transfer. */
class CraftingTest {
    /**
     * The 2x2 shape of planks in the grid's top-left corner, row by row, as grid() reports it.
     */
    private static final List<String> TABLE = List.of("Oak Planks", "Oak Planks", "", "Oak Planks", "Oak Planks", "", "", "", "");

    private static List<String> grid(Game game) {
        // Gives each of the nine grid cells as its item's name, or as an empty string when the
        // cell is empty.
        return game.menu().slots.subList(0, 9).stream().map(slot -> slot.hasItem() ? slot.getItem().getHoverName().getString() : "").toList();
    }

    /** Takes the planks, right-clicks one into each cell of a 2x2, and stores the rest. */
    private static void placeTable(Game game) {
        // Entry 1 holds the 20 planks here, and a left click puts all of them on the cursor. Each
        // right click on a cell then places one plank.
        game.clickEntry(1, 0);
        for (int cell : new int[] {0, 1, 3, 4}) {
            // Cell 4 is column 1, row 1, so this click lands at (34, 122).
            game.click(16 + cell % 3 * 18, 104 + cell / 3 * 18, 1);
        }
        // A click on empty listing space with planks carried deposits the remaining 16.
        game.clickEntry(20, 0);
    }

    private static int held(Game game, Item item) {
        return game.player.getInventory().items.stream().filter(stack -> stack.getItem() == item).mapToInt(ItemStack::getCount).sum();
    }

    private static RecipeHolder<CraftingRecipe> recipe(Game game, String name) {
        return game.level.getRecipeManager().byKey(ResourceLocation.withDefaultNamespace(name)).orElseThrow();
    }

    @Test
    void gridCraftsRefillsFromStorageAndReturnsItsItems() throws Exception {
        Game game = new Game();
        ItemStack[] stacks = new ItemStack[27];
        for (int i = 0; i < 27; i++) {
            stacks[i] = i == 0 ? new ItemStack(Items.OAK_PLANKS, 20) : new ItemStack(Items.STICK, 64);
        }
        ChestBlockEntity chest = game.chest(0, -1, stacks);
        game.open();
        // (134, 8) toggles crafting mode. The assertion checks that the server-side menu and the
        // screen's menu both switched.
        game.click(134, 8, 0);
        assertTrue(game.menu().isCraftingMode() && game.screen().getMenu().isCraftingMode());
        placeTable(game);
        assertEquals("Crafting Table", game.menu().getSlot(9).getItem().getHoverName().getString());
        Screen.shiftDown = true;
        // A shift-click on the result crafts repeatedly. 20 planks make five tables at four planks
        // each, and storage refills the grid between crafts until no planks remain.
        game.click(124, 122, 0);
        Screen.shiftDown = false;
        assertEquals(5, held(game, Items.CRAFTING_TABLE));
        assertEquals(List.of("", "", "", "", "", "", "", "", ""), grid(game));
        chest.setItem(0, new ItemStack(Items.OAK_PLANKS, 20));
        game.tick();
        placeTable(game);
        // (63, 93) sends the grid's contents back to storage, so the listing again shows all 20
        // planks.
        game.click(63, 93, 0);
        assertEquals("Oak Planks=20", game.listing().get(1));
        placeTable(game);
        // Leaving crafting mode also returns the grid's planks to storage.
        game.click(134, 8, 0);
        assertEquals("Oak Planks=20", game.listing().get(1));
        game.click(134, 8, 0);
        placeTable(game);
        // With sticks in slot 0, all 27 chest slots hold full stacks and the planks cannot be
        // stored. Closing the screen therefore hands the grid's four planks to the player.
        chest.setItem(0, new ItemStack(Items.STICK, 64));
        game.screen().onClose();
        assertEquals(4, held(game, Items.OAK_PLANKS));
    }

    @Test
    void jeiTransferFillsTheGridFromStorageOrReportsWhatIsMissing() throws Exception {
        Game game = new Game();
        ChestBlockEntity chest = game.chest(0, -1, new ItemStack(Items.OAK_PLANKS, 7), new ItemStack(Items.FLINT), new ItemStack(Items.IRON_INGOT));
        game.open();
        // A null result means the transfer went through; the 7 stored planks cover the four that
        // the table needs.
        assertNull(Main.jei.transferRecipe(RecipeTypes.CRAFTING, recipe(game, "crafting_table"), true));
        assertTrue(game.menu().isCraftingMode());
        assertEquals(TABLE, grid(game));
        // The new recipe replaces the planks in the grid with the flint and steel shape.
        assertNull(Main.jei.transferRecipe(RecipeTypes.CRAFTING, recipe(game, "flint_and_steel"), true));
        List<String> flintAndSteel = List.of("Iron Ingot", "Flint", "", "", "", "", "", "", "");
        assertEquals(flintAndSteel, grid(game));
        game.tick();
        // The preceding tick refreshes the listing. The chest recipe needs eight planks, storage
        // lists seven, so an error is reported and the grid is left unchanged.
        JeiRuntime.UserError error = (JeiRuntime.UserError) Main.jei.transferRecipe(RecipeTypes.CRAFTING, recipe(game, "chest"), true);
        assertEquals("Missing ingredients", error.tooltip().getString());
        assertEquals(flintAndSteel, grid(game));
        chest.setItem(0, ItemStack.EMPTY);
        // Slot 0 held every plank, so storage now has none. No tick has run, so the transfer is
        // still accepted, but the grid ends empty and its flint and iron return to storage.
        assertNull(Main.jei.transferRecipe(RecipeTypes.CRAFTING, recipe(game, "crafting_table"), true));
        assertEquals(List.of("", "", "", "", "", "", "", "", ""), grid(game));
        game.tick();
        assertEquals(List.of("Iron Ingot=1", "Flint=1"), game.listing());
    }
}
