// Stand-in for Minecraft's Language.
package net.minecraft.locale;

import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;
import com.google.gson.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class Language {
    /**
     * Starts empty, so translatable text shows its raw key until loadDefault runs. Minecraft fills
     * the instance when the class loads.
     */
    private static Language instance = new Language(Map.of());
    private final Map<String, String> storage;

    private Language(Map<String, String> storage) { this.storage = storage; }
    public static Language getInstance() { return instance; }
    public String getOrDefault(String key) { return storage.getOrDefault(key, key); }

    public static void loadDefault() {
        Set<String> namespaces = new TreeSet<>(Set.of("minecraft"));
        for (Registry<?> registry : BuiltInRegistries.REGISTRY.values()) {
            for (ResourceLocation id : registry.keySet()) namespaces.add(id.getNamespace());
        }
        Map<String, String> storage = new HashMap<>();
        try {
            for (String namespace : namespaces) {
                for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json"))) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                            storage.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        instance = new Language(storage);
    }
}
