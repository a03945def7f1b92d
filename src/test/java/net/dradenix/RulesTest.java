/*
 * Tests the rules beneath the screen: both payload codecs, the server's checks on a
 * withdraw-to-cursor action, and the network's insert and extract. Actions go straight through
 * PacketDistributor, and the network is taken directly from StorageNetwork.find, so no screen
 * clicks are involved.
 */
package net.dradenix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.neoforged.neoforge.network.PacketDistributor;
import net.dradenix.network.StorageActionPayload;
import net.dradenix.network.StorageSnapshotPayload;
import net.dradenix.storage.StorageNetwork;
import org.junit.jupiter.api.Test;

/** The rules the jobs rest on: the payload codecs, the server's withdraw checks, insert and extract. */
class RulesTest {
    @Test
    void codecsRoundTripEveryEntryAndBoundTheRecipe() throws Exception {
        new Game();
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        StorageActionPayload.STREAM_CODEC.encode(buffer, new StorageActionPayload(StorageActionPayload.FILL_RECIPE, Game.named(Items.FLINT, 2, "Spark"), 7, Collections.nCopies(12, new ItemStack(Items.STICK))));
        StorageActionPayload action = StorageActionPayload.STREAM_CODEC.decode(buffer);
        // Of the twelve recipe stacks only nine come back, one per grid cell. The action code, the
        // amount of 7 and the stack's count of 2 survive the round trip.
        assertEquals(List.of(3, 7, 9, 2), List.of(action.action(), action.amount(), action.recipe().size(), action.stack().getCount()));
        assertEquals("Spark", action.stack().getHoverName().getString());
        // Each entry holds 5,000,000,000 items, above the int range, which checks that entry
        // counts travel as longs.
        List<StorageNetwork.Entry> entries = Collections.nCopies(8200, new StorageNetwork.Entry(new ItemStack(Items.STICK), 5_000_000_000L));
        buffer = new RegistryFriendlyByteBuf();
        StorageSnapshotPayload.STREAM_CODEC.encode(buffer, new StorageSnapshotPayload(entries.subList(0, 2), 54, 2, 9_000_000_000L));
        StorageSnapshotPayload snapshot = StorageSnapshotPayload.STREAM_CODEC.decode(buffer);
        // Slot totals and the remaining capacity also round-trip, the capacity likewise beyond the
        // int range.
        assertEquals(List.of(2L, 5_000_000_000L, 54L, 2L, 9_000_000_000L), List.of((long) snapshot.entries().size(), snapshot.entries().get(1).count(),
                (long) snapshot.totalSlots(), (long) snapshot.usedSlots(), snapshot.remainingCapacity()));
        // The buffer is reused after being read to its end, and all 8200 entries come back.
        StorageSnapshotPayload.STREAM_CODEC.encode(buffer, new StorageSnapshotPayload(entries, 54, 2, 7));
        snapshot = StorageSnapshotPayload.STREAM_CODEC.decode(buffer);
        assertEquals(List.of(8200L, 54L, 7L), List.of((long) snapshot.entries().size(), (long) snapshot.totalSlots(), snapshot.remainingCapacity()));
    }

    @Test
    void withdrawToCursorTakesOnlyMoreOfTheCarriedItemAndNothingForAFarPlayer() throws Exception {
        Game game = new Game();
        ChestBlockEntity chest = game.chest(0, -1, new ItemStack(Items.COBBLESTONE, 64));
        game.open();
        StorageActionPayload withdraw = new StorageActionPayload(StorageActionPayload.WITHDRAW_CURSOR, new ItemStack(Items.COBBLESTONE), 64, List.of());
        // With 60 cobblestone carried, a withdraw of 64 only tops the cursor up to a full stack,
        // so 4 leave the chest and it holds 60.
        game.menu().setCarried(new ItemStack(Items.COBBLESTONE, 60));
        PacketDistributor.sendToServer(withdraw);
        assertEquals(64, game.menu().getCarried().getCount());
        // With a stick on the cursor, the cobblestone withdraw takes nothing, as the chest's final
        // count of 60 shows.
        game.menu().setCarried(new ItemStack(Items.STICK));
        PacketDistributor.sendToServer(withdraw);
        game.menu().setCarried(ItemStack.EMPTY);
        // At z 9.5 the player is nine and a half blocks from the terminal. The server then gives
        // nothing, even to an empty cursor.
        game.player.moveTo(0.5, 0, 9.5, 180, 0);
        PacketDistributor.sendToServer(withdraw);
        assertTrue(game.menu().getCarried().isEmpty());
        assertEquals(60, chest.getItem(0).getCount());
    }

    @Test
    void insertFillsHandlersInOrderAndExtractGathersAcrossThem() throws Exception {
        Game game = new Game();
        ItemStack[] full = Collections.nCopies(27, new ItemStack(Items.STICK, 64)).stream().map(ItemStack::copy).toArray(ItemStack[]::new);
        // Both chests start full of sticks except slot 26, which is set to 40 and 30 cobblestone.
        ChestBlockEntity first = game.chest(0, -1, full), second = game.chest(0, -2, full.clone());
        first.setItem(26, new ItemStack(Items.COBBLESTONE, 40));
        second.setItem(26, new ItemStack(Items.COBBLESTONE, 30));
        game.open();
        StorageNetwork network = StorageNetwork.find(game.level, Game.TERMINAL);
        // The insert fills handlers in order: 24 of the 30 top the first chest's 40 up to 64, and
        // the other 6 raise the second chest from 30 to 36.
        assertTrue(network.insert(new ItemStack(Items.COBBLESTONE, 30), false).isEmpty());
        assertEquals(List.of(64, 36), List.of(first.getItem(26).getCount(), second.getItem(26).getCount()));
        // Only the second chest's last slot has room, 28 items, so 36 of the 64 come back. Being
        // simulated, the insert changes nothing.
        assertEquals(36, network.insert(new ItemStack(Items.COBBLESTONE, 64), true).getCount());
        // Asking for 200 gathers everything across both chests, 64 plus 36 makes 100, and the
        // simulation leaves the second chest as it was.
        assertEquals(100, network.extract(new ItemStack(Items.COBBLESTONE), 200, true).getCount());
        assertEquals(36, second.getItem(26).getCount());
        assertEquals(100, network.extract(new ItemStack(Items.COBBLESTONE), 200, false).getCount());
        assertTrue(first.getItem(26).isEmpty() && second.getItem(26).isEmpty());
    }
}
