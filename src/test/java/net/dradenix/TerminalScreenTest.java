/*
 * Tests the terminal screen against chests placed around the terminal at the origin. It covers
 * opening and closing by reach, use and removal, the network walk that decides which storage
 * counts, merging and sorting of the listing, search, scrolling and the info panel. Assertions
 * read the drawn listing or texts, so sorting and filtering are checked as the player sees them.
 */
package net.dradenix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.dradenix.block.StorageTerminalBlock;
import net.dradenix.menu.StorageTerminalMenu;
import org.junit.jupiter.api.Test;

/** Jobs 3 and 5 to 8: open and close, listing, search, scroll and the info panel. */
class TerminalScreenTest {
    /**
     * A chest block registered once for the class under an id containing "pipe". The network test
     * uses it as a piped block that has a handler.
     */
    private static final Block PIPE = BuiltInRegistries.BLOCK.register(ResourceLocation.fromNamespaceAndPath("test", "item_pipe"), new ChestBlock(BlockBehaviour.Properties.of()));

    @Test
    void placedTerminalFacesThePlayerOpensOnBothSidesAndCloses() throws Exception {
        Game game = new Game();
        game.chest(0, -1, new ItemStack(Items.STICK, 3));
        game.open();
        // The player stands south of the terminal, so the placed terminal faces south, toward
        // them.
        assertEquals(Direction.SOUTH, game.level.getBlockState(Game.TERMINAL).getValue(StorageTerminalBlock.FACING));
        assertInstanceOf(StorageTerminalMenu.class, game.player.containerMenu);
        assertEquals(List.of("Stick=3"), game.listing());
        // Moving nine blocks away closes the menu on the server and the screen on the client after
        // one tick.
        game.player.moveTo(0.5, 0, 9.5, 180, 0);
        game.tick();
        assertNull(game.player.containerMenu);
        assertNull(Minecraft.getInstance().screen);
        game.player.moveTo(0.5, 0, 3.5, 180, 0);
        // Using the terminal again reopens it, and closing the screen also clears the server-side
        // menu.
        game.player.useItemOn(Game.TERMINAL, Direction.SOUTH);
        game.screen().onClose();
        assertNull(game.player.containerMenu);
        game.player.useItemOn(Game.TERMINAL, Direction.SOUTH);
        // Removing the block while its screen is open closes the screen.
        game.level.removeBlock(Game.TERMINAL, false);
        game.tick();
        assertNull(Minecraft.getInstance().screen);
    }

    /** Storage chains, cables and a piped block with a handler pass the walk on; stone stops it; a terminal met on the way holds nothing. */
    @Test
    void networkCountsStorageBehindAndPassesOnlyThroughStorageAndConnectors() throws Exception {
        Game game = new Game();
        game.chest(0, -1, new ItemStack(Items.STICK, 16));
        game.chest(0, 1, new ItemStack(Items.FLINT));
        game.chest(1, -1, new ItemStack(Items.IRON_INGOT));
        for (int z = -1; z >= -3; z--) {
            game.set(-1, z, Game.block("storage_cable"));
        }
        game.chest(-1, -4, new ItemStack(Items.OAK_LOG));
        game.set(2, -1, Blocks.STONE);
        game.chest(3, -1, new ItemStack(Items.COBBLESTONE));
        game.set(1, -2, PIPE);
        ((ChestBlockEntity) game.level.getBlockEntity(new BlockPos(1, 0, -2))).setItem(0, new ItemStack(Items.FLINT, 5));
        game.chest(1, -3, new ItemStack(Items.OAK_PLANKS, 2));
        game.set(2, -3, Game.block("storage_terminal"));
        game.chest(3, -3, new ItemStack(Items.FLINT_AND_STEEL));
        game.open();
        // Five chests count: the one behind the terminal, the iron beside it, the log at the
        // cables' end, the planks past the pipe and the flint and steel past the second terminal.
        // The flint chest in front, the cobblestone past the stone and the pipe's own flint do not
        // count.
        assertEquals(List.of("Flint and Steel=1", "Iron Ingot=1", "Oak Log=1", "Oak Planks=2", "Stick=16"), game.listing().stream().sorted().toList());
        game.click(147, 8, 0);
        // The five counted chests have 135 slots. 5 of them are used, leaving 130, and the
        // remaining space 8,619 is 135 × 64 − 21.
        assertTrue(game.texts().containsAll(List.of("Total items", "21", "Occupied slots", "5", "Empty slots", "130", "Remaining space", "8,619")));
    }

    @Test
    void listingMergesEntriesCountsCompactlyAndSortsBothWays() throws Exception {
        Game game = new Game();
        game.chest(0, -1, new ItemStack(Items.COBBLESTONE, 40), Game.named(Items.COBBLESTONE, 5, "Rocks"));
        game.chest(1, -1, new ItemStack(Items.COBBLESTONE, 30));
        ItemStack[] sticks = new ItemStack[24];
        for (int i = 0; i < 24; i++) {
            sticks[i] = new ItemStack(Items.STICK, i == 0 ? 28 : 64);
        }
        game.chest(-1, -1, sticks);
        game.open();
        // The default order is by count, largest first. 28 + 23 × 64 = 1,500 sticks show as
        // "1,5k". The 70 plain cobblestone merge across two chests, while the renamed stack stays
        // a separate entry.
        assertEquals(List.of("Stick=1,5k", "Cobblestone=70", "Rocks=5"), game.listing());
        // (120, 8) reverses the order to smallest first. After the click at (107, 8), the sticks
        // come first again.
        game.click(120, 8, 0);
        assertEquals(List.of("Rocks=5", "Cobblestone=70", "Stick=1,5k"), game.listing());
        game.click(107, 8, 0);
        assertEquals("Stick=1,5k", game.listing().get(0));
        // After a tick with no change in storage, the client's entry list stays the same object.
        List<?> sent = game.screen().getMenu().getClientEntries();
        game.tick();
        assertSame(sent, game.screen().getMenu().getClientEntries());
    }

    @Test
    void searchKeepsEntriesWhoseNameContainsTheTextInAnyCase() throws Exception {
        Game game = new Game();
        game.chest(0, -1, new ItemStack(Items.COBBLESTONE, 4), new ItemStack(Items.STICK, 2), Game.named(Items.STICK, 1, "Cobweb"));
        game.open();
        // Clicking at (10, 10) focuses the search box before typing.
        game.click(10, 10, 0);
        "cOB".chars().forEach(c -> game.screen().charTyped((char) c, 0));
        // "cOB" matches "Cobblestone" and "Cobweb" regardless of case; the plain stick is dropped.
        assertEquals(List.of("Cobblestone=4", "Cobweb=1"), game.listing());
        for (int i = 0; i < 3; i++) {
            // Key 259 is GLFW's backspace. Three presses clear the text, and all 3 entries return.
            game.screen().keyPressed(259, 0, 0);
        }
        assertEquals(3, game.listing().size());
        // Key 69 is E. While the box is focused it leaves the screen open, and the typed 'e' keeps
        // the two names that contain it.
        game.screen().keyPressed(69, 0, 0);
        game.screen().charTyped('e', 0);
        assertEquals(List.of("Cobblestone=4", "Cobweb=1"), game.listing());
    }

    @Test
    void wheelAndScrollbarStayWithinTheRowsThatExist() throws Exception {
        Game game = new Game();
        // Two full chests and one holding 16 give 70 single-stick entries, each with its own name.
        for (int chest = 0; chest < 3; chest++) {
            ItemStack[] stacks = new ItemStack[chest < 2 ? 27 : 16];
            for (int i = 0; i < stacks.length; i++) {
                stacks[i] = Game.named(Items.STICK, 1, "n" + (chest * 27 + i));
            }
            game.chest(chest, -1, stacks);
        }
        game.open();
        // 7 visible rows of 9 show 63 of the 8 rows that exist.
        assertEquals(63, game.listing().size());
        game.screen().mouseScrolled(150, 60, 0, -1);
        game.screen().mouseScrolled(150, 60, 0, -1);
        // The second notch down finds no further row, so rows 2 to 8 show 54 + 7 = 61 entries.
        assertEquals(61, game.listing().size());
        game.screen().mouseScrolled(150, 60, 0, 1);
        game.screen().mouseScrolled(150, 60, 0, 1);
        assertEquals(63, game.listing().size());
        // A click low on the scrollbar track jumps to the last row. Dragging the thumb up past the
        // top returns to the first row.
        game.click(178, 145, 0);
        assertEquals(61, game.listing().size());
        game.screen().mouseDragged(117 + 178, 1 + 20, 0, 0, -125);
        game.screen().mouseReleased(117 + 178, 1 + 20, 0);
        assertEquals(63, game.listing().size());
    }

    @Test
    void infoPanelOpensClosesAndBlocksClicksBehindIt() throws Exception {
        Game game = new Game();
        game.chest(0, -1, new ItemStack(Items.STICK, 3));
        game.open();
        // (150, 10) opens the info panel. While it shows, a click on the first entry withdraws
        // nothing.
        game.click(150, 10, 0);
        assertTrue(game.texts().contains("Storage Info"));
        game.clickEntry(0, 0);
        assertTrue(game.menu().getCarried().isEmpty());
        // A click at (230, 50) closes the panel again.
        game.click(230, 50, 0);
        assertFalse(game.texts().contains("Storage Info"));
    }
}
