// Stand-in for Minecraft's Minecraft.
package net.minecraft.client;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.resources.language.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    private final LanguageManager languageManager = new LanguageManager();
    public Player player;
    public Level level;
    public MultiPlayerGameMode gameMode;
    public Screen screen;

    public static Minecraft getInstance() { return INSTANCE; }
    public LanguageManager getLanguageManager() { return languageManager; }
    public void setScreen(Screen screen) {
        this.screen = screen;
        // Uses a fixed 427 by 240 size, where the game uses the window's GUI-scaled size.
        if (screen != null) screen.init(this, 427, 240);
    }
}
