// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import net.minecraft.locale.*;

public interface Component extends FormattedText {
    static Component literal(String text) { return new Text(text, false); }
    static Component translatable(String key) { return new Text(key, true); }
}

record Text(String text, boolean translate) implements Component {
    public String getString() { return translate ? Language.getInstance().getOrDefault(text) : text; }
}
