// Stand-in for the game's Options: the GUI scale and the pack list.
package net.minecraft.client;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.repository.PackRepository;

public class Options {
    public List<String> f_92117_ = new ArrayList<>();
    private final OptionInstance<Integer> guiScale = new OptionInstance<>("options.guiScale", null, null, null, 0, value -> {
    });

    public OptionInstance<Integer> m_231928_() {
        return guiScale;
    }

    /**
     * Empty here, whereas the game's Options saves its settings to disk in this method.
     */
    public void m_92169_() {
    }

    public void m_92145_(PackRepository repository) {
        repository.selected = f_92117_.stream().distinct()
                .filter(id -> id.startsWith("file/") && Files.exists(Path.of("resourcepacks", id.substring(5), "pack.mcmeta"))).toList();
    }

    public void m_274546_(PackRepository repository) {
        f_92117_ = new ArrayList<>(repository.selected);
    }
}
