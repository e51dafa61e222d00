// Stand-in for the game's PackRepository: the ids of the selected packs.
package net.minecraft.server.packs.repository;

import java.util.List;

public class PackRepository {
    public List<String> selected = List.of();
}
