// Stand-in for the Bukkit API's Player (and the server's player object): only the members the plugin calls, plus getHandle().
package org.bukkit.entity;

import net.minecraft.server.EntityPlayer;
import net.minecraft.server.PacketPlayOutEntityEffect;
import net.minecraft.server.PacketPlayOutEntityVelocity;
import net.minecraft.server.PacketPlayOutPosition;
import net.minecraft.server.PacketPlayOutRemoveEntityEffect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Player extends LivingEntity implements CommandSender {
    private Server server;
    private String name;
    private EntityPlayer handle;
    private final PlayerInventory inventory = new PlayerInventory();
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean op, online, allowFlight, flying, sneaking, sprinting;
    private float walkSpeed = 0.2f, flySpeed = 0.1f;

    /** Host: names the player and gives it its server-side handle (connection, channel). */
    public Player setup(Server server, String name, EntityPlayer handle) {
        this.server = server;
        this.name = name;
        this.handle = handle;
        return this;
    }

    /** The server's player object, as the legacy server's CraftPlayer returns it (reached reflectively). */
    public EntityPlayer getHandle() { return handle; }

    @Override
    public String getName() { return name; }

    public String getDisplayName() { return name; }

    @Override
    public java.util.UUID getUniqueId() { return java.util.UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }

    public Server getServer() { return server; }

    public boolean isOnline() { return online; }

    public void setOnline(boolean b) { online = b; }

    @Override
    public boolean isOp() { return op; }

    public void setOp(boolean b) { op = b; }

    @Override
    public boolean hasPermission(String permission) { return op; }

    @Override
    public void sendMessage(String message) { server.print("[to " + name + "] " + message); }

    public GameMode getGameMode() { return gameMode; }

    public void setGameMode(GameMode m) {
        gameMode = m;
        allowFlight = m == GameMode.CREATIVE || m == GameMode.SPECTATOR;
        flying = flying && allowFlight || m == GameMode.SPECTATOR;
    }

    public boolean getAllowFlight() { return allowFlight; }

    public void setAllowFlight(boolean b) {
        allowFlight = b;
        flying = flying && b;
    }

    public boolean isFlying() { return flying; }

    /**
     * Bukkit throws IllegalArgumentException when asked to fly while flight is not allowed; this
     * stub silently leaves flying off.
     */
    public void setFlying(boolean b) { flying = b && allowFlight; }

    public boolean isSneaking() { return sneaking; }

    public void setSneaking(boolean b) { sneaking = b; }

    public boolean isSprinting() { return sprinting; }

    public void setSprinting(boolean b) { sprinting = b; }

    public float getWalkSpeed() { return walkSpeed; }

    /**
     * No range check here; Bukkit rejects walk speeds outside -1 to 1 with
     * IllegalArgumentException.
     */
    public void setWalkSpeed(float f) { walkSpeed = f; }

    public float getFlySpeed() { return flySpeed; }

    /**
     * Fly speed is likewise stored unchecked, where Bukkit throws for values outside -1 to 1.
     */
    public void setFlySpeed(float f) { flySpeed = f; }

    public PlayerInventory getInventory() { return inventory; }

    public ItemStack getItemInHand() { return inventory.getItemInHand(); }

    @Override
    protected double baseSpeed() { return 0.1; }

    /** Moves the player and tells its client (a position packet out through its channel). */
    @Override
    public boolean teleport(Location l) {
        super.teleport(l);
        PacketPlayOutPosition p = new PacketPlayOutPosition();
        p.x = l.getX();
        p.y = l.getY();
        p.z = l.getZ();
        p.yaw = l.getYaw();
        p.pitch = l.getPitch();
        handle.playerConnection.sendPacket(p);
        return true;
    }

    /** Sets the velocity and tells the client (a velocity packet out through its channel). */
    @Override
    public void setVelocity(Vector v) {
        super.setVelocity(v);
        PacketPlayOutEntityVelocity p = new PacketPlayOutEntityVelocity();
        p.entityId = getEntityId();
        p.x = v.getX();
        p.y = v.getY();
        p.z = v.getZ();
        handle.playerConnection.sendPacket(p);
    }

    @Override
    public boolean addPotionEffect(PotionEffect e) {
        super.addPotionEffect(e);
        PacketPlayOutEntityEffect p = new PacketPlayOutEntityEffect();
        p.entityId = getEntityId();
        p.effect = e.getType().getName();
        p.amplifier = e.getAmplifier();
        p.duration = e.getDuration();
        handle.playerConnection.sendPacket(p);
        return true;
    }

    @Override
    public void removePotionEffect(PotionEffectType t) {
        if (!hasPotionEffect(t)) return;
        super.removePotionEffect(t);
        PacketPlayOutRemoveEntityEffect p = new PacketPlayOutRemoveEntityEffect();
        p.entityId = getEntityId();
        p.effect = t.getName();
        handle.playerConnection.sendPacket(p);
    }
}
