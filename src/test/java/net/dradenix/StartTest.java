/*
 * Tests the mod's start-up: the registry entries and payload ids it adds, the creative tab's
 * contents, icon and title, and which blocks drop when broken. Each test builds a new Game, which
 * loads the mod first.
 */
package net.dradenix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

/** Jobs 1, 2 and 16: the start, the creative tab and the drops. */
class StartTest {
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("storagescreen", path);
    }

    @Test
    void startRegistersEverythingAndUsingTheTerminalOpensItsScreen() throws Exception {
        Game game = new Game();
        for (String block : List.of("storage_terminal", "storage_cable")) {
            // Each of the two blocks must have both a block and an item under the same id.
            assertNotNull(BuiltInRegistries.BLOCK.get(id(block)));
            assertNotNull(BuiltInRegistries.ITEM.get(id(block)));
        }
        assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id("storage_terminal")));
        assertNotNull(BuiltInRegistries.MENU.get(id("storage_terminal")));
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.get(id("storage_screen")));
        // The registrar keeps the payload ids in one map per direction: actions go to the server
        // and snapshots to the client.
        assertTrue(PayloadRegistrar.TO_SERVER.containsKey(id("storage_action")));
        assertTrue(PayloadRegistrar.TO_CLIENT.containsKey(id("storage_snapshot")));
        // open returns the client screen, so a non-null result shows that using the terminal
        // reached the registered screen.
        assertNotNull(game.open());
    }

    @Test
    void creativeTabListsTerminalThenCableUnderItsTitle() throws Exception {
        new Game();
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id("storage_screen"));
        // buildContents fills the display items that the next assertion reads, in order.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        assertEquals(List.of("Storage Terminal", "Storage Cable"), tab.getDisplayItems().stream().map(stack -> stack.getHoverName().getString()).toList());
        assertEquals("Storage Terminal", tab.getIconItem().getHoverName().getString());
        assertEquals("Storage Screen", tab.getDisplayName().getString());
    }

    @Test
    void terminalDropsOnlyToAPickaxeAndTheCableAlways() throws Exception {
        Game game = new Game();
        game.set(0, 0, Game.block("storage_terminal"));
        game.set(1, 0, Game.block("storage_cable"));
        // The player's hand is empty at this point, so the terminal drops nothing while the cable
        // still drops itself.
        game.level.destroyBlock(new BlockPos(0, 0, 0), true, game.player);
        game.level.destroyBlock(new BlockPos(1, 0, 0), true, game.player);
        assertEquals(List.of("Storage Cable"), game.level.droppedItems.stream().map(stack -> stack.getHoverName().getString()).toList());
        // A wooden pickaxe is enough. The terminal's drop follows the cable's at index 1.
        game.player.getInventory().setItem(0, new ItemStack(Items.WOODEN_PICKAXE));
        game.set(0, 0, Game.block("storage_terminal"));
        game.level.destroyBlock(new BlockPos(0, 0, 0), true, game.player);
        assertEquals("Storage Terminal", game.level.droppedItems.get(1).getHoverName().getString());
    }
}
