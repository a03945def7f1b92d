// Stand-in for Minecraft's MultiPlayerGameMode.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public class MultiPlayerGameMode {
    private final ServerPlayer server;

    public MultiPlayerGameMode(ServerPlayer server) { this.server = server; }
    public ServerPlayer server() { return server; }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        AbstractContainerMenu menu = server.containerMenu;
        if (menu != null && menu.containerId == containerId && menu.clickMenuButton(server, buttonId)) menu.broadcastChanges();
    }
    /**
     * Calls the player's server-side menu directly; the game sends a container click packet to the
     * server.
     */
    public void handleContainerInput(int containerId, int slotId, int mouseButton, ClickType clickType, Player player) {
        AbstractContainerMenu menu = server.containerMenu;
        if (menu == null || menu.containerId != containerId) return;
        menu.clicked(slotId, mouseButton, clickType, server);
        menu.broadcastChanges();
    }
}
