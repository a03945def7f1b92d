// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.capabilities.*;

/**
 * Keeps blocks in maps and treats every position as loaded; setBlock ignores its flags and always
 * returns true.
 */
public class Level {
    private static final RecipeManager RECIPES = new RecipeManager();
    private static final RegistryAccess REGISTRY_ACCESS = new RegistryAccess() {};
    public final boolean isClientSide;
    public final List<ItemStack> droppedItems = new ArrayList<>();
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public Level(boolean isClientSide) { this.isClientSide = isClientSide; }
    public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public boolean isLoaded(BlockPos pos) { return true; }
    public RecipeManager getRecipeManager() { return RECIPES; }
    public RegistryAccess registryAccess() { return REGISTRY_ACCESS; }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        states.put(pos, state);
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        }
        return true;
    }
    public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }
    /**
     * Drops go to droppedItems rather than spawning item entities, and air gives true where
     * Minecraft returns false.
     */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Player entity) {
        BlockState state = getBlockState(pos);
        if (dropBlock && this instanceof ServerLevel server) {
            droppedItems.addAll(Block.getDrops(state, server, pos, getBlockEntity(pos), entity, entity == null ? ItemStack.EMPTY : entity.getMainHandItem()));
        }
        return removeBlock(pos, false);
    }
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        return capability.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context);
    }
}
