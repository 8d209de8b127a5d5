package me.frep.vulcan.spigot.check;

import me.frep.vulcan.spigot.Config;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.VulcanPlugin;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public abstract class AbstractCheck {

    /**
     * The checks' flow-state holder: null on the real path.
     */
    private static String[] flags;

    protected final PlayerData data;
    protected final PlayerData playerData;
    protected final double maxBuffer;
    protected final VulcanPlugin plugin = VulcanPlugin.INSTANCE;
    private final CheckInfo info;
    private double buffer;
    private int violations;

    public AbstractCheck(PlayerData data) {
        this.data = data;
        this.playerData = data;
        // Null on a subclass without @CheckInfo, and the next line then throws a
        // NullPointerException.
        this.info = getClass().getAnnotation(CheckInfo.class);
        // Name and type join with no space: "Aim" and 'B' give "AimB".
        this.maxBuffer = Config.getMaxBuffer(info.name() + info.type());
    }

    public static String[] getFlags() {
        return flags;
    }

    public static void setFlags(final String[] value) {
        flags = value;
    }

    /** The check's one handler: args[0] is the caller's key, args[1] the packet. */
    public abstract void handle(Object[] args);

    public CheckInfo getCheckInfo() {
        return info;
    }

    public int getViolations() {
        return violations;
    }

    public double getBuffer() {
        return buffer;
    }

    /** Server ticks since the player joined. */
    public int getTicks(Object... args) {
        return data.getTickProcessor(args).getTicks(args);
    }

    public double increaseBuffer(Object... args) {
        // args[1], when given, must be a Number and is the amount added; without it 1 is added.
        // Never above 10000.
        return buffer = Math.min(10000.0D, buffer + (args.length > 1 ? ((Number) args[1]).doubleValue() : 1.0D));
    }

    public double decreaseBuffer(Object... args) {
        // Always takes 0.25 and never goes below 0; args is ignored.
        return buffer = Math.max(0.0D, buffer - 0.25D);
    }

    public double decayBuffer(Object[] args) {
        // A slower fall than decreaseBuffer: 20 calls undo one default increase of 1.
        return buffer = Math.max(0.0D, buffer - 0.05D);
    }

    public void resetBuffer(Object[] args) {
        buffer = 0.0D;
    }

    /**
     * Whether the player moves in ways that the movement checks leave alone: flying, gliding, riding, in creative
     * or spectator mode, or dead.
     */
    public boolean isIgnored(Object[] args) {
        Player player = data.getPlayer();
        return player.isFlying() || player.isGliding() || player.isInsideVehicle() || player.isDead()
                || player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR;
    }

    /** Whether the server moved the player and the client has not yet come to that place. */
    public boolean isTeleporting(Object[] args) {
        return data.getActionProcessor(new Object[0]).isTeleporting(args);
    }

    /** Whether the player may bypass the check (the bypass permission, for this check or all). */
    public boolean isBypassing(Object... args) {
        // "Auto Clicker" and 'A' give "autoclickera".
        String check = (info.name() + info.type()).replace(" ", "").toLowerCase();
        return data.getPlayer().hasPermission(Config.BYPASS_PERMISSION + check)
                || data.getPlayer().hasPermission(Config.BYPASS_PERMISSION + "*");
    }

    public boolean isExempt(Object... args) {
        return data.getExemptProcessor(new Object[0]).isExempt(args);
    }

    /** Ticks since the player last attacked. */
    public int hitTicks(Object[] args) {
        return data.getCombatProcessor(new Object[0]).getHitTicks(new Object[0]);
    }

    /** Whether the player attacked less than args[1] ticks ago. */
    public boolean hasRecentlyAttacked(Object[] args) {
        // args[1] must be a Number. With 20, an attack 19 ticks ago counts and one 20 ticks ago
        // does not.
        return hitTicks(args) < ((Number) args[1]).intValue();
    }

    /** Raises the check's violations and alerts: args[1], when given, is the check's info. */
    public void fail(Object... args) {
        // Violations only grow; nothing in this class lowers them.
        violations++;
        // Without args[1] the details slot holds an empty string.
        Object details = args.length > 1 ? args[1] : "";
        Player player = data.getPlayer();
        // ALERT_FORMAT receives five values in this order: player, name, type, violations,
        // details.
        String alert = String.format(Config.ALERT_FORMAT, player.getName(), info.name(), info.type(), violations,
                details);
        Bukkit.getConsoleSender().sendMessage(alert);
        for (Player staff : Bukkit.getOnlinePlayers()) {
            if (staff.hasPermission(Config.ALERTS_PERMISSION)) {
                staff.sendMessage(alert);
            }
        }
    }
}
