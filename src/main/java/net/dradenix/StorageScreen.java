package net.dradenix;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.dradenix.client.screen.StorageTerminalScreen;
import net.dradenix.init.ModBlockEntities;
import net.dradenix.init.ModBlocks;
import net.dradenix.init.ModCreativeTabs;
import net.dradenix.init.ModItems;
import net.dradenix.init.ModMenus;
import net.dradenix.network.StorageActionPayload;
import net.dradenix.network.StorageSnapshotPayload;

/**
 * The mod's start. FML constructs it with the mod event bus and the side it runs on.
 */
@Mod("storagescreen")
public final class StorageScreen {
    public StorageScreen(IEventBus modEventBus, Dist dist) {
        // Blocks come before the items, block entity types, menus and tab whose suppliers read them.
        ModBlocks.REGISTRY.register(modEventBus);
        ModItems.REGISTRY.register(modEventBus);
        ModBlockEntities.REGISTRY.register(modEventBus);
        ModMenus.REGISTRY.register(modEventBus);
        ModCreativeTabs.REGISTRY.register(modEventBus);
        modEventBus.addListener(ModBlockEntities::registerCapabilities);
        modEventBus.addListener(StorageScreen::registerPayloads);
        // Screens exist only on the client.
        if (dist.isClient()) {
            modEventBus.addListener(StorageScreen::registerScreens);
        }
    }

    /**
     * Actions go from the client to the server, snapshots from the server to the client.
     */
    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(StorageActionPayload.TYPE, StorageActionPayload.STREAM_CODEC, StorageActionPayload::handle);
        registrar.playToClient(StorageSnapshotPayload.TYPE, StorageSnapshotPayload.STREAM_CODEC, StorageSnapshotPayload::handle);
    }

    private static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenus.STORAGE_TERMINAL.get(), StorageTerminalScreen::new);
    }
}
