/*
 * Tests moving items between storage and the player. Clicks on entries withdraw to the cursor, and
 * clicks with a carried stack deposit it. Shift-clicks move stacks between the listing and the
 * inventory, and the terminal's item handler capability serves other blocks. The chest behind the
 * terminal is filled so that storage is exactly full, or nearly so, where a test needs it.
 */
package net.dradenix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.dradenix.block.StorageTerminalBlock;
import org.junit.jupiter.api.Test;

/** Jobs 9 to 12 and 15: withdraw, deposit, shift-click into storage and the terminal's item handler. */
class TransferTest {
    private static ItemStack[] sticks(int stacks) {
        ItemStack[] filled = new ItemStack[stacks];
        for (int i = 0; i < stacks; i++) {
            filled[i] = new ItemStack(Items.STICK, 64);
        }
        return filled;
    }

    @Test
    void clicksWithdrawToCursorAndDepositBack() throws Exception {
        Game game = new Game();
        game.chest(0, -1, new ItemStack(Items.COBBLESTONE, 64), new ItemStack(Items.COBBLESTONE, 36));
        game.open();
        // A right click takes one item to the cursor, leaving 99; the following left click
        // deposits it back.
        game.clickEntry(0, 1);
        assertEquals(List.of("Cobblestone=99"), game.listing());
        game.clickEntry(0, 0);
        assertEquals(List.of("Cobblestone=100"), game.listing());
        // With an empty cursor, a left click withdraws at most one stack: 64 of the 100.
        game.clickEntry(0, 0);
        assertEquals(64, game.screen().getMenu().getCarried().getCount());
        assertEquals(List.of("Cobblestone=36"), game.listing());
    }

    @Test
    void shiftClickOnAnEntryMovesOneStackIntoTheInventoryOrNothingWhenFull() throws Exception {
        Game game = new Game();
        game.chest(0, -1, new ItemStack(Items.COBBLESTONE, 64), new ItemStack(Items.COBBLESTONE, 36));
        game.open();
        Screen.shiftDown = true;
        game.clickEntry(0, 0);
        // A shift-click moves one full stack into the first inventory slot.
        assertEquals(64, game.player.getInventory().getItem(0).getCount());
        // Slot 0 already holds 64 cobblestone, and slots 1 to 35 now hold sticks, so the inventory
        // is full and the next shift-click leaves storage at 36.
        for (int i = 1; i < 36; i++) {
            game.player.getInventory().setItem(i, new ItemStack(Items.STICK, 64));
        }
        game.clickEntry(0, 0);
        assertEquals(List.of("Cobblestone=36"), game.listing());
    }

    @Test
    void depositStoresOneOrAllAndKeepsWhatStorageCannotTake() throws Exception {
        Game game = new Game();
        // 25 stacks of sticks plus 34 cobblestone in slot 25 leave room for 30 more cobblestone
        // there and 64 in slot 26, 94 in all.
        game.chest(0, -1, sticks(25)).setItem(25, new ItemStack(Items.COBBLESTONE, 34));
        game.open();
        game.menu().setCarried(new ItemStack(Items.COBBLESTONE, 32));
        game.tick();
        // Index 20 lies past the two entries, on empty listing space. A right click there deposits
        // one item, and a left click deposits the rest.
        game.clickEntry(20, 1);
        assertEquals(31, game.menu().getCarried().getCount());
        game.clickEntry(20, 0);
        assertTrue(game.menu().getCarried().isEmpty());
        game.menu().setCarried(new ItemStack(Items.COBBLESTONE, 64));
        game.tick();
        // The 32 already stored leave room for 62, so 2 of the 64 stay on the cursor.
        game.clickEntry(20, 0);
        assertEquals(2, game.menu().getCarried().getCount());
        // Cobblestone totals 34 + 32 + 62 = 128, and the sticks 25 × 64 = 1,600.
        assertEquals(List.of("Stick=1,6k", "Cobblestone=128"), game.listing());
    }

    @Test
    void shiftClickInTheInventoryStoresTheStackUnlessStorageIsFull() throws Exception {
        Game game = new Game();
        // 26 full stacks leave exactly one empty chest slot.
        game.chest(0, -1, sticks(26));
        game.player.getInventory().setItem(9, new ItemStack(Items.COBBLESTONE, 64));
        game.player.getInventory().setItem(10, new ItemStack(Items.FLINT, 5));
        game.open();
        Screen.shiftDown = true;
        // Inventory slots 9 and 10 sit at (16, 166) and (34, 166). The 64 cobblestone fill the
        // last chest slot, so the flint finds no room and stays.
        game.click(16, 166, 0);
        game.click(34, 166, 0);
        assertTrue(game.player.getInventory().getItem(9).isEmpty());
        assertEquals(5, game.player.getInventory().getItem(10).getCount());
    }

    @Test
    void terminalItemHandlerReachesTheNetworkFromEverySideAndJoinedTerminalsCountItOnce() throws Exception {
        Game game = new Game();
        ChestBlockEntity chest = game.chest(0, -2, new ItemStack(Items.FLINT, 3));
        game.set(0, -1, Game.block("storage_cable"));
        // Facing east puts the cable at (0, -1) behind this terminal too, so both terminals reach
        // the same chest.
        game.level.setBlock(new BlockPos(1, 0, -1), Game.block("storage_terminal").defaultBlockState().setValue(StorageTerminalBlock.FACING, Direction.EAST), 3);
        game.open();
        // A null side is accepted, and the handler is the same for every side.
        IItemHandler handler = game.level.getCapability(Capabilities.ItemHandler.BLOCK, Game.TERMINAL, null);
        // The slot index does not matter: the 10 sticks land in the chest's first empty slot, 1.
        assertTrue(handler.insertItem(0, new ItemStack(Items.STICK, 10), false).isEmpty());
        assertEquals(10, chest.getItem(1).getCount());
        IItemHandler other = game.level.getCapability(Capabilities.ItemHandler.BLOCK, new BlockPos(1, 0, -1), Direction.UP);
        // The other terminal sees two entries, flint and sticks, plus the spare slot, so the first
        // terminal's contents are not counted a second time.
        assertEquals(3, other.getSlots());
        // Slot 0 yields all 3 flint, which leaves only the sticks listed after the tick.
        assertEquals(3, other.extractItem(0, 64, false).getCount());
        game.tick();
        assertEquals(List.of("Stick=10"), game.listing());
    }
}
