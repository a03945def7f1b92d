/*
 * Registers the storage terminal's block entity type, bound to the terminal block. It also exposes
 * that block entity's item handler as a block capability, asking the block entity for a handler
 * per side.
 */
package net.dradenix.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.dradenix.block.entity.StorageTerminalBlockEntity;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "storagescreen");
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<StorageTerminalBlockEntity>> STORAGE_TERMINAL = REGISTRY.register(
            "storage_terminal",
            () -> BlockEntityType.Builder.of(StorageTerminalBlockEntity::new, ModBlocks.STORAGE_TERMINAL.get()).build(null));

    private ModBlockEntities() {
    }

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // This resolves the deferred holder immediately, so it only works once the block entity
        // type has been registered.
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, STORAGE_TERMINAL.get(),
                (blockEntity, side) -> blockEntity.getItemHandler(side));
    }
}
