package net.dradenix.block;

import net.minecraft.world.level.block.Block;

/**
 * Holds nothing. Its id contains "cable", so StorageNetwork walks through it as a connector.
 */
public final class StorageCableBlock extends Block {
    public StorageCableBlock(Properties properties) {
        super(properties);
    }
}
