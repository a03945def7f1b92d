// Stand-in for the game's launcher: loads a mod into the stand-in, plays a short session, prints the screen.
package net.minecraft.client.main;

import java.lang.reflect.*;
import java.util.*;
import mezz.jei.library.runtime.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.locale.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.items.wrapper.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.registries.*;

public final class Main {
    public static IEventBus modBus;
    public static JeiRuntime jei;
    private static Object mod;

    // Once per JVM: vanilla bootstrap, the mod with its bus, the registration events in the game's order, lang files, JEI plug-ins.
    public static synchronized Object load(String modClassName) throws Exception {
        if (mod != null) return mod;
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        BlockEntityType.CHEST.getClass();
        Items.AIR.getClass();
        Class<?> modClass = Class.forName(modClassName);
        if (!modClass.isAnnotationPresent(Mod.class)) throw new IllegalArgumentException(modClassName + " is not a @Mod class");
        modBus = BusBuilder.builder().build();
        // Only IEventBus and Dist parameters are filled in and any other parameter gets null;
        // NeoForge can also supply the ModContainer.
        Constructor<?> constructor = modClass.getConstructors()[0];
        mod = constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                .map(type -> type == IEventBus.class ? modBus : type == Dist.class ? Dist.CLIENT : null).toArray());
        BuiltInRegistries.REGISTRY.forEach((key, registry) -> modBus.post(new RegisterEvent(key, registry)));
        RegisterCapabilitiesEvent capabilities = new RegisterCapabilitiesEvent();
        capabilities.registerBlockEntity(Capabilities.ItemHandler.BLOCK, BlockEntityType.CHEST, (chest, side) -> new InvWrapper(
                ChestBlock.getContainer((ChestBlock) Blocks.CHEST, chest.getBlockState(), chest.getLevel(), chest.getBlockPos(), true)));
        modBus.post(capabilities);
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterMenuScreensEvent());
        Language.loadDefault();
        jei = new JeiRuntime(modClass);
        return mod;
    }

    public static void main(String[] args) throws Exception {
        // Here args[0] is the mod's class name, where the game's Main parses launch options and
        // starts the client.
        String modId = load(args[0]).getClass().getAnnotation(Mod.class).value();
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        player.moveTo(0.5, 0, 3.5, 180, 0);
        level.setBlock(new BlockPos(0, 0, -2), Blocks.CHEST.defaultBlockState(), 3);
        ChestBlockEntity chest = (ChestBlockEntity) level.getBlockEntity(new BlockPos(0, 0, -2));
        chest.setItem(0, new ItemStack(Items.COBBLESTONE, 64));
        chest.setItem(1, new ItemStack(Items.OAK_PLANKS, 12));
        chest.setItem(2, new ItemStack(Items.COBBLESTONE, 36));
        level.setBlock(new BlockPos(0, 0, -1), BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath(modId, "storage_cable")).defaultBlockState(), 3);
        player.getInventory().setItem(0, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(modId, "storage_terminal"))));
        player.useItemOn(new BlockPos(0, -1, 0), Direction.UP);
        player.useItemOn(new BlockPos(0, 0, 0), Direction.SOUTH);
        for (int tick = 0; tick < 5; tick++) level.tick();
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.getInstance().screen.render(graphics, 0, 0, 0f);
        System.out.println(Minecraft.getInstance().screen.getClass().getSimpleName() + " shows:");
        for (GuiGraphics.Drawn drawn : graphics.drawn) System.out.println("  " + drawn.kind() + " " + drawn.text());
    }
}
