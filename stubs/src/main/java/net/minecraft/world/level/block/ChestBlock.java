// Stand-in for Minecraft's ChestBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/**
 * Lacks Minecraft's WATERLOGGED property and placement logic, so placed chests stay single.
 */
public class ChestBlock extends Block implements EntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final EnumProperty<ChestType> TYPE = BlockStateProperties.CHEST_TYPE;

    public ChestBlock(Properties properties) { super(properties); }
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACING, TYPE); }
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }

    /**
     * Ignores ignoreBlockedChest, so a blocked chest is still returned where Minecraft gives null.
     */
    public static Container getContainer(ChestBlock block, BlockState state, Level level, BlockPos pos, boolean ignoreBlockedChest) {
        if (!(level.getBlockEntity(pos) instanceof ChestBlockEntity chest)) return null;
        ChestType type = state.getValue(TYPE);
        if (type == ChestType.SINGLE) return chest;
        Direction facing = state.getValue(FACING);
        BlockPos otherPos = pos.relative(type == ChestType.LEFT ? facing.getClockWise() : facing.getCounterClockWise());
        BlockState other = level.getBlockState(otherPos);
        if (!other.is(block) || other.getValue(TYPE) == type || other.getValue(FACING) != facing
                || !(level.getBlockEntity(otherPos) instanceof ChestBlockEntity otherChest)) {
            return chest;
        }
        Container first = type == ChestType.LEFT ? chest : otherChest, second = type == ChestType.LEFT ? otherChest : chest;
        int split = first.getContainerSize();
        return new Container() {
            public int getContainerSize() { return split * 2; }
            public ItemStack getItem(int slot) { return slot < split ? first.getItem(slot) : second.getItem(slot - split); }
            public void setItem(int slot, ItemStack stack) { if (slot < split) first.setItem(slot, stack); else second.setItem(slot - split, stack); }
        };
    }
}
