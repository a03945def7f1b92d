/*
 * Carries a summary of a storage network's contents to the storage terminal menu: one entry per
 * distinct item with a long count, plus slot totals and remaining capacity. Entries are written as
 * a count followed by stack-and-count pairs, then the three totals, and read consumes them in that
 * same order. Applying the data is queued on the game thread and skipped unless the player's open
 * menu is a StorageTerminalMenu.
 */
package net.dradenix.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.dradenix.menu.StorageTerminalMenu;
import net.dradenix.storage.StorageNetwork;

public record StorageSnapshotPayload(List<StorageNetwork.Entry> entries, int totalSlots, int usedSlots, long remainingCapacity) implements CustomPacketPayload {
    public static final Type<StorageSnapshotPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("storagescreen", "storage_snapshot"));

    public static final StreamCodec<RegistryFriendlyByteBuf, StorageSnapshotPayload> STREAM_CODEC = StreamCodec.of(
            StorageSnapshotPayload::write,
            StorageSnapshotPayload::read
    );

    private static void write(RegistryFriendlyByteBuf buffer, StorageSnapshotPayload payload) {
        buffer.writeVarInt(payload.entries.size());

        for (StorageNetwork.Entry entry : payload.entries) {
            // Unlike the action payload this uses the non-optional stack codec, so each entry's
            // stack must not be empty. The count travels separately as a var-long, so totals above
            // one stack, or above int range, still fit.
            ItemStack.STREAM_CODEC.encode(buffer, entry.stack());
            buffer.writeVarLong(entry.count());
        }

        buffer.writeVarInt(payload.totalSlots);
        buffer.writeVarInt(payload.usedSlots);
        buffer.writeVarLong(payload.remainingCapacity);
    }

    private static StorageSnapshotPayload read(RegistryFriendlyByteBuf buffer) {
        // Every sent entry is read. Only the initial capacity stops at 8192, which bounds the
        // allocation whatever count is sent.
        int size = buffer.readVarInt();
        List<StorageNetwork.Entry> entries = new ArrayList<>(Math.min(size, 8192));

        for (int i = 0; i < size; i++) {
            entries.add(new StorageNetwork.Entry(ItemStack.STREAM_CODEC.decode(buffer), buffer.readVarLong()));
        }

        // Java evaluates arguments left to right, so these reads match the write order:
        // totalSlots, usedSlots, then remainingCapacity.
        return new StorageSnapshotPayload(entries, buffer.readVarInt(), buffer.readVarInt(), buffer.readVarLong());
    }

    public static void handle(StorageSnapshotPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.player().containerMenu instanceof StorageTerminalMenu menu) {
                menu.applySnapshot(payload.entries, payload.totalSlots, payload.usedSlots, payload.remainingCapacity);
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
