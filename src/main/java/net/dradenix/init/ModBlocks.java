/*
 * Registers the two blocks, the storage terminal and the storage cable, under the mod's namespace.
 * Each block is built lazily when the block registry fires.
 */
package net.dradenix.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.dradenix.block.StorageCableBlock;
import net.dradenix.block.StorageTerminalBlock;

public final class ModBlocks {
    public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("storagescreen");
    public static final DeferredBlock<Block> STORAGE_TERMINAL = REGISTRY.register(
            "storage_terminal",
            () -> new StorageTerminalBlock(BlockBehaviour.Properties.of()
                    .sound(SoundType.GLASS)
                    .strength(1.5F, 6.0F)
                    .requiresCorrectToolForDrops()
                    .lightLevel(state -> 15)
                    .noOcclusion()));
    public static final DeferredBlock<Block> STORAGE_CABLE = REGISTRY.register(
            "storage_cable",
            () -> new StorageCableBlock(BlockBehaviour.Properties.of()
                    .sound(SoundType.METAL)
                    .strength(1.0F, 3.0F)
                    .noOcclusion()));

    private ModBlocks() {
    }
}
