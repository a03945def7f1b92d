/*
 * Registers a plain block item for each of the two blocks, using the same registry names as the
 * blocks. That way the placed block and the inventory item share one id.
 */
package net.dradenix.init;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("storagescreen");
    public static final DeferredItem<BlockItem> STORAGE_TERMINAL = REGISTRY.register(
            "storage_terminal",
            () -> new BlockItem(ModBlocks.STORAGE_TERMINAL.get(), new Item.Properties()));
    public static final DeferredItem<BlockItem> STORAGE_CABLE = REGISTRY.register(
            "storage_cable",
            () -> new BlockItem(ModBlocks.STORAGE_CABLE.get(), new Item.Properties()));

    private ModItems() {
    }
}
