/*
 * A test harness that loads the mod and places one player south of the terminal position, facing
 * north. It drives the server level and the client screen together. open places the terminal from
 * the player's hand onto the block below the origin and uses it. The terminal therefore faces
 * south, and chests at negative z sit behind it. Click positions are given relative to the GUI
 * corner and shifted to screen coordinates. Every click and open is followed by five level ticks
 * before assertions read the menu or the drawn listing.
 */
package net.dradenix;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.dradenix.client.screen.StorageTerminalScreen;
import net.dradenix.menu.StorageTerminalMenu;

/**
 * Boots the mod through the stand-in's launcher, then plays one player at a terminal at the origin,
 * looking north with the storage behind it. Screen coordinates are relative to the GUI's corner.
 */
final class Game {
    static final BlockPos TERMINAL = new BlockPos(0, 0, 0);
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player;

    Game() throws Exception {
        Main.load("net.dradenix.StorageScreen");
        player = new ServerPlayer(level);
        // A yaw of 180 faces north, toward the terminal three blocks away at the origin.
        player.moveTo(0.5, 0, 3.5, 180, 0);
        // shiftDown is static and tests set it, so every new Game resets it.
        Screen.shiftDown = false;
    }

    static Block block(String path) {
        return BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("storagescreen", path));
    }

    static ItemStack named(Item item, int count, String name) {
        ItemStack stack = new ItemStack(item, count);
        stack.set(DataComponents.CUSTOM_NAME, Component.literal(name));
        return stack;
    }

    ChestBlockEntity chest(int x, int z, ItemStack... stacks) {
        set(x, z, Blocks.CHEST);
        // Chests always go at y 0, and the given stacks fill slots from 0 in order.
        ChestBlockEntity chest = (ChestBlockEntity) level.getBlockEntity(new BlockPos(x, 0, z));
        for (int i = 0; i < stacks.length; i++) {
            chest.setItem(i, stacks[i]);
        }
        return chest;
    }

    void set(int x, int z, Block block) {
        // Flag 3 combines neighbour updates (1) with sending the change to clients (2).
        level.setBlock(new BlockPos(x, 0, z), block.defaultBlockState(), 3);
    }

    /** The player places the terminal from its hand, uses it, and the server ticks. */
    StorageTerminalScreen open() {
        player.getInventory().setItem(0, new ItemStack(net.dradenix.init.ModItems.STORAGE_TERMINAL.get()));
        // The first use places the held terminal on top of the block below the origin, which puts
        // it at the origin. The second use, on the placed block, opens it.
        player.useItemOn(new BlockPos(0, -1, 0), Direction.UP);
        player.useItemOn(TERMINAL, Direction.SOUTH);
        tick();
        return screen();
    }

    void tick() {
        // Every call runs five ticks, so server handling and the snapshot sent back land before
        // the caller asserts.
        for (int i = 0; i < 5; i++) {
            level.tick();
        }
    }

    StorageTerminalScreen screen() {
        return (StorageTerminalScreen) Minecraft.getInstance().screen;
    }

    StorageTerminalMenu menu() {
        return (StorageTerminalMenu) player.containerMenu;
    }

    List<GuiGraphics.Drawn> render(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        screen().render(graphics, mouseX, mouseY, 0f);
        return graphics.drawn;
    }

    /** The storage grid as drawn: each entry's name and the count drawn after it. */
    List<String> listing() {
        List<GuiGraphics.Drawn> drawn = render(0, 0);
        // Rows start at y 22 and are 18 pixels high. Crafting mode shows 4 rows and normal mode 7,
        // so with 7 rows the area ends at y 148.
        int bottom = 22 + (screen().getMenu().isCraftingMode() ? 4 : 7) * 18;
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < drawn.size(); i++) {
            GuiGraphics.Drawn item = drawn.get(i);
            // An item drawn inside the listing's columns and rows counts as an entry. Its count
            // text is the next draw call, hence i + 1.
            if (item.kind().equals("item") && item.x() >= 125 && item.x() < 287 && item.y() >= 22 && item.y() < bottom) {
                entries.add(item.text() + "=" + drawn.get(i + 1).text());
            }
        }
        return entries;
    }

    List<String> texts() {
        return render(0, 0).stream().map(GuiGraphics.Drawn::text).toList();
    }

    void click(int x, int y, int button) {
        // The offsets place the GUI corner at (117, 1) in screen coordinates.
        screen().mouseClicked(117 + x, 1 + y, button);
        tick();
    }

    void clickEntry(int index, int button) {
        // Entries sit in 9 columns of 18 pixels, starting at (16, 29). Entry 20 is column 2, row
        // 2, at (52, 65).
        click(16 + index % 9 * 18, 29 + index / 9 * 18, button);
    }
}
