// Stand-in for the Bukkit API's World: blocks by material per coordinate (a flat stone floor at y=63), entities, game rules.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class World {
    public static final int FLOOR_Y = 63;
    public static final int FLOOR_RADIUS = 256;

    private final Server server;
    private final String name;
    private final Map<Long, Material> blocks = new HashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<GameRule<?>, Object> rules = new HashMap<>();

    public World(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public String getName() { return name; }

    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

    public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }

    public int getMaxHeight() { return 256; }

    /** The stand-in world has generated (and keeps loaded) the chunks over its floor, and no others. */
    public boolean isChunkLoaded(int x, int z) { return Math.abs(x) <= FLOOR_RADIUS >> 4 && Math.abs(z) <= FLOOR_RADIUS >> 4; }

    @SuppressWarnings("unchecked")
    public <T> T getGameRuleValue(GameRule<T> rule) { return (T) rules.getOrDefault(rule, rule.getDefault()); }

    public <T> boolean setGameRule(GameRule<T> rule, T value) {
        rules.put(rule, value);
        return true;
    }

    public List<Entity> getEntities() { return new ArrayList<>(entities.values()); }

    public List<Player> getPlayers() { return new ArrayList<>(server.players().values()); }

    // ---- host side ----

    public Material getType(int x, int y, int z) {
        Material m = blocks.get(key(x, y, z));
        if (m != null) return m;
        return y == FLOOR_Y && Math.abs(x) <= FLOOR_RADIUS && Math.abs(z) <= FLOOR_RADIUS ? Material.STONE : Material.AIR;
    }

    public void setType(int x, int y, int z, Material m) { blocks.put(key(x, y, z), m); }

    /** Host: entities by id (players included). */
    public Map<Integer, Entity> entities() { return entities; }

    public Server getServer() { return server; }

    private static long key(int x, int y, int z) {
        return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFF);
    }
}
