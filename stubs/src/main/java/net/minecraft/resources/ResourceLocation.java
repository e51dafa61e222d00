// Stand-in for the game's ResourceLocation: a namespace and a path.
package net.minecraft.resources;

public class ResourceLocation {
    public final String namespace, path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }
}
