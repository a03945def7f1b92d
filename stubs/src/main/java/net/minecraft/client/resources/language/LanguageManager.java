// Stand-in for Minecraft's LanguageManager.
package net.minecraft.client.resources.language;

public class LanguageManager {
    /**
     * Always en_us; the game uses the language the player chose.
     */
    private final String selected = "en_us";

    public String getSelected() { return selected; }
}
