/*
 * The terminal's block entity opens the storage terminal menu at its own position and exposes the
 * network behind it as an item handler. createMenu passes worldPosition to StorageTerminalMenu,
 * which matches the position the block writes into the open buffer. getItemHandler builds a new
 * NetworkItemHandler on each call. Each of that handler's methods finds the network anew through
 * StorageNetwork.find, but only on a server level and only while no walk is in progress. Otherwise
 * the handler reports zero slots, hands inserted stacks back whole and extracts nothing.
 */
package net.dradenix.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.IItemHandler;
import net.dradenix.init.ModBlockEntities;
import net.dradenix.menu.StorageTerminalMenu;
import net.dradenix.storage.StorageNetwork;

public final class StorageTerminalBlockEntity extends BlockEntity implements MenuProvider {
    public StorageTerminalBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.STORAGE_TERMINAL.get(), pos, state);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.storagescreen.storage_terminal");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return new StorageTerminalMenu(containerId, inventory, worldPosition);
    }

    /**
     * The same handler serves every side, and side may be null.
     */
    public IItemHandler getItemHandler(Direction side) {
        return new NetworkItemHandler();
    }

    /**
     * Slot i shows the network's i-th merged entry, at most one stack of it, and one more empty slot
     * takes inserts. Every call walks the network again. A terminal met by another terminal's walk
     * holds nothing, so joined terminals do not count each other's storage and no walk recurses.
     */
    private final class NetworkItemHandler implements IItemHandler {
        private StorageNetwork network() {
            // A client level, or a call made while StorageNetwork is already walking, yields null.
            // The second case makes a terminal reached by another terminal's walk report nothing.
            return level instanceof ServerLevel serverLevel && !StorageNetwork.isWalking()
                    ? StorageNetwork.find(serverLevel, worldPosition)
                    : null;
        }

        @Override
        public int getSlots() {
            StorageNetwork network = network();
            // The handler has one slot per merged entry plus the spare insert slot, so three
            // entries give 4 slots. Without a network it has 0 slots, not 1.
            return network == null ? 0 : network.snapshot().entries().size() + 1;
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            StorageNetwork network = network();
            List<StorageNetwork.Entry> entries = network == null ? List.of() : network.snapshot().entries();
            // The spare last slot and any index out of range read as empty.
            if (slot < 0 || slot >= entries.size()) {
                return ItemStack.EMPTY;
            }
            StorageNetwork.Entry entry = entries.get(slot);
            // Counts are longs and may exceed a stack. An entry of 150 cobblestone shows as a
            // stack of 64, because min(150, 64) is taken before the int cast.
            return entry.stack().copyWithCount((int) Math.min(entry.count(), entry.stack().getMaxStackSize()));
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            StorageNetwork network = network();
            // The slot index is ignored: the network decides where the stack goes and returns what
            // it could not place.
            return network == null ? stack : network.insert(stack, simulate);
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            // The slot only selects the item. The amount goes to the network unchanged, so it is
            // not capped at the one-stack copy the slot shows.
            ItemStack wanted = getStackInSlot(slot);
            StorageNetwork network = network();
            return network == null ? ItemStack.EMPTY : network.extract(wanted, amount, simulate);
        }

        @Override
        public int getSlotLimit(int slot) {
            // The spare slot's limit comes from an empty stack.
            return getStackInSlot(slot).getMaxStackSize();
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return true;
        }
    }
}
