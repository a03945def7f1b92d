// Stand-in for Minecraft's MenuType.
package net.minecraft.world.inventory;

import net.minecraft.network.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.network.*;

public class MenuType<T extends AbstractContainerMenu> {
    private final IContainerFactory<T> constructor;

    public MenuType(IContainerFactory<T> constructor) { this.constructor = constructor; }
    /**
     * Only the buffer-taking create exists here, unlike Minecraft's two-argument create.
     */
    public T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf extraData) { return constructor.create(containerId, inventory, extraData); }
}
