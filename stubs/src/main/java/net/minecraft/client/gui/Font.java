// Stand-in for the game's Font: the type only.
package net.minecraft.client.gui;

public class Font {
}
