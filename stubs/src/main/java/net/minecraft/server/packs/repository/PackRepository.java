// Stand-in for the game's PackRepository: the ids of the selected packs.
package net.minecraft.server.packs.repository;

import java.util.List;

public class PackRepository {
    public volatile List<String> selected = List.of();
}
