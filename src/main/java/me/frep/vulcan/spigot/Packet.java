/*
 * Wraps either a raw packet with its direction or a Bukkit event, and names it by the simple class
 * name taken when it is built. Each is* predicate compares that name with one fixed packet or
 * event class name. isServerHeldItemSlot and isTeleport need an outgoing packet; the others need
 * an incoming one. Events always count as incoming. Each wrapper getter builds a new wrapper over
 * the raw packet on every call; for a Packet built from an event, that raw packet is null.
 */
package me.frep.vulcan.spigot;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacket;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInBlockDig;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInUseEntity;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInEntityAction;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_EntityUseAction;

import org.bukkit.event.Event;

/**
 * A raw packet of the host's, in either direction, or a Bukkit event that takes the same road.
 */
public class Packet {
    /**
     * The constructor that ran decides which of rawPacket and event is set; the other stays null.
     */
    private final Object rawPacket;
    private final Event event;
    private final boolean outgoing;
    private final String type;

    public Packet(Object rawPacket, boolean outgoing) {
        this.rawPacket = rawPacket;
        this.event = null;
        this.outgoing = outgoing;
        // Only the simple name is kept, so matching ignores the package. A null rawPacket throws a
        // NullPointerException here.
        this.type = rawPacket.getClass().getSimpleName();
    }

    public Packet(Event event) {
        this.rawPacket = null;
        this.event = event;
        // Events are never outgoing, so only incoming predicates can match them;
        // isServerHeldItemSlot and isTeleport never can.
        this.outgoing = false;
        this.type = event.getClass().getSimpleName();
    }

    /**
     * Both the direction and the name must match; an outgoing packet with an incoming name gives
     * false.
     */
    private boolean isIncoming(String name) {
        return !outgoing && type.equals(name);
    }

    public boolean isOutgoing() {
        return outgoing;
    }

    public Object getRawPacket(Object[] args) {
        return rawPacket;
    }

    public Vulcan_WrappedPacket getWrapper(Object[] args) {
        // Builds a new wrapper on each call. Callers that read several fields may keep one wrapper
        // instead of calling again.
        return new Vulcan_WrappedPacket(rawPacket);
    }

    public Packet getHandle(Object[] args) {
        return this;
    }

    public Event getEvent(Object[] args) {
        return event;
    }

    public boolean isAbilities(Object... args) {
        return isIncoming("PacketPlayInAbilities");
    }

    public boolean isBlockBreak(Object... args) {
        return isIncoming("BlockBreakEvent");
    }

    public boolean isBlockDig(Object... args) {
        return isIncoming("PacketPlayInBlockDig");
    }

    public Vulcan_WrappedPacketInBlockDig getBlockDigWrapper(Object... args) {
        return new Vulcan_WrappedPacketInBlockDig(rawPacket);
    }

    /** The client's block place packet (also sent to use the held item); isBlockPlace is the server's event. */
    public boolean isBlockPlacePacket(Object... args) {
        return isIncoming("PacketPlayInBlockPlace");
    }

    public boolean isClientCommand(Object[] args) {
        return isIncoming("PacketPlayInClientCommand");
    }

    public boolean isEntityAction(Object[] args) {
        return isIncoming("PacketPlayInEntityAction");
    }

    public Vulcan_WrappedPacketInEntityAction getEntityActionWrapper(Object[] args) {
        return new Vulcan_WrappedPacketInEntityAction(rawPacket);
    }

    public boolean isFlying(Object[] args) {
        return isIncoming("PacketPlayInFlying");
    }

    public boolean isHeldItemSlot(Object... args) {
        return isIncoming("PacketPlayInHeldItemSlot");
    }

    public boolean isInteract(Object... args) {
        return isIncoming("PlayerInteractEvent");
    }

    public boolean isItemConsume(Object... args) {
        return isIncoming("PlayerItemConsumeEvent");
    }

    public boolean isPosition(Object[] args) {
        // The && short-circuit reads hasPos only after the type check passes, so the field is
        // never read from a packet of another type.
        return isFlying(args) && getWrapper(args).readBoolean("hasPos");
    }

    public boolean isProjectileLaunch(Object... args) {
        return isIncoming("ProjectileLaunchEvent");
    }

    public boolean isRotation(Object[] args) {
        return isFlying(args) && getWrapper(args).readBoolean("hasLook");
    }

    public boolean isServerHeldItemSlot(Object... args) {
        // This is the server telling the client to switch slots, as opposed to the client's own
        // isHeldItemSlot.
        return outgoing && type.equals("PacketPlayOutHeldItemSlot");
    }

    public boolean isSpectate(Object... args) {
        return isIncoming("PacketPlayInSpectate");
    }

    public boolean isSteerVehicle(Object... args) {
        return isIncoming("PacketPlayInSteerVehicle");
    }

    public boolean isUseEntity(Object[] args) {
        return isIncoming("PacketPlayInUseEntity");
    }

    /** A use entity packet whose action is ATTACK (not INTERACT or INTERACT_AT). */
    public boolean isAttack(Object[] args) {
        // The use-entity wrapper is built only when the packet type already matched, so its action
        // is never read from another packet.
        return isUseEntity(args) && getUseEntityWrapper(args).getAction(args) == Vulcan_EntityUseAction.ATTACK;
    }

    public Vulcan_WrappedPacketInUseEntity getUseEntityWrapper(Object[] args) {
        return new Vulcan_WrappedPacketInUseEntity(rawPacket);
    }

    public boolean isWindowClick(Object... args) {
        return isIncoming("PacketPlayInWindowClick");
    }

    public boolean isArmAnimation(Object[] args) {
        return isIncoming("PacketPlayInArmAnimation");
    }

    public boolean isTeleport(Object[] args) {
        // Matches the server's outgoing position packet only; the client's incoming moves go
        // through isFlying.
        return outgoing && type.equals("PacketPlayOutPosition");
    }

    /** The simple name of the raw packet's class, or of the event's. */
    public String getType() {
        return type;
    }

    public boolean isBlockPlace(Object[] args) {
        return isIncoming("BlockPlaceEvent");
    }

}
