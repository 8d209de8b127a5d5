/*
 * Holds one player's state: the player, the join time, processors built around this instance, the
 * last dig and use-entity packets, and the checks built once in the constructor. handle is the
 * single entry point. It records the packets it keeps, updates the processors in a fixed order,
 * and only then passes the packet to each check with Config.KEY in front. The violation getters
 * add up check violations, choosing checks by the package prefix of their class names.
 */
package me.frep.vulcan.spigot;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInBlockDig;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInUseEntity;

import java.util.List;

import me.frep.vulcan.spigot.check.AbstractCheck;

import org.bukkit.entity.Player;

/**
 * One player's state: the processors that follow their packets and one instance of every check.
 */
public class PlayerData {
    /**
     * This is the dotted form of the package that PlayerDataManager lists in slash form.
     */
    private static final String CHECKS = "me.frep.vulcan.spigot.check.impl.";
    private final Player player;
    /**
     * Read once, when the instance is built, as milliseconds since the epoch.
     */
    private final long joinTime = System.currentTimeMillis();
    /**
     * Field initializers run before the constructor body, so processors given this see player and
     * checks still null while they are being built.
     */
    private final PositionProcessor positionProcessor = new PositionProcessor(this);
    private final RotationProcessor rotationProcessor = new RotationProcessor(this);
    private final ActionProcessor actionProcessor = new ActionProcessor(this);
    private final ClickProcessor clickProcessor = new ClickProcessor(this);
    private final CombatProcessor combatProcessor = new CombatProcessor(this);
    private final ConnectionProcessor connectionProcessor = new ConnectionProcessor(this);
    private final ExemptProcessor exemptProcessor = new ExemptProcessor(this);
    private final EffectProcessor effectProcessor = new EffectProcessor(this);
    private final InventoryProcessor inventoryProcessor = new InventoryProcessor();
    private final TickProcessor tickProcessor = new TickProcessor();
    private final VelocityProcessor velocityProcessor = new VelocityProcessor(this);
    /** The last block dig packet the player sent. */
    private Object lastBlockDig;
    private Vulcan_WrappedPacketInUseEntity useEntityWrapper;
    private final List<AbstractCheck> checks;

    public PlayerData(Player player) {
        this.player = player;
        // Each check is built with this instance; at that moment, every field except checks is
        // already set.
        this.checks = PlayerDataManager.createChecks(this);
    }

    /** Updates the processors with the packet, then hands it to every check. */
    public void handle(Packet packet) {
        if (packet.isBlockDig(new Object[0])) {
            // Stored before any processor runs, so processors handling this packet already see it
            // through getBlockDigWrapper.
            lastBlockDig = packet.getRawPacket(new Object[0]);
        }
        // The processors run in this fixed order for every packet, and all of them run before any
        // check.
        connectionProcessor.handle(packet);
        effectProcessor.handle(packet);
        velocityProcessor.handle(packet);
        positionProcessor.handle(packet);
        rotationProcessor.handle(packet);
        actionProcessor.handle(packet);
        clickProcessor.handle(packet);
        combatProcessor.handle(packet);
        // This is set after the combat processor runs, so during that call getUseEntityWrapper
        // still returns the previous use-entity packet's wrapper.
        if (packet.isUseEntity(new Object[0])) {
            useEntityWrapper = packet.getUseEntityWrapper(new Object[0]);
        }
        inventoryProcessor.handle(packet);
        for (AbstractCheck check : checks) {
            // Checks run in list order, which follows the sorted class names from
            // PlayerDataManager, and each one gets its own new argument array.
            check.handle(new Object[]{Config.KEY, packet});
        }
    }

    public Player getPlayer(Object... args) {
        return player;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public List<AbstractCheck> getChecks() {
        return checks;
    }

    public PositionProcessor getPositionProcessor(Object[] args) {
        return positionProcessor;
    }

    public RotationProcessor getRotationProcessor(Object[] args) {
        return rotationProcessor;
    }

    public ActionProcessor getActionProcessor(Object[] args) {
        return actionProcessor;
    }

    public ClickProcessor getClickProcessor(Object[] args) {
        return clickProcessor;
    }

    public CombatProcessor getCombatProcessor(Object[] args) {
        return combatProcessor;
    }

    public ConnectionProcessor getConnectionProcessor(Object[] args) {
        return connectionProcessor;
    }

    public ExemptProcessor getExemptProcessor(Object[] args) {
        return exemptProcessor;
    }

    /** The wrapper of the last use-entity packet the player sent. */
    public Vulcan_WrappedPacketInUseEntity getUseEntityWrapper(Object[] args) {
        return useEntityWrapper;
    }

    /** The last block dig packet the player sent (a wrapper over nothing before the first). */
    public Vulcan_WrappedPacketInBlockDig getBlockDigWrapper(Object[] args) {
        // Before the first dig packet, this wraps null.
        return new Vulcan_WrappedPacketInBlockDig(lastBlockDig);
    }

    public InventoryProcessor getInventoryProcessor(Object... args) {
        return inventoryProcessor;
    }

    public TickProcessor getTickProcessor(Object... args) {
        return tickProcessor;
    }

    public EffectProcessor getEffectProcessor(Object[] args) {
        return effectProcessor;
    }

    public VelocityProcessor getVelocityProcessor(Object[] args) {
        return velocityProcessor;
    }

    /**
     * The violations of the player's checks in a category: checks whose package starts with it (all for ""),
     * the Improbable checks, which read these sums, left out.
     */
    private int getViolations(String category) {
        // A prefix match means "combat." also counts the autoclicker checks, and "" counts every
        // check under the checks package.
        int sum = 0;
        for (AbstractCheck check : checks) {
            String name = check.getClass().getName();
            // For example, with "player.", a class ending in player.scaffold.X is counted, while
            // one under player.improbable. never is, so those checks never add to their own
            // inputs.
            if (name.startsWith(CHECKS + category) && !name.startsWith(CHECKS + "player.improbable.")) {
                sum += check.getViolations();
            }
        }
        return sum;
    }

    public int getAutoClickerViolations() {
        return getViolations("combat.autoclicker.");
    }

    public int getCombatViolations() {
        return getViolations("combat.");
    }

    public int getMovementViolations() {
        return getViolations("movement.");
    }

    public int getPlayerViolations() {
        return getViolations("player.");
    }

    public int getScaffoldViolations() {
        return getViolations("player.scaffold.");
    }

    public int getTotalViolations() {
        return getViolations("");
    }
}
