package me.frep.vulcan.spigot;

import java.util.List;

import me.frep.vulcan.spigot.check.AbstractCheck;

import org.bukkit.entity.Player;

/**
 * One player's state: the processors that follow their packets and one instance of every check.
 */
public class PlayerData {
    private final Player player;
    private final long joinTime = System.currentTimeMillis();
    private final PositionProcessor positionProcessor = new PositionProcessor(this);
    private final RotationProcessor rotationProcessor = new RotationProcessor(this);
    private final ActionProcessor actionProcessor = new ActionProcessor(this);
    private final CombatProcessor combatProcessor = new CombatProcessor(this);
    private final ConnectionProcessor connectionProcessor = new ConnectionProcessor();
    private final ExemptProcessor exemptProcessor = new ExemptProcessor(this);
    private final InventoryProcessor inventoryProcessor = new InventoryProcessor();
    private final TickProcessor tickProcessor = new TickProcessor();
    private final List<AbstractCheck> checks;

    public PlayerData(Player player) {
        this.player = player;
        this.checks = PlayerDataManager.createChecks(this);
    }

    /** Updates the processors with the packet, then hands it to every check. */
    public void handle(Packet packet) {
        positionProcessor.handle(packet);
        rotationProcessor.handle(packet);
        actionProcessor.handle(packet);
        combatProcessor.handle(packet);
        connectionProcessor.handle(packet);
        inventoryProcessor.handle(packet);
        for (AbstractCheck check : checks) {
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

    public CombatProcessor getCombatProcessor(Object[] args) {
        return combatProcessor;
    }

    public ConnectionProcessor getConnectionProcessor(Object... args) {
        return connectionProcessor;
    }

    public ExemptProcessor getExemptProcessor(Object[] args) {
        return exemptProcessor;
    }

    public InventoryProcessor getInventoryProcessor(Object... args) {
        return inventoryProcessor;
    }

    public TickProcessor getTickProcessor(Object... args) {
        return tickProcessor;
    }
}
