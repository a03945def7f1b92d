/*
 * Registers the storage terminal menu type. It is built through the NeoForge extension, so the
 * client-side menu can be constructed from extra data that the server sends when it opens the
 * screen.
 */
package net.dradenix.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.dradenix.menu.StorageTerminalMenu;

public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, "storagescreen");
    public static final DeferredHolder<MenuType<?>, MenuType<StorageTerminalMenu>> STORAGE_TERMINAL = REGISTRY.register(
            "storage_terminal",
            () -> IMenuTypeExtension.create(StorageTerminalMenu::new));

    private ModMenus() {
    }
}
