/*
 * A menu for a storage terminal block that ties a 3x3 crafting grid, its result slot and the
 * player's 36 inventory slots to the StorageNetwork found at the terminal position. On the server,
 * broadcastChanges sends the player a snapshot of the network contents, but only on some calls and
 * only when the contents have changed. The client keeps that snapshot through applySnapshot.
 * Client requests arrive through handleStorageAction (withdraw, deposit, fill recipe) and
 * clickMenuButton (toggle crafting mode, clear grid). recipeTemplate holds one item per grid cell
 * so the grid can be refilled from storage after each craft, and grid contents go back to storage
 * when the recipe is cleared or the menu closes.
 */
package net.dradenix.menu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.items.ItemHandlerHelper;
import net.neoforged.neoforge.items.wrapper.InvWrapper;
import net.neoforged.neoforge.network.PacketDistributor;
import net.dradenix.init.ModBlocks;
import net.dradenix.init.ModMenus;
import net.dradenix.network.StorageActionPayload;
import net.dradenix.network.StorageSnapshotPayload;
import net.dradenix.storage.StorageNetwork;

public final class StorageTerminalMenu extends AbstractContainerMenu {
    /**
     * Menu slot indices: grid cells 0 to 8, result 9, then player slots 10 up to 45.
     * PLAYER_SLOT_END is exclusive, as moveItemStackTo expects.
     */
    public static final int CRAFT_SLOT_START = 0;
    public static final int CRAFT_SLOT_COUNT = 9;
    public static final int RESULT_SLOT = 9;
    public static final int PLAYER_SLOT_START = 10;
    public static final int PLAYER_SLOT_END = 46;

    private final Player player;
    private final BlockPos terminalPos;
    private final ContainerLevelAccess access;
    /**
     * The grid is built with this menu, so edits to its cells come back through slotsChanged and
     * recompute the result.
     */
    private final TransientCraftingContainer craftingGrid = new TransientCraftingContainer(this, 3, 3);
    private final ResultContainer craftingResult = new ResultContainer();
    /**
     * One count-1 stack per grid cell marking what refillRecipe should pull from storage. An empty
     * entry means that cell is never refilled.
     */
    private final List<ItemStack> recipeTemplate = new ArrayList<>(Collections.nCopies(CRAFT_SLOT_COUNT, ItemStack.EMPTY));

    /**
     * These client-side copies of the last received snapshot are written only by applySnapshot and
     * read by the getters below.
     */
    private List<StorageNetwork.Entry> clientEntries = List.of();
    private int clientTotalSlots;
    private int clientUsedSlots;
    private long clientRemainingCapacity;
    /**
     * syncTicker counts broadcastChanges calls to thin out snapshot work. The starting hash of
     * MIN_VALUE makes the first snapshot get sent, unless its hash happens to equal that value.
     */
    private int syncTicker;
    private int lastSnapshotHash = Integer.MIN_VALUE;
    /**
     * Read by both custom slots' isActive, so grid and result slots exist but are inactive while
     * this is false.
     */
    private boolean craftingMode;

    /**
     * Decodes only the terminal position from the opening buffer.
     */
    public StorageTerminalMenu(int containerId, Inventory inventory, FriendlyByteBuf buffer) {
        this(containerId, inventory, buffer.readBlockPos());
    }

    public StorageTerminalMenu(int containerId, Inventory inventory, BlockPos terminalPos) {
        super(ModMenus.STORAGE_TERMINAL.get(), containerId);
        this.player = inventory.player;
        this.terminalPos = terminalPos;
        this.access = ContainerLevelAccess.create(inventory.player.level(), terminalPos);

        // Cell (x, y) maps to container index x + 3y at 18-pixel spacing. For example, x=2, y=1
        // gives index 5 drawn at (44, 114).
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                addSlot(new CraftingSlot(craftingGrid, x + y * 3, 8 + x * 18, 96 + y * 18));
            }
        }
        addSlot(new TerminalResultSlot(inventory.player, craftingGrid, craftingResult, 0, 116, 114));

        // Inventory indices 9 to 35 become menu slots 10 to 36. The hotbar loop below adds
        // inventory 0 to 8 as menu slots 37 to 45.
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 9; x++) {
                addSlot(new Slot(inventory, x + (y + 1) * 9, 8 + x * 18, 158 + y * 18));
            }
        }
        for (int x = 0; x < 9; x++) {
            addSlot(new Slot(inventory, x, 8 + x * 18, 216));
        }
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(access, player, ModBlocks.STORAGE_TERMINAL.get());
    }

    @Override
    public void slotsChanged(Container container) {
        super.slotsChanged(container);
        updateCraftingResult();
    }

    /**
     * Runs on the server only. It looks up a crafting recipe for the current grid, places the
     * assembled item (or empty) in the result container, and then broadcasts so the client sees
     * the new result.
     */
    private void updateCraftingResult() {
        if (player.level().isClientSide) {
            return;
        }
        Optional<RecipeHolder<CraftingRecipe>> match =
                player.level().getRecipeManager().getRecipeFor(RecipeType.CRAFTING, craftingGrid.asCraftInput(), player.level());
        if (match.isPresent()) {
            RecipeHolder<CraftingRecipe> recipe = match.get();
            craftingResult.setRecipeUsed(recipe);
            craftingResult.setItem(0, recipe.value().assemble(craftingGrid.asCraftInput(), player.level().registryAccess()));
        } else {
            craftingResult.setItem(0, ItemStack.EMPTY);
        }
        broadcastChanges();
    }

    @Override
    public void broadcastChanges() {
        super.broadcastChanges();
        if (!(player instanceof ServerPlayer serverPlayer) || !(player.level() instanceof ServerLevel level)) {
            return;
        }
        // The pre-increment makes the first call give 1, so a check happens at once and then every
        // fifth call (1, 6, 11, ...).
        if (++syncTicker % 5 != 1) {
            return;
        }
        StorageNetwork.Snapshot snapshot = StorageNetwork.find(level, terminalPos).snapshot();
        // Combines the slot totals, the capacity, and each entry's item, components and count into
        // an order-sensitive hash. A packet goes out only when this differs from the last one
        // sent.
        int hash = snapshot.totalSlots() * 31 + snapshot.usedSlots();
        hash = 31 * hash + Long.hashCode(snapshot.remainingCapacity());
        for (StorageNetwork.Entry entry : snapshot.entries()) {
            hash = 31 * hash + ItemStack.hashItemAndComponents(entry.stack());
            hash = 31 * hash + Long.hashCode(entry.count());
        }
        if (hash != lastSnapshotHash) {
            lastSnapshotHash = hash;
            PacketDistributor.sendToPlayer(serverPlayer, new StorageSnapshotPayload(
                    snapshot.entries(), snapshot.totalSlots(), snapshot.usedSlots(), snapshot.remainingCapacity()));
        }
    }

    /**
     * Stores an immutable copy, so later changes to the caller's list do not alter what the screen
     * reads.
     */
    public void applySnapshot(List<StorageNetwork.Entry> entries, int totalSlots, int usedSlots, long remainingCapacity) {
        clientEntries = List.copyOf(entries);
        clientTotalSlots = totalSlots;
        clientUsedSlots = usedSlots;
        clientRemainingCapacity = remainingCapacity;
    }

    public List<StorageNetwork.Entry> getClientEntries() {
        return clientEntries;
    }

    public int getClientTotalSlots() {
        return clientTotalSlots;
    }

    public int getClientUsedSlots() {
        return clientUsedSlots;
    }

    public long getClientRemainingCapacity() {
        return clientRemainingCapacity;
    }

    public boolean isCraftingMode() {
        return craftingMode;
    }

    /**
     * These two only flip the local flag and move no items. Storage side effects happen through
     * clickMenuButton on the server.
     */
    public void toggleCraftingModeClient() {
        craftingMode = !craftingMode;
    }

    public void enableCraftingModeClient() {
        craftingMode = true;
    }

    /**
     * Button 0 toggles crafting mode, and leaving it sends the grid back to storage. Button 1 just
     * clears the grid. The side checks keep all item movement on the server, and unknown ids
     * return false.
     */
    @Override
    public boolean clickMenuButton(Player player, int id) {
        if (id == 0) {
            craftingMode = !craftingMode;
            if (!craftingMode && !player.level().isClientSide) {
                clearRecipeToStorage(player);
            }
            return true;
        }
        if (id == 1) {
            if (!player.level().isClientSide) {
                clearRecipeToStorage(player);
            }
            return true;
        }
        return false;
    }

    public void handleStorageAction(StorageActionPayload payload, Player player) {
        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }
        // 64.0 is a squared distance, so the player must be within 8 blocks of the terminal
        // block's centre.
        if (player.distanceToSqr(terminalPos.getX() + 0.5, terminalPos.getY() + 0.5, terminalPos.getZ() + 0.5) > 64.0) {
            return;
        }
        StorageNetwork network = StorageNetwork.find(level, terminalPos);
        // Unrecognised action codes fall through to the empty default and do nothing except the
        // broadcast below.
        switch (payload.action()) {
            case StorageActionPayload.WITHDRAW_CURSOR -> withdrawToCursor(network, payload.stack(), payload.amount());
            case StorageActionPayload.WITHDRAW_INVENTORY -> withdrawToInventory(network, payload.stack(), payload.amount(), player);
            case StorageActionPayload.DEPOSIT_CURSOR -> depositCarried(network, payload.amount());
            case StorageActionPayload.FILL_RECIPE -> fillRecipe(network, payload.recipe(), player);
            default -> {
            }
        }
        broadcastChanges();
    }

    private void withdrawToCursor(StorageNetwork network, ItemStack requested, int requestedAmount) {
        ItemStack carried = getCarried();
        if (!carried.isEmpty() && !ItemStack.isSameItemSameComponents(carried, requested)) {
            return;
        }
        // The amount is clamped to at least 1 and to the room left in the carried stack. For
        // example, max size 64 with 60 carried and a request of 16 gives room 4, so amount 4.
        int room = requested.getMaxStackSize() - carried.getCount();
        int amount = Math.min(Math.max(1, requestedAmount), room);
        ItemStack extracted = network.extract(requested, amount, false);
        if (extracted.isEmpty()) {
            return;
        }
        if (carried.isEmpty()) {
            setCarried(extracted);
        } else {
            carried.grow(extracted.getCount());
            setCarried(carried);
        }
    }

    private void withdrawToInventory(StorageNetwork network, ItemStack requested, int requestedAmount, Player player) {
        // Withdrawal is capped at one full stack. Whatever the player inventory cannot take goes
        // straight back into the network.
        int amount = Math.min(Math.max(1, requestedAmount), requested.getMaxStackSize());
        ItemStack extracted = network.extract(requested, amount, false);
        if (extracted.isEmpty()) {
            return;
        }
        ItemStack remainder = ItemHandlerHelper.insertItemStacked(new InvWrapper(player.getInventory()), extracted, false);
        if (!remainder.isEmpty()) {
            network.insert(remainder, false);
        }
    }

    private void depositCarried(StorageNetwork network, int requestedAmount) {
        ItemStack carried = getCarried();
        if (carried.isEmpty()) {
            return;
        }
        // Example: 10 carried and a request of 64 clamps to 10. If the network then leaves a
        // remainder of 3, inserted is 7 and 3 stay on the cursor.
        int amount = Math.min(Math.max(1, requestedAmount), carried.getCount());
        ItemStack offered = carried.copyWithCount(amount);
        ItemStack remainder = network.insert(offered, false);
        int inserted = amount - remainder.getCount();
        if (inserted > 0) {
            carried.shrink(inserted);
            setCarried(carried);
        }
    }

    private void fillRecipe(StorageNetwork network, List<ItemStack> requested, Player player) {
        // A request counts only with exactly one entry per grid cell.
        if (requested.size() != CRAFT_SLOT_COUNT) {
            return;
        }
        // The grid is emptied into storage first, so taken ingredients never merge with leftovers.
        clearRecipeToStorage(player);
        List<ItemStack> extracted = new ArrayList<>(CRAFT_SLOT_COUNT);
        for (ItemStack wanted : requested) {
            if (wanted.isEmpty()) {
                extracted.add(ItemStack.EMPTY);
                continue;
            }
            // One item per cell is taken. If any cell cannot be supplied, every item taken so far
            // goes back and the method returns with the grid empty and the mode unchanged.
            ItemStack taken = network.extract(wanted, 1, false);
            if (taken.isEmpty()) {
                for (ItemStack rollback : extracted) {
                    if (!rollback.isEmpty()) {
                        network.insert(rollback, false);
                    }
                }
                return;
            }
            extracted.add(taken);
        }

        craftingMode = true;
        for (int i = 0; i < CRAFT_SLOT_COUNT; i++) {
            ItemStack ingredient = extracted.get(i);
            craftingGrid.setItem(i, ingredient);
            // The template keeps count-1 copies of what was requested, not of what was taken.
            recipeTemplate.set(i, requested.get(i).isEmpty() ? ItemStack.EMPTY : requested.get(i).copyWithCount(1));
        }
        updateCraftingResult();
    }

    /**
     * Only empty cells with a template entry get one item each from storage. Cells whose item has
     * run out stay empty, and the result is recomputed afterwards.
     */
    private void refillRecipe() {
        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }
        StorageNetwork network = StorageNetwork.find(level, terminalPos);
        for (int i = 0; i < CRAFT_SLOT_COUNT; i++) {
            ItemStack template = recipeTemplate.get(i);
            if (craftingGrid.getItem(i).isEmpty() && !template.isEmpty()) {
                ItemStack refill = network.extract(template, 1, false);
                if (!refill.isEmpty()) {
                    craftingGrid.setItem(i, refill);
                }
            }
        }
        updateCraftingResult();
    }

    /**
     * Each cell is emptied with removeItemNoUpdate, so no result is recomputed per cell. Anything
     * storage refuses goes back to the player inventory, and the template is reset along with the
     * grid.
     */
    private void clearRecipeToStorage(Player player) {
        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }
        StorageNetwork network = StorageNetwork.find(level, terminalPos);
        for (int i = 0; i < CRAFT_SLOT_COUNT; i++) {
            ItemStack stack = craftingGrid.removeItemNoUpdate(i);
            if (!stack.isEmpty()) {
                ItemStack remainder = network.insert(stack, false);
                if (!remainder.isEmpty()) {
                    player.getInventory().placeItemBackInInventory(remainder);
                }
            }
            recipeTemplate.set(i, ItemStack.EMPTY);
        }
        craftingResult.clearContent();
        craftingGrid.setChanged();
    }

    /**
     * On the server, result items go into the player slots, filling from the hotbar end first. Any
     * other slot, grid or inventory, is pushed into storage, and only the remainder stays in the
     * slot.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack original = slot.getItem().copy();
        ItemStack stack = slot.getItem();
        if (index == RESULT_SLOT) {
            if (!moveItemStackTo(stack, PLAYER_SLOT_START, PLAYER_SLOT_END, true)) {
                return ItemStack.EMPTY;
            }
            slot.onQuickCraft(stack, original);
        } else if (index < PLAYER_SLOT_START) {
            if (player.level() instanceof ServerLevel level) {
                ItemStack remainder = StorageNetwork.find(level, terminalPos).insert(stack, false);
                slot.set(remainder);
                stack = remainder;
            }
        } else {
            if (player.level() instanceof ServerLevel level) {
                ItemStack remainder = StorageNetwork.find(level, terminalPos).insert(stack, false);
                slot.set(remainder);
                stack = remainder;
            }
        }
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // Returning empty when nothing moved tells the caller to stop repeating the shift-click.
        // This is also what happens on the client, where grid and inventory moves are skipped.
        if (stack.getCount() == original.getCount()) {
            return ItemStack.EMPTY;
        }
        // For the result slot this reaches TerminalResultSlot.onTake, which records the template
        // and refills the grid.
        slot.onTake(player, stack);
        return original;
    }

    /**
     * Grid contents go back to storage on the server before the base close logic runs.
     */
    @Override
    public void removed(Player player) {
        if (!player.level().isClientSide) {
            clearRecipeToStorage(player);
        }
        super.removed(player);
    }

    /**
     * A grid cell that is active only in crafting mode.
     */
    private final class CraftingSlot extends Slot {
        private CraftingSlot(Container container, int slot, int x, int y) {
            super(container, slot, x, y);
        }

        @Override
        public boolean isActive() {
            return craftingMode;
        }
    }

    private final class TerminalResultSlot extends ResultSlot {
        private TerminalResultSlot(Player player, TransientCraftingContainer input,
                                   ResultContainer result, int slot, int x, int y) {
            super(player, input, result, slot, x, y);
        }

        @Override
        public boolean isActive() {
            return craftingMode;
        }

        /**
         * The template is copied before super.onTake consumes the ingredients, while the cells
         * still hold them. Refilling then runs on the server once the grid has been used up.
         */
        @Override
        public void onTake(Player player, ItemStack stack) {
            // The grid as it was crafted is the template, so cells filled by hand refill too.
            for (int i = 0; i < CRAFT_SLOT_COUNT; i++) {
                recipeTemplate.set(i, craftingGrid.getItem(i).copyWithCount(1));
            }
            super.onTake(player, stack);
            if (!player.level().isClientSide) {
                refillRecipe();
            }
        }
    }
}
