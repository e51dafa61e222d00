// Stand-in for the game's GuiGraphics: draws on a BufferedImage.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private static final Map<String, BufferedImage> TEXTURES = new HashMap<>();
    private final Graphics2D graphics;

    public GuiGraphics(BufferedImage image) {
        graphics = image.createGraphics();
        graphics.setFont(graphics.getFont().deriveFont(9f));
    }

    /**
     * u, v and the texture size are ignored and the whole image is scaled into the box, unlike the
     * game, which draws only the region at u, v.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        try {
            String name = "/assets/" + texture.namespace + "/" + texture.path;
            BufferedImage image = TEXTURES.get(name);
            if (image == null) {
                TEXTURES.put(name, image = ImageIO.read(GuiGraphics.class.getResource(name)));
            }
            graphics.drawImage(image, x, y, width, height, null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void m_280653_(Font font, Component text, int x, int y, int rgb) {
        String s = text.getString();
        graphics.setColor(new Color(rgb));
        graphics.drawString(s, x - graphics.getFontMetrics().stringWidth(s) / 2, y + graphics.getFontMetrics().getAscent());
    }
}
