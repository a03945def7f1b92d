// Stand-in for Minecraft's Font.
package net.minecraft.client.gui;

import net.minecraft.network.chat.*;

public class Font {
    /**
     * Counts six units per character; the game adds up each glyph's own width.
     */
    public int width(String text) { return 6 * text.length(); }
    public int width(FormattedText text) { return width(text.getString()); }
}
