// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class ServerPlayer extends Player {
    public final Player client;
    private int containerCounter;

    /**
     * Unlike Minecraft's, this constructor also resets the client singleton with a new client
     * Level, Player and game mode, so both sides run in one process.
     */
    public ServerPlayer(ServerLevel level) {
        super(level);
        level.players().add(this);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(null);
        minecraft.level = new Level(true);
        minecraft.player = client = new Player(minecraft.level);
        minecraft.gameMode = new MultiPlayerGameMode(this);
    }

    public OptionalInt openMenu(MenuProvider menuProvider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        if (containerMenu != null) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = menuProvider.createMenu(containerCounter, getInventory(), this);
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        extraDataWriter.accept(buffer);
        containerMenu = menu;
        // The client menu is built directly from the MenuType factory and the written buffer, with
        // no packet sent.
        client.containerMenu = menu.getType().create(containerCounter, client.getInventory(), buffer);
        menu.setSynchronizer(new ContainerSynchronizer() {
            public void sendSlotChange(AbstractContainerMenu changed, int slot, ItemStack stack) {
                if (client.containerMenu != null && client.containerMenu.containerId == changed.containerId) client.containerMenu.setItem(slot, 0, stack);
            }
            public void sendCarriedChange(AbstractContainerMenu changed, ItemStack stack) {
                if (client.containerMenu != null && client.containerMenu.containerId == changed.containerId) client.containerMenu.setCarried(stack);
            }
        });
        Minecraft.getInstance().setScreen(MenuScreens.create(client.containerMenu, client.getInventory(), menuProvider.getDisplayName()));
        return OptionalInt.of(containerCounter);
    }

    public void closeContainer() {
        if (containerMenu != null) containerMenu.removed(this);
        containerMenu = null;
        client.containerMenu = null;
        Minecraft.getInstance().setScreen(null);
    }

    public void tick() {
        if (containerMenu == null) return;
        if (!containerMenu.stillValid(this)) closeContainer(); else containerMenu.broadcastChanges();
    }

    public InteractionResult useItemOn(BlockPos pos, Direction face) {
        BlockHitResult hit = new BlockHitResult(pos, face);
        InteractionResult result = level().getBlockState(pos).useWithoutItem(level(), this, hit);
        if (result != InteractionResult.PASS || !(getMainHandItem().getItem() instanceof BlockItem item)) return result;
        return item.place(new BlockPlaceContext(this, pos.relative(face)));
    }
}
