// Stand-in for the game's Minecraft: the client, its screen, GUI scale and packs.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static Minecraft instance;
    public Player f_91074_;
    public Options f_91066_ = new Options();
    public Font f_91062_ = new Font();
    public Screen f_91080_;
    public final List<List<String>> reloads = new ArrayList<>();
    public final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public int guiScale, guiWidth, guiHeight;
    private final Window window;
    private final PackRepository packRepository = new PackRepository();

    public Minecraft(Window window, Player player) {
        this.window = window;
        f_91074_ = player;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public Window m_91268_() {
        return window;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public PackRepository m_91099_() {
        return packRepository;
    }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            screen.init(this);
        }
    }

    public void m_5741_() {
        int option = f_91066_.m_231928_().m_231551_(), fits = Math.max(1, Math.min(window.width / 320, window.height / 240));
        guiScale = option == 0 ? fits : Math.min(option, fits);
        guiWidth = (window.width + guiScale - 1) / guiScale;
        guiHeight = (window.height + guiScale - 1) / guiScale;
        m_91152_(f_91080_);
    }

    /**
     * Records the selected packs and returns a future that is already complete, unlike the game,
     * whose resource reload finishes later.
     */
    public CompletableFuture<Void> m_91391_() {
        reloads.add(packRepository.selected);
        System.out.println("Reloading resources with packs " + packRepository.selected);
        return CompletableFuture.completedFuture(null);
    }
}
