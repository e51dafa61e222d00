// Stand-in for the game's Item, made from its id.
package net.minecraft.world.item;

public class Item {
    private final String namespace, path;

    public Item(String id) {
        int colon = id.indexOf(':');
        namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        path = id.substring(colon + 1);
    }

    public String getCreatorModId(ItemStack stack) {
        return namespace;
    }

    @Override
    public String toString() {
        return path;
    }
}
