// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

/**
 * The clicked position is taken as given, not derived from a hit result.
 */
public class BlockPlaceContext {
    private final Player player;
    private final BlockPos pos;

    public BlockPlaceContext(Player player, BlockPos pos) { this.player = player; this.pos = pos; }
    public BlockPos getClickedPos() { return pos; }
    public Level getLevel() { return player.level(); }
    public Player getPlayer() { return player; }
    public ItemStack getItemInHand() { return player.getMainHandItem(); }
    public Direction getHorizontalDirection() { return player.getDirection(); }
}
