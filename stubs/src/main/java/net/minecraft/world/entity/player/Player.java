// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.*;
import net.minecraft.world.*;
import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Player {
    private final Level level;
    private final Inventory inventory = new Inventory(this);
    private double x, y, z;
    private float yRot;
    /**
     * Null means no menu is open here, while in Minecraft this field falls back to the inventory
     * menu and is not null.
     */
    public AbstractContainerMenu containerMenu;

    public Player(Level level) { this.level = level; }
    public Level level() { return level; }
    public void moveTo(double x, double y, double z, float yRot, float xRot) { this.x = x; this.y = y; this.z = z; this.yRot = yRot; }
    public double distanceToSqr(double x, double y, double z) { return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z); }
    public Direction getDirection() { return Direction.fromYRot(yRot); }
    public Inventory getInventory() { return inventory; }
    public ItemStack getMainHandItem() { return inventory.getSelected(); }
    public OptionalInt openMenu(MenuProvider menuProvider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) { return OptionalInt.empty(); }
    public void closeContainer() { Minecraft.getInstance().gameMode.server().closeContainer(); }
}
