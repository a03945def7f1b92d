/*
 * Registers the mod's single creative tab, which has a translatable title and uses the terminal
 * item as its icon. It lists the terminal and the cable items in that order.
 */
package net.dradenix.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "storagescreen");
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> STORAGE_SCREEN = REGISTRY.register(
            "storage_screen",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.storagescreen"))
                    .icon(() -> new ItemStack(ModItems.STORAGE_TERMINAL.get()))
                    .displayItems((parameters, output) -> {
                        // Display order in the tab follows the order of these accept calls.
                        output.accept(ModItems.STORAGE_TERMINAL.get());
                        output.accept(ModItems.STORAGE_CABLE.get());
                    })
                    .build());

    private ModCreativeTabs() {
    }
}
