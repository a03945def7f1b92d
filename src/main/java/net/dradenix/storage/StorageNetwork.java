/*
 * Finds the storage blocks connected behind a storage terminal and treats them as one inventory.
 * find runs a breadth-first walk from the block behind the terminal, collecting item handlers and
 * counting total slots, used slots and free capacity once, at walk time. The resulting object
 * lists contents with snapshot and moves items with insert and extract across the collected
 * handlers in walk order. A static counter marks walks in progress, so terminals reached during a
 * walk report no storage.
 */
package net.dradenix.storage;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;
import net.dradenix.block.StorageTerminalBlock;

public final class StorageNetwork {
    /**
     * Caps the positions recorded as visited. This count includes the terminal itself, unloaded
     * positions and blocks that were neither storage nor connectors, not only the storage found.
     */
    private static final int MAX_NETWORK_BLOCKS = 512;
    /**
     * Walks in progress. A terminal's item handler met during a walk holds nothing, so joined
     * terminals neither count each other's storage nor recurse.
     */
    private static int activeWalks;

    private final List<IItemHandler> handlers;
    private final int totalSlots;
    private final int usedSlots;
    private final long remainingCapacity;

    private StorageNetwork(List<IItemHandler> handlers, int totalSlots, int usedSlots, long remainingCapacity) {
        this.handlers = handlers;
        this.totalSlots = totalSlots;
        this.usedSlots = usedSlots;
        this.remainingCapacity = remainingCapacity;
    }

    public static StorageNetwork find(ServerLevel level, BlockPos terminalPos) {
        // The counter is decremented in finally, so an exception during the walk cannot leave
        // isWalking reporting true.
        activeWalks++;
        try {
            return walk(level, terminalPos);
        } finally {
            activeWalks--;
        }
    }

    public static boolean isWalking() {
        return activeWalks > 0;
    }

    private static StorageNetwork walk(ServerLevel level, BlockPos terminalPos) {
        BlockState terminalState = level.getBlockState(terminalPos);
        // The walk starts from the block opposite the terminal's facing. Without a FACING property
        // the terminal is treated as facing north, so the start is the block to its south.
        Direction front = terminalState.hasProperty(StorageTerminalBlock.FACING)
                ? terminalState.getValue(StorageTerminalBlock.FACING)
                : Direction.NORTH;

        BlockPos start = terminalPos.relative(front.getOpposite());
        ArrayDeque<BlockPos> pending = new ArrayDeque<>();
        Set<BlockPos> visited = new HashSet<>();
        List<IItemHandler> handlers = new ArrayList<>();
        pending.add(start);

        int totalSlots = 0;
        int usedSlots = 0;
        long remainingCapacity = 0;

        // Neighbours are queued only from blocks that hold a handler or are connectors, so an
        // ordinary block ends that branch. A position may be queued several times; the visited
        // check skips the repeats.
        while (!pending.isEmpty() && visited.size() < MAX_NETWORK_BLOCKS) {
            BlockPos pos = pending.removeFirst();
            if (!visited.add(pos) || pos.equals(terminalPos) || !level.isLoaded(pos)) {
                continue;
            }

            BlockState state = level.getBlockState(pos);
            IItemHandler handler = findBestHandler(level, pos);
            boolean connector = isConnector(state);
            if (handler == null && !connector) {
                continue;
            }

            // The right half of a double chest shares its inventory with the left half, so count it only once
            boolean duplicateHalf = state.getBlock() instanceof ChestBlock
                    && state.hasProperty(ChestBlock.TYPE)
                    && state.getValue(ChestBlock.TYPE) == ChestType.RIGHT;

            // Connectors are walked through but never stored, even when they expose a handler.
            // Handlers with no slots add nothing.
            if (handler != null && handler.getSlots() > 0 && !duplicateHalf && !connector) {
                handlers.add(handler);
                totalSlots += handler.getSlots();
                for (int slot = 0; slot < handler.getSlots(); slot++) {
                    ItemStack stack = handler.getStackInSlot(slot);
                    if (!stack.isEmpty()) {
                        usedSlots++;
                    }

                    // Free space is the slot limit minus the current count, never negative; for
                    // example, a limit of 64 holding 10 items adds 54.
                    remainingCapacity += Math.max(0, handler.getSlotLimit(slot) - stack.getCount());
                }
            }

            for (Direction direction : Direction.values()) {
                pending.addLast(pos.relative(direction));
            }
        }

        return new StorageNetwork(handlers, totalSlots, usedSlots, remainingCapacity);
    }

    private static IItemHandler findBestHandler(ServerLevel level, BlockPos pos) {
        // Asks for the unsided handler first, then each side, keeping whichever reports the most
        // slots. On a tie the earlier one stays, and the result is null if nothing exposes a
        // handler.
        IItemHandler best = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null);

        for (Direction side : Direction.values()) {
            IItemHandler candidate = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, side);
            if (candidate != null && (best == null || candidate.getSlots() > best.getSlots())) {
                best = candidate;
            }
        }

        return best;
    }

    private static boolean isConnector(BlockState state) {
        // Matches only the path of the registry key, not its namespace. Any block whose path
        // contains one of these words, such as item_pipe, is walked through as a connector.
        String path = BuiltInRegistries.BLOCK.getKey(state.getBlock()).getPath().toLowerCase(Locale.ROOT);
        return path.contains("cable")
                || path.contains("conduit")
                || path.contains("pipe")
                || path.contains("tube")
                || path.contains("duct")
                || path.contains("transporter")
                || path.contains("connector")
                || path.contains("storage_bus")
                || path.contains("importer")
                || path.contains("exporter")
                || path.contains("extractor");
    }

    /**
     * Reads the handlers' contents at call time, while the slot and capacity totals come from the
     * walk. Stacks with the same item and components merge into one entry, kept in first-found
     * order, each holding a one-item copy and a long total.
     */
    public Snapshot snapshot() {
        List<Entry> entries = new ArrayList<>();

        for (IItemHandler handler : handlers) {
            for (int slot = 0; slot < handler.getSlots(); slot++) {
                ItemStack stack = handler.getStackInSlot(slot);
                if (stack.isEmpty()) {
                    continue;
                }

                Entry existing = null;
                for (Entry entry : entries) {
                    if (ItemStack.isSameItemSameComponents(entry.stack(), stack)) {
                        existing = entry;
                        break;
                    }
                }

                if (existing == null) {
                    entries.add(new Entry(stack.copyWithCount(1), stack.getCount()));
                } else {
                    existing.add(stack.getCount());
                }
            }
        }

        return new Snapshot(entries, totalSlots, usedSlots, remainingCapacity);
    }

    public ItemStack insert(ItemStack stack, boolean simulate) {
        // Works on a copy, so the caller's stack is left unchanged. Each handler receives what the
        // previous ones could not take, and the returned remainder is empty when everything fit.
        ItemStack remainder = stack.copy();

        for (IItemHandler handler : handlers) {
            if (remainder.isEmpty()) {
                break;
            }

            remainder = ItemHandlerHelper.insertItemStacked(handler, remainder, simulate);
        }

        return remainder;
    }

    public ItemStack extract(ItemStack wanted, int amount, boolean simulate) {
        if (wanted.isEmpty() || amount <= 0) {
            return ItemStack.EMPTY;
        }

        // Starts as an empty stack; the first successful extraction replaces it with a copy, and
        // later ones only grow its count.
        ItemStack result = wanted.copyWithCount(0);
        int remaining = amount;

        for (IItemHandler handler : handlers) {
            for (int slot = 0; slot < handler.getSlots() && remaining > 0; slot++) {
                ItemStack inSlot = handler.getStackInSlot(slot);
                if (inSlot.isEmpty() || !ItemStack.isSameItemSameComponents(inSlot, wanted)) {
                    continue;
                }

                // Each slot is asked for at most one stack's worth. For example, amount 100 of a
                // 64-stack item, with slots holding 40 and 64, takes 40 and then 60, returning a
                // count of 100.
                ItemStack taken = handler.extractItem(slot, Math.min(remaining, wanted.getMaxStackSize()), simulate);
                if (!taken.isEmpty()) {
                    if (result.isEmpty()) {
                        result = taken.copy();
                    } else {
                        result.grow(taken.getCount());
                    }

                    remaining -= taken.getCount();
                }
            }
        }

        return result;
    }

    public int totalSlots() {
        return totalSlots;
    }

    public int usedSlots() {
        return usedSlots;
    }

    public long remainingCapacity() {
        return remainingCapacity;
    }

    public static final class Entry {
        private final ItemStack stack;
        private long count;

        public Entry(ItemStack stack, long count) {
            this.stack = stack;
            this.count = count;
        }

        public ItemStack stack() {
            return stack;
        }

        public long count() {
            return count;
        }

        /**
         * Only snapshot's merging changes the count after construction.
         */
        private void add(long value) {
            this.count += value;
        }
    }

    public record Snapshot(List<Entry> entries, int totalSlots, int usedSlots, long remainingCapacity) {
    }
}
