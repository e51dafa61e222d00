// Stand-in for the game's launcher: the window, the mod's loading and the frames.
package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.platform.Window;
import net.fendator.res_tweaks.ResTweaks;
import net.fendator.res_tweaks.gui.EditTextureScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.glfw.GLFW;

public class Main {
    private static Minecraft minecraft;
    private static BufferedImage lastFrame;

    public static void main(String[] args) throws InterruptedException {
        // Unlike the game's launcher, which parses launch options, this takes an item id for the
        // main hand and an optional GUI scale, 4 when absent.
        long window = start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 4).m_91268_().m_85439_();
        while (!GLFW.glfwWindowShouldClose(window)) {
            frame();
            Thread.sleep(16);
        }
    }

    public static Minecraft start(String item, int guiScale) {
        Window window = new Window(1920, 1080);
        MutableComponent.loadLanguage("minecraft");
        MutableComponent.loadLanguage("res_tweaks");
        minecraft = new Minecraft(window, new Player(new ItemStack(new Item(item))));
        minecraft.f_91066_.m_231928_().m_231514_(guiScale);
        minecraft.m_5741_();
        new ResTweaks();
        MinecraftForge.EVENT_BUS.register(EditTextureScreen.class);
        GLFW.glfwSetKeyCallback(window.m_85439_(), (handle, key, scanCode, action, mods) -> key(key, scanCode, action, mods));
        GLFW.glfwSetMouseButtonCallback(window.m_85439_(), (handle, button, action, mods) ->
                click(button == GLFW.GLFW_MOUSE_BUTTON_LEFT && action == GLFW.GLFW_PRESS, false));
        GLFW.glfwSetCursorPosCallback(window.m_85439_(), (handle, x, y) ->
                click(GLFW.glfwGetMouseButton(handle, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS, true));
        return minecraft;
    }

    public static void key(int key, int scanCode, int action, int modifiers) {
        if (action == GLFW.GLFW_PRESS && key == GLFW.GLFW_KEY_ESCAPE && minecraft.f_91080_ != null) {
            minecraft.f_91080_.m_7379_();
        } else if (action == GLFW.GLFW_PRESS && key == GLFW.GLFW_KEY_F2) {
            File folder = new File("screenshots");
            folder.mkdirs();
            try {
                // F2 saves the last frame as a PNG named by the count of files already there, so
                // three files give 3.png, where the game names shots by time.
                ImageIO.write(lastFrame, "png", new File(folder, folder.list().length + ".png"));
            } catch (IOException e) {
                System.out.println(e.getMessage());
            }
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, scanCode, action, modifiers));
    }

    public static BufferedImage frame() {
        GLFW.glfwPollEvents();
        while (!minecraft.tasks.isEmpty()) {
            minecraft.tasks.poll().run();
        }
        lastFrame = new BufferedImage(minecraft.guiWidth, minecraft.guiHeight, BufferedImage.TYPE_INT_RGB);
        if (minecraft.f_91080_ != null) {
            double[] cursor = cursor();
            minecraft.f_91080_.m_88315_(new GuiGraphics(lastFrame), (int) cursor[0], (int) cursor[1], 0);
        }
        return lastFrame;
    }

    private static void click(boolean leftButton, boolean dragged) {
        if (leftButton && minecraft.f_91080_ != null) {
            double[] cursor = cursor();
            minecraft.f_91080_.mouseClicked(cursor[0], cursor[1], dragged);
        }
    }

    private static double[] cursor() {
        double[] x = new double[1], y = new double[1];
        GLFW.glfwGetCursorPos(minecraft.m_91268_().m_85439_(), x, y);
        return new double[] {x[0] / minecraft.guiScale, y[0] / minecraft.guiScale};
    }
}
