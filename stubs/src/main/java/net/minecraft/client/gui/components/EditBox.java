// Stand-in for Minecraft's EditBox.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.*;
import net.minecraft.network.chat.*;

public class EditBox {
    private final Font font;
    private final int x, y, width, height;
    private String value = "";
    private int maxLength = 32;
    private boolean focused;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) { this.font = font; this.x = x; this.y = y; this.width = width; this.height = height; }
    /**
     * Border and text colour are ignored here.
     */
    public void setBordered(boolean bordered) {}
    public void setTextColor(int color) {}
    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    public void setHint(Component hint) { this.hint = hint; }
    public String getValue() { return value; }
    public void setFocused(boolean focused) { this.focused = focused; }
    public boolean isFocused() { return focused; }
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        setFocused(mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height);
        return focused;
    }
    public boolean charTyped(char codePoint, int modifiers) {
        if (!focused) return false;
        if (value.length() < maxLength) value += codePoint;
        return true;
    }
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Only this one key code edits the text; the game's EditBox also handles cursor movement,
        // selection and other deletion keys.
        if (!focused || keyCode != 259) return false;
        if (!value.isEmpty()) value = value.substring(0, value.length() - 1);
        return true;
    }
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawString(font, value.isEmpty() && hint != null ? hint.getString() : value, x, y, 0xffffff, true);
    }
}
