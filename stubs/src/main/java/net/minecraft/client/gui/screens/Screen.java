// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.network.chat.*;

public abstract class Screen {
    public static boolean shiftDown;
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    private final List<EditBox> children = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }
    /**
     * Reads the static shiftDown flag that callers set, not the keyboard state as the game does.
     */
    public static boolean hasShiftDown() { return shiftDown; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft; this.font = minecraft.font; this.width = width; this.height = height;
        children.clear();
        init();
    }
    protected void init() {}
    protected <T extends EditBox> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (EditBox child : children) child.render(graphics, mouseX, mouseY, partialTick);
    }
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        boolean handled = false;
        for (EditBox child : children) handled |= child.mouseClicked(mouseX, mouseY, button);
        return handled;
    }
    public boolean mouseReleased(double mouseX, double mouseY, int button) { return false; }
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) { return false; }
    public boolean charTyped(char codePoint, int modifiers) { return children.stream().anyMatch(child -> child.charTyped(codePoint, modifiers)); }
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // This key code always closes the screen here; the game first checks shouldCloseOnEsc.
        if (keyCode == 256) { onClose(); return true; }
        return children.stream().anyMatch(child -> child.keyPressed(keyCode, scanCode, modifiers));
    }
    public void onClose() { minecraft.setScreen(null); }
}
