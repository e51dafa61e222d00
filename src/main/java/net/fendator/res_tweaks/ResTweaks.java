/*
 * Marks an empty class as the Forge mod with the id res_tweaks.
 */
package net.fendator.res_tweaks;

import net.minecraftforge.fml.common.Mod;

@Mod("res_tweaks")
public class ResTweaks {
}
