/*
 * Drives the texture editor end to end inside the stub client: one shared client is started
 * holding a stick at GUI scale 4, and a java.awt.Robot moves and presses the real mouse so that
 * GLFW's callbacks reach the open screen. Main.frame is called to poll events, run queued tasks
 * and draw. Most checks read the screen's pixel grid, its slider fields, or the files under
 * resourcepacks/Pack. Most tests open the editor with K, and leave() runs after every test to
 * close it, delete the stick PNG and clear the reload log, so later tests start without them.
 */
package net.fendator.res_tweaks.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class EditTextureScreenTest {
    /**
     * The held stick's texture inside the pack; tests write, save, read and delete it here.
     */
    static final Path PNG = Path.of("resourcepacks/Pack/assets/minecraft/textures/item/stick.png");
    static Minecraft minecraft;
    static Robot robot;
    EditTextureScreen screen;

    @BeforeAll
    static void start() throws Exception {
        // In the 1920x1080 stub window, scale 4 fits exactly (1920 / 320 = 6, 1080 / 240 = 4),
        // which gives a GUI 480 wide.
        minecraft = Main.start("minecraft:stick", 4);
        robot = new Robot();
    }

    @AfterEach
    void leave() throws Exception {
        press(GLFW.GLFW_KEY_ESCAPE);
        Files.deleteIfExists(PNG);
        minecraft.reloads.clear();
    }

    void press(int key) {
        Main.key(key, 0, GLFW.GLFW_PRESS, 0);
    }

    void open() {
        press(GLFW.GLFW_KEY_K);
        // K reaches the editor's handler through the event bus; the following frame lets it apply
        // its lowered scale, after which the screen is 1920 / 3 = 640 wide.
        screen = (EditTextureScreen) minecraft.f_91080_;
        Main.frame();
    }

    // Presses and releases a real mouse button (GLFW's number) at a GUI point.
    void hold(int button, double x, double y) {
        robot.mouseMove((int) (x * minecraft.guiScale), (int) (y * minecraft.guiScale));
        // GLFW numbers left, right and middle as 0, 1 and 2, while AWT numbers them 1, 3 and 2.
        int mask = InputEvent.getMaskForButton(new int[] {1, 3, 2}[button]);
        robot.mousePress(mask);
        // Pumps up to 200 frames until GLFW reports the button pressed, releases it, then pumps
        // until GLFW reports it released, so the screen sees both the press and the release before
        // the test goes on.
        for (int state : new int[] {GLFW.GLFW_PRESS, GLFW.GLFW_RELEASE}) {
            for (int i = 0; i < 200 && GLFW.glfwGetMouseButton(minecraft.m_91268_().m_85439_(), button) != state; i++) {
                Main.frame();
            }
            robot.mouseRelease(mask);
        }
    }

    void holdCell(int button, int column, int row) {
        // corner = size * (1 - textureSize) / 2 lands the point on cell centres: with 16 cells the
        // grid starts 8 cells left of the middle, and corner is -7.5 cells, half a cell in from
        // that edge.
        int size = screen.cellSize, corner = size * (1 - screen.textureSize) / 2;
        hold(button, screen.f_96543_ / 2 + corner + column * size, screen.f_96544_ / 2 + corner + row * size);
    }

    @Test
    void kOpensTheEditorAndItsFirstFrameLowersGuiScale4To3() {
        open();
        assertEquals(3, minecraft.f_91066_.m_231928_().m_231551_());
        assertEquals(640, screen.f_96543_);
        press(GLFW.GLFW_KEY_K);
        assertSame(screen, minecraft.f_91080_);
    }

    @Test
    void loadsTheHeldItemsPngAndStaysEmptyWithoutOne() throws Exception {
        open();
        // Without a PNG the grid stays 0, here at column 3, row 5.
        assertEquals(0, screen.pixels[3][5]);
        Files.createDirectories(PNG.getParent());
        for (int size : new int[] {32, 8}) {
            leave();
            BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
            // setRGB(x, y) ends up at pixels[3][size - 3], so the grid is indexed [column][row].
            image.setRGB(3, size - 3, 0xFF102030);
            ImageIO.write(image, "png", PNG.toFile());
            open();
            assertEquals(size, screen.pixels.length);
            assertEquals(0xFF102030, screen.pixels[3][size - 3]);
        }
    }

    @Test
    void leftButtonPaintsAndTheHoveredCellPreviews() {
        open();
        holdCell(0, 3, 5);
        assertEquals(0xFFFFFFFF, screen.pixels[3][5]);
        // Screen point 978, 450 is GUI point 326, 150 at scale 3; with no button held, the hovered
        // cell shows white in the frame while the grid cell stays 0.
        robot.mouseMove(978, 450);
        assertEquals(0xFFFFFFFF, Main.frame().getRGB(326, 150));
        assertEquals(0, screen.pixels[8][5]);
    }

    @Test
    void rightButtonErases() {
        open();
        holdCell(0, 1, 1);
        holdCell(1, 1, 1);
        assertEquals(0, screen.pixels[1][1]);
    }

    @Test
    void middleButtonPicksTheColourAndRebuildsTheSliders() {
        open();
        // 0x80402010 splits into alpha 0x80, red 0x40, green 0x20 and blue 0x10, as the next
        // assert expects.
        screen.pixels[2][2] = 0x80402010;
        var slider = screen.colorRedBut;
        holdCell(2, 2, 2);
        assertEquals(List.of(0x40, 0x20, 0x10, 0x80), List.of(screen.red, screen.green, screen.blue, screen.alpha));
        // Picking builds new slider widgets, so the field no longer holds the old red slider.
        assertNotSame(slider, screen.colorRedBut);
        holdCell(2, 4, 4);
        // Picking an empty cell sets the colour to 0, which is fully transparent.
        assertEquals(0, screen.color.getRGB());
    }

    @Test
    void slidersSetTheirChannelAndShowItsValue() {
        open();
        assertEquals("Alpha: 255", screen.colorAlphaBut.getMessage().getString());
        // The four sliders start 150 right of the centre and sit 25 apart, in the order red,
        // green, blue, alpha.
        int x = screen.f_96543_ / 2 + 150, y = screen.f_96544_ / 2 + 10;
        hold(0, x, y);
        hold(0, x + 50, y + 25);
        hold(0, x + 20, y + 50);
        // The expected 0xFE007F33 fits sliders 100 wide, scaled to 255 and rounded down: red at 0
        // gives 0, green at 0.5 gives 127 (0x7F), blue at 0.2 gives 51 (0x33), and alpha near
        // 0.997 gives 254 (0xFE).
        hold(0, x + 99.9, y + 75);
        assertEquals("Green: 127", screen.colorGreenBut.getMessage().getString());
        Main.frame();
        assertEquals(0xFE007F33, screen.color.getRGB());
    }

    @Test
    void sizeButtonCycles16To32To64AndClearsTheGrid() {
        open();
        for (int size : new int[] {32, 64, 16}) {
            // The -1 marks the grid so that the asserts can show the size change cleared it.
            screen.pixels[0][0] = -1;
            // The size button sits 200 left of the centre and 67 above the bottom; each press
            // steps 16 to 32, then 64, then back to 16.
            hold(0, screen.f_96543_ / 2 - 200, screen.f_96544_ - 67);
            Main.frame();
            assertEquals(size, screen.pixels.length);
            assertEquals(0, screen.pixels[0][0]);
            assertEquals("Size: " + size + "x" + size, screen.sizeButton.getMessage().getString());
        }
    }

    @Test
    void doneSavesThePngAndMcmetaThenEnablesThePackAndReloads() throws Exception {
        open();
        hold(0, screen.f_96543_ / 2 - 200, screen.f_96544_ - 67);
        Main.frame();
        holdCell(0, 4, 7);
        // Done sits at the centre, 17 above the bottom.
        hold(0, screen.f_96543_ / 2, screen.f_96544_ - 17);
        assertNull(minecraft.f_91080_);
        BufferedImage saved = ImageIO.read(PNG.toFile());
        assertEquals(32, saved.getWidth());
        assertEquals(0xFFFFFFFF, saved.getRGB(4, 7));
        // The painted cell is at x 4, y 7 and its transpose stays 0, so the grid is saved without
        // swapping its axes.
        assertEquals(0, saved.getRGB(7, 4));
        assertTrue(Files.readString(Path.of("resourcepacks/Pack/pack.mcmeta")).contains("\"pack_format\": 15"));
        // The reload is a queued task, so it waits no matter how long the test sleeps and runs on
        // the next frame; pack.mcmeta lets Options keep file/Pack in the selection.
        Thread.sleep(500);
        assertTrue(minecraft.reloads.isEmpty());
        Main.frame();
        assertEquals(List.of(List.of("file/Pack")), minecraft.reloads);
    }

    @Test
    void removeDeletesThePngAndReloadsEvenWithoutOne() throws Exception {
        Files.createDirectories(PNG.getParent());
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "png", PNG.toFile());
        for (int reloads = 1; reloads <= 2; reloads++) {
            open();
            // Remove sits 200 left of the centre and 17 above the bottom; on the second pass no
            // PNG is left, and a reload is still added.
            hold(0, screen.f_96543_ / 2 - 200, screen.f_96544_ - 17);
            assertNull(minecraft.f_91080_);
            assertFalse(Files.exists(PNG));
            assertEquals(reloads, minecraft.reloads.size());
        }
    }

    @Test
    void escapeClosesAndRestoresGuiScale4() {
        open();
        press(GLFW.GLFW_KEY_ESCAPE);
        assertNull(minecraft.f_91080_);
        assertEquals(4, minecraft.f_91066_.m_231928_().m_231551_());
        // Back at scale 4, the GUI is 1920 / 4 = 480 wide.
        assertEquals(480, minecraft.guiWidth);
    }

    @Test
    void genericValueLabelJoinsPrefixAndValue() {
        assertEquals("Red: 7", EditTextureScreen.genericValueLabel(Component.m_237113_("Red"), Component.m_237113_("7")).getString());
    }
}
