/*
 * Pixel editor for the texture of the item in the player's main hand, opened by pressing K while
 * f_91080_ is null. On open it loads resourcepacks/Pack/assets/<mod>/textures/item/<item>.png into
 * the pixels grid if that file can be read. Each frame the render method draws the grid, applies
 * the held mouse button (paint, erase or pick), rebuilds the color from the four slider channels
 * and rebuilds the size button. Confirm writes the grid to that PNG with a pack.mcmeta and, after
 * a short timer, adds file/Pack and reloads; remove deletes the PNG and reloads. guiScaleLowered
 * ties the first frame's scale change to the restore done by confirm, remove and close.
 */
package net.fendator.res_tweaks.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Timer;
import java.util.TimerTask;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class EditTextureScreen extends Screen {
    public EditTextureScreen() {
        super(Component.m_237113_(""));
    }

    @SubscribeEvent
    public static void onKey(InputEvent.Key event) {
        // Only the press action counts, not repeat or release, and only while f_91080_ is null, so
        // the key does nothing when a screen is already set.
        if (event.getKey() == GLFW.GLFW_KEY_K && event.getAction() == GLFW.GLFW_PRESS && Minecraft.m_91087_().f_91080_ == null) {
            Minecraft.m_91087_().m_91152_(new EditTextureScreen());
        }
    }

    /**
     * cellSize is recomputed from textureSize every frame so the grid stays 192 pixels wide for
     * each size the size button cycles through: 16*12, 32*6 and 64*3.
     */
    int textureSize = 16, cellSize = 12;
    /**
     * Indexed [x][y] and holding ARGB ints; 0 marks an empty cell that is neither drawn nor
     * written to the PNG, so a fully transparent black color also counts as empty.
     */
    int[][] pixels = new int[textureSize][textureSize];

	String itemModID = "";
    String item = "";
	/**
	 * Channel values from 0 to 255, set by the sliders and the eyedropper; color is rebuilt from
	 * them at the end of every frame.
	 */
	int red=255, blue=255, green=255, alpha=255;
	Color color = new Color(255, 255, 255, 255);
    AbstractWidget colorRedBut, colorBlueBut, colorGreenBut, colorAlphaBut, sizeButton;
	@Override
	protected void m_7856_() {
		super.m_7856_();
        m_169413_();
		Player p = Minecraft.m_91087_().f_91074_;
		ItemStack stack = p.m_21120_(InteractionHand.MAIN_HAND);

        //Texture
        this.item = stack.m_41720_()+"";
        // item is the string form of the held item and itemModID comes from getCreatorModId;
        // together they form every PNG path used by this screen.
        this.itemModID = stack.m_41720_().getCreatorModId(stack);

        // The loop bound is read again on each pass, so once the first cell resizes textureSize
        // the loops cover the whole image. Example: a 32x16 PNG gives textureSize 32, and rows 16
        // to 31 are set to 0. If the file can't be read, each IOException is skipped and the grid
        // stays a blank 16x16.
        for(int h = 0; h < textureSize; h++){
            for(int v = 0; v < textureSize; v++){
                try {
                    // The file is read again for every cell, but only the read for cell 0,0
                    // resizes the array.
                    BufferedImage img = ImageIO.read(new File("resourcepacks/Pack/assets/"+itemModID+"/textures/item/" + this.item + ".png"));
                    if (h == 0 && v == 0) {
                        pixels = new int[textureSize = Math.max(img.getWidth(), img.getHeight())][textureSize];
                    }
                    pixels[h][v] = h < img.getWidth() && v < img.getHeight() ? img.getRGB(h,v) : 0;
                } catch (IOException ignored) {
                }
            }
        }

        addColorChange();

		// Confirm writes the files first, then calls m_6915_ on the player, then restores the
		// scale if this screen lowered it.
		m_142416_(Button.m_253074_(CommonComponents.f_130655_, (click) -> {
            createTexture(p);
            p.m_6915_();

            // The render pass lowered the GUI scale from 4 to 3, so set it back before leaving.
            if (guiScaleLowered) {
                Minecraft.m_91087_().f_91066_.m_231928_().m_231514_(4);
                f_96541_.f_91066_.m_92169_();
                f_96541_.m_5741_();
            }
        }).m_252987_(f_96543_ / 2 - 100, f_96544_ - 27, 200, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("gui.res_tweaks.remove_button"), (click) -> {
            p.m_6915_();

            try {
                // Deleting a missing file throws; the message is printed and the reload below
                // still runs.
                Files.delete(Path.of("resourcepacks/Pack/assets/" + itemModID + "/textures/item/" + this.item + ".png"));
            } catch (IOException e) {
                System.out.println(e.getMessage());
            }
            Minecraft.m_91087_().m_91391_();

            if (guiScaleLowered) {
                Minecraft.m_91087_().f_91066_.m_231928_().m_231514_(4);
                f_96541_.f_91066_.m_92169_();
                f_96541_.m_5741_();
            }
        }).m_252987_(f_96543_ / 2 - 250, f_96544_ - 27, 100, 20).m_253136_());
        // Cycles 16, 32, 64 and back to 16, then allocates a fresh zeroed grid, so any loaded or
        // drawn pixels are discarded. Any other size leaves textureSize unchanged but still clears
        // the grid. The render method replaces this button on its first frame.
        sizeButton = Button.m_253074_(Component.m_237115_("gui.res_tweaks.size").m_130946_(" " + this.textureSize + "x" + this.textureSize), (push) -> {
            if(this.textureSize == 16){
                this.textureSize = 32;
            }else if(this.textureSize == 32){
                this.textureSize = 64;
            }else if(this.textureSize == 64){
                this.textureSize = 16;
            }
            pixels = new int[textureSize][textureSize];
        }).m_252987_(f_96543_ / 2 - 250, f_96544_ - 27 - 50, 100, 20).m_253136_();
        this.m_142416_(sizeButton);
	}

    public static Component genericValueLabel(Component prefix, Component value) {
        return Component.m_237110_("options.generic_value", prefix, value);
    }

    /**
     * Truncates toward zero; the sliders pass value*255, so 0.5 becomes 127.5 and shows as 127.
     */
    private static Component intValueLabel(Component prefix, double value) {
        return Component.m_237110_("options.generic_value", prefix, (int)(value));
    }

    private void createTexture(Player p) {

        // mkdirs creates the whole assets/<mod>/textures/item chain so the PNG write below has a
        // folder to go into.
        File theDir = new File("resourcepacks/Pack/assets/" + itemModID + "/textures/item");
        if (!theDir.exists()) {
            theDir.mkdirs();
        }

        try {
            // pack.mcmeta is rewritten on every confirm, replacing any existing file.
            FileWriter myWriter = new FileWriter("resourcepacks/Pack/pack.mcmeta");
            myWriter.write("{\n" +
                    "  \"pack\": {\n" +
                    "    \"pack_format\": 15,\n" +
                    "    \"description\": \"Your pack\"\n" +
                    "  }\n" +
                    '}');
            myWriter.close();
        } catch (IOException e) {
            System.out.println(e.getMessage());
        }

        // Cells holding 0 are skipped and stay transparent in the new image. Every other cell is
        // drawn as one pixel, and the true flag makes Color keep its alpha.
        BufferedImage bufferedImage = new BufferedImage(textureSize, textureSize, BufferedImage.TYPE_INT_ARGB_PRE);
        Graphics2D g = bufferedImage.createGraphics();
        for(int h = 0; h < textureSize; h++){
            for(int v = 0; v < textureSize; v++){
                if(pixels[h][v]!=0){
                    g.setColor(new Color(pixels[h][v], true));
                    g.fillRect(h, v, 1, 1);
                }
            }
        }
        try {
            ImageIO.write(bufferedImage, "png", new File("resourcepacks/Pack/assets/"+itemModID+"/textures/item/"+item+".png"));
        } catch (IOException e) {
            System.out.println(e.getMessage());
        }

        // A new timer is made on each confirm; the task cancels it after its single run so the
        // timer's thread ends.
        Timer timer = new Timer();

        // Enables the pack and reloads resources shortly after the texture is written
        TimerTask tt = new TimerTask() {

            @Override
            public void run() {
                // The work is passed to execute rather than done on the timer thread. It adds
                // file/Pack to f_92117_, passes m_91099_ to m_92145_ and m_274546_, then calls
                // m_91391_, the same call remove makes after deleting the file.
                Minecraft.m_91087_().execute(() -> {
                    Minecraft.m_91087_().f_91066_.f_92117_.add("file/Pack");
                    Minecraft.m_91087_().f_91066_.m_92145_(Minecraft.m_91087_().m_91099_());
                    Minecraft.m_91087_().f_91066_.m_274546_(Minecraft.m_91087_().m_91099_());
                    Minecraft.m_91087_().m_91391_();
                });
                timer.cancel();
            }
        };

        // Runs the task once, 111 milliseconds after the texture is written.
        timer.schedule(tt, 111);
    }

    private void addColorChange(){
        int x = this.f_96543_ / 2; int y = this.f_96544_ / 2;
        // Each slider starts at 1d, which its label shows as 255. The callback truncates v*255, so
        // a slider at 0.25 sets the channel to 63.
        OptionInstance<Double> colorRed = new OptionInstance<>("Red", OptionInstance.m_231498_(), (component, value) -> intValueLabel(component, value*255d), OptionInstance.UnitDouble.INSTANCE, 1d, (value) -> {
        });
        // The sliders form a column at x+150, each 100 wide and 25 pixels apart, in the order red,
        // green, blue, alpha.
        colorRedBut = colorRed.m_261194_(Minecraft.m_91087_().f_91066_, x + 150, y, 100, (v) -> red = (int) (v * 255d));
        m_142416_(colorRedBut);

        OptionInstance<Double> colorGreen = new OptionInstance<>("Green", OptionInstance.m_231498_(), (component, value) -> intValueLabel(component, value*255d), OptionInstance.UnitDouble.INSTANCE, 1d, (value) -> {
        });
        colorGreenBut = colorGreen.m_261194_(Minecraft.m_91087_().f_91066_, x + 150, y + 25, 100, (v) -> green = (int) (v * 255d));
        m_142416_(colorGreenBut);

        OptionInstance<Double> colorBlue = new OptionInstance<>("Blue", OptionInstance.m_231498_(), (component, value) -> intValueLabel(component, value*255d), OptionInstance.UnitDouble.INSTANCE, 1d, (value) -> {
        });
        colorBlueBut = colorBlue.m_261194_(Minecraft.m_91087_().f_91066_, x + 150, y + 50, 100, (v) -> blue = (int) (v * 255d));
        m_142416_(colorBlueBut);

        OptionInstance<Double> colorAlpha = new OptionInstance<>("Alpha", OptionInstance.m_231498_(), (component, value) -> intValueLabel(component, value*255d), OptionInstance.UnitDouble.INSTANCE, 1d, (value) -> {
        });
        colorAlphaBut = colorAlpha.m_261194_(Minecraft.m_91087_().f_91066_, x + 150, y + 75, 100, (v) -> alpha = (int) (v * 255d));
        m_142416_(colorAlphaBut);
    }

    /**
     * Set only by the first render that finds the value at 4; it guards the restore in confirm,
     * remove and close.
     */
    boolean guiScaleLowered = false;
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {



        // Sizes other than 16, 32 and 64 keep whatever cellSize was last set.
        if(textureSize == 64){
            cellSize = 3;
        }else if(textureSize == 32){
            cellSize = 6;
        }else if(textureSize == 16){
            cellSize = 12;
        }

        m_280273_(guiGraphics);

        int x = this.f_96543_ / 2;
        int y = this.f_96544_ / 2;
        // Done once per screen. The flag stops it from repeating and lets confirm, remove and close
        // restore 4.
        if(Minecraft.m_91087_().f_91066_.m_231928_().m_231551_() == 4 && !guiScaleLowered){
            Minecraft.m_91087_().f_91066_.m_231928_().m_231514_(3);
            f_96541_.f_91066_.m_92169_();
            f_96541_.m_5741_();
            guiScaleLowered = true;
        }

		// Обводка
		guiGraphics.m_280163_(new ResourceLocation("res_tweaks", "textures/gui/border.png"), x - 99, y - 99, 0.0f, 0.0f, 198, 198, 198, 198);
        // The grid image and the cells start at x - cellSize*(textureSize/2), which is x-96 for
        // all three sizes. The border drawn above starts at x-99 and is 198 wide, leaving a 3
        // pixel margin on each side.
        guiGraphics.m_280163_(new ResourceLocation("res_tweaks", "textures/gui/layer.png"), x - (cellSize * (textureSize/2)), y - (cellSize * (textureSize/2)), 0.0f, 0.0f, cellSize * (textureSize), cellSize * (textureSize), cellSize * (textureSize), cellSize * (textureSize));

        for (int v = 0; v < textureSize; ++v) {
            for (int h = 0; h < textureSize; ++h) {
                if(pixels[h][v]!=0){
                    // Cell h spans x + h*cellSize - 96 to that plus cellSize. At size 16, cell
                    // 15 covers x+84 to x+96.
                    guiGraphics.m_280509_(x + (h * cellSize) - (cellSize * (textureSize/2)), y + (v * cellSize) - (cellSize * (textureSize/2)), x + (h * cellSize) - (cellSize * (textureSize/2)) + cellSize, y + (v * cellSize) - (cellSize * (textureSize/2)) + cellSize ,pixels[h][v]);
                }
                // The hit test is half-open, so a mouse on a shared edge falls in only one cell,
                // and the hovered cell is drawn again in the current color as a preview. Example
                // at size 64: mouseX = x-86 is 10 pixels into the grid, and 10/3 gives cell 3.
                if(mouseX >= x + (h * cellSize) - (cellSize * (textureSize/2)) && mouseX < x + (h * cellSize) - (cellSize * (textureSize/2)) + cellSize  && mouseY >= y + (v * cellSize) - (cellSize * (textureSize/2)) && mouseY < y + (v * cellSize) - (cellSize * (textureSize/2)) + cellSize ){
                    guiGraphics.m_280509_(x + (h * cellSize) - (cellSize * (textureSize/2)), y + (v * cellSize) - (cellSize * (textureSize/2)), x + (h * cellSize) - (cellSize * (textureSize/2)) + cellSize, y + (v * cellSize) - (cellSize * (textureSize/2)) + cellSize ,color.getRGB());
                }

            }
        }

		// Button state is polled every frame, so holding a button paints or erases as the mouse
		// drags. Only the first one found held is handled.
		if (GLFW.glfwGetMouseButton(Minecraft.m_91087_().m_91268_().m_85439_(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS) {
			// Штриховка
			for (int v = 0; v < textureSize; ++v) {
				for (int h = 0; h < textureSize; ++h) {
					if (mouseX >= x + (h * cellSize) - (cellSize * (textureSize/2)) && mouseX < x + (h * cellSize) - (cellSize * (textureSize/2)) + cellSize  && mouseY >= y + (v * cellSize) - (cellSize * (textureSize/2)) && mouseY < y + (v * cellSize) - (cellSize * (textureSize/2)) + cellSize ) {
						// Paints with color as it was left at the end of the previous frame.
						pixels[h][v] = color.getRGB();
					}
				}
			}
		} else if (GLFW.glfwGetMouseButton(Minecraft.m_91087_().m_91268_().m_85439_(), GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_PRESS) {
			// ЛАСТИК
			for (int v = 0; v < textureSize; ++v) {
				for (int h = 0; h < textureSize; ++h) {
					if (mouseX >= x + (h * cellSize) - (cellSize * (textureSize/2)) && mouseX < x + (h * cellSize) - (cellSize * (textureSize/2)) + cellSize  && mouseY >= y + (v * cellSize) - (cellSize * (textureSize/2)) && mouseY < y + (v * cellSize) - (cellSize * (textureSize/2)) + cellSize ) {
						// Setting 0 makes the cell empty, so it is skipped both on screen and in
						// the written PNG.
						pixels[h][v] = 0;
					}
				}
			}
		} else if (GLFW.glfwGetMouseButton(Minecraft.m_91087_().m_91268_().m_85439_(), GLFW.GLFW_MOUSE_BUTTON_MIDDLE) == GLFW.GLFW_PRESS) {
			// Пипетка
			for (int v = 0; v < textureSize; ++v) {
				for (int h = 0; h < textureSize; ++h) {
					if (mouseX >= x + (h * cellSize) - (cellSize * (textureSize/2)) && mouseX < x + (h * cellSize) - (cellSize * (textureSize/2)) + cellSize  && mouseY >= y + (v * cellSize) - (cellSize * (textureSize/2)) && mouseY < y + (v * cellSize) - (cellSize * (textureSize/2)) + cellSize ) {
						// Picking an empty cell gives 0 for all four channels. The sliders are
						// removed and rebuilt by addColorChange, starting again at 1d, while the
						// channel fields keep the picked values until a slider is moved.
						color = new Color(pixels[h][v], true);
                        red = color.getRed();
                        green = color.getGreen();
                        blue = color.getBlue();
                        alpha = color.getAlpha();
                        m_169411_(colorRedBut);
                        m_169411_(colorGreenBut);
                        m_169411_(colorBlueBut);
                        m_169411_(colorAlphaBut);

                        addColorChange();
					}
				}
			}
		}
		// Rebuilt every frame from the channels, so a slider move or a pick is used for painting
		// from the next frame.
		color = new Color(red, green, blue, alpha);


		// A 48x48 swatch of the current color, centered on (x+200, y-50).
		guiGraphics.m_280509_(x + 200 - 24, y - 50 - 24, x + 200+24, y - 50 + 24,color.getRGB());


		// The outer labels are offset from x by 20 plus 5 pixels per character of their own text,
		// so longer labels move further out from the middle one.
		guiGraphics.m_280653_(this.f_96547_, Component.m_237115_("gui.res_tweaks.lb"), x - 20 - (Component.m_237115_("gui.res_tweaks.lb").getString().length()*5), y -140, 16777215);
		guiGraphics.m_280653_(this.f_96547_, Component.m_237115_("gui.res_tweaks.rb"), x, y -140, 16777215);
		guiGraphics.m_280653_(this.f_96547_, Component.m_237115_("gui.res_tweaks.mb"), x + 20 + (Component.m_237115_("gui.res_tweaks.mb").getString().length()*5), y -140, 16777215);

        // The size button is removed and rebuilt every frame so its label follows textureSize;
        // this copy uses ": " where the one from init used a space.
        m_169411_(sizeButton);

        sizeButton = Button.m_253074_(Component.m_237115_("gui.res_tweaks.size").m_130946_(": " + this.textureSize + "x" + this.textureSize), (push) -> {
            if(this.textureSize == 16){
                this.textureSize = 32;
            }else if(this.textureSize == 32){
                this.textureSize = 64;
            }else if(this.textureSize == 64){
                this.textureSize = 16;
            }
            pixels = new int[textureSize][textureSize];
        }).m_252987_(f_96543_ / 2 - 250, f_96544_ - 27 - 50, 100, 20).m_253136_();
        this.m_142416_(sizeButton);


		// Called after the grid and swatch are drawn, so anything super draws lands on top of
		// them.
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
	}

	@Override
	public void m_7379_() {

		// Restores 4 only if this screen lowered it, so a scale that was already 3 when the screen
		// opened is left unchanged.
		if (guiScaleLowered) {
			Minecraft.m_91087_().f_91066_.m_231928_().m_231514_(4);
			f_96541_.f_91066_.m_92169_();
			f_96541_.m_5741_();
		}
		super.m_7379_();
	}
}
