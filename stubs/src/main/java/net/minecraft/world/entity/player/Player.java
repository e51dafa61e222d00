// Stand-in for the game's Player: what it holds; closing its screen.
package net.minecraft.world.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Player {
    /**
     * The off hand always holds air in this stub.
     */
    private final ItemStack mainHand, offHand = new ItemStack(new Item("minecraft:air"));

    public Player(ItemStack mainHand) {
        this.mainHand = mainHand;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public void m_6915_() {
        Minecraft.m_91087_().m_91152_(null);
    }
}
