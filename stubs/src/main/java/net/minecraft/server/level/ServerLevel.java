// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.world.level.*;

public class ServerLevel extends Level {
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel() { super(false); }
    public List<ServerPlayer> players() { return players; }
    /**
     * Ticks only players, unlike Minecraft's full world tick.
     */
    public void tick() { for (ServerPlayer player : List.copyOf(players)) player.tick(); }
}
