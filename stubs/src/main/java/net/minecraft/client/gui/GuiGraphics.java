// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public class GuiGraphics {
    public record Drawn(String kind, String text, int x, int y) {}

    public final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() { return pose; }
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // Throws on a texture file that is not on the classpath, where the game draws its
        // missing-texture pattern instead.
        if (GuiGraphics.class.getClassLoader().getResource("assets/" + texture.getNamespace() + "/" + texture.getPath()) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
        drawn.add(new Drawn("texture", texture.toString(), x, y));
    }
    /**
     * Draws and records nothing, unlike the game, which fills the rectangle with the colour.
     */
    public void fill(int minX, int minY, int maxX, int maxY, int color) {}
    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawn.add(new Drawn("text", text, x, y));
        return x + font.width(text);
    }
    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) { return drawString(font, text.getString(), x, y, color, dropShadow); }
    public void drawCenteredString(Font font, String text, int x, int y, int color) { drawString(font, text, x - font.width(text) / 2, y, color, true); }
    public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawCenteredString(font, text.getString(), x, y, color); }
    public void renderItem(ItemStack stack, int x, int y) { drawn.add(new Drawn("item", stack.getHoverName().getString(), x, y)); }
    public void renderTooltip(Font font, ItemStack stack, int x, int y) { drawn.add(new Drawn("tooltip", stack.getHoverName().getString(), x, y)); }
    public void renderTooltip(Font font, Component text, int x, int y) { drawn.add(new Drawn("tooltip", text.getString(), x, y)); }
}
