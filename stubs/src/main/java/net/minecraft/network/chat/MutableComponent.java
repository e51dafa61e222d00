// Stand-in for the game's MutableComponent: text from the lang files.
package net.minecraft.network.chat;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

public class MutableComponent implements Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String text;
    private final Object[] args;
    private String appended = "";

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static void loadLanguage(String namespace) {
        // Only en_us is read, from the classpath, where the game loads the chosen language through
        // resource packs.
        JsonParser.parseReader(new InputStreamReader(MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")))
                .getAsJsonObject().entrySet().forEach(entry -> LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
    }

    public MutableComponent m_130946_(String text) {
        appended += text;
        return this;
    }

    @Override
    public String getString() {
        return (args == null ? text : String.format(LANGUAGE.getOrDefault(text, text), args)) + appended;
    }

    @Override
    public String toString() {
        return getString();
    }
}
