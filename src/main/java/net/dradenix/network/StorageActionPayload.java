/*
 * Carries one storage-terminal request (an action code, a stack, an amount and a list of recipe
 * ingredients) to the open storage terminal menu. The codec writes the fields in record order,
 * with the recipe as a count followed by that many stacks, and read consumes them in the same
 * order. Handling is queued as work on the game thread.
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

public record StorageActionPayload(int action, ItemStack stack, int amount, List<ItemStack> recipe) implements CustomPacketPayload {
    /**
     * Values of the action field; read does not check the decoded int against these, so any value
     * is passed on to the menu.
     */
    public static final int WITHDRAW_CURSOR = 0;
    public static final int WITHDRAW_INVENTORY = 1;
    public static final int DEPOSIT_CURSOR = 2;
    public static final int FILL_RECIPE = 3;

    public static final Type<StorageActionPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("storagescreen", "storage_action"));

    public static final StreamCodec<RegistryFriendlyByteBuf, StorageActionPayload> STREAM_CODEC = StreamCodec.of(
            StorageActionPayload::write,
            StorageActionPayload::read
    );

    private static void write(RegistryFriendlyByteBuf buffer, StorageActionPayload payload) {
        buffer.writeVarInt(payload.action);
        // The optional codec accepts an empty stack, so actions that carry no item still encode.
        ItemStack.OPTIONAL_STREAM_CODEC.encode(buffer, payload.stack);
        buffer.writeVarInt(payload.amount);
        buffer.writeVarInt(payload.recipe.size());

        for (ItemStack ingredient : payload.recipe) {
            ItemStack.OPTIONAL_STREAM_CODEC.encode(buffer, ingredient);
        }
    }

    private static StorageActionPayload read(RegistryFriendlyByteBuf buffer) {
        int action = buffer.readVarInt();
        ItemStack stack = ItemStack.OPTIONAL_STREAM_CODEC.decode(buffer);
        int amount = buffer.readVarInt();
        // The decoded list holds at most CRAFT_SLOT_COUNT stacks whatever count is sent; a larger
        // count is cut to that value before the loop runs.
        int size = Math.min(buffer.readVarInt(), StorageTerminalMenu.CRAFT_SLOT_COUNT);
        List<ItemStack> recipe = new ArrayList<>(size);

        for (int i = 0; i < size; i++) {
            recipe.add(ItemStack.OPTIONAL_STREAM_CODEC.decode(buffer));
        }

        return new StorageActionPayload(action, stack, amount, recipe);
    }

    public static void handle(StorageActionPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // If the player has since closed or switched menus, the payload is dropped without
            // effect.
            if (context.player().containerMenu instanceof StorageTerminalMenu menu) {
                menu.handleStorageAction(payload, context.player());
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
