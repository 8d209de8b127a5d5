package me.frep.vulcan.spigot;

import java.util.HashMap;
import java.util.Map;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacket;

/**
 * Follows the potion effects the server gives the player and takes away (the effect packets it sends), as the
 * player's client knows them.
 */
public class EffectProcessor {
    private final PlayerData data;
    /** Amplifiers (0 for level I) of the player's effects, by effect name. */
    private final Map<String, Integer> amplifiers = new HashMap<>();

    EffectProcessor(PlayerData data) {
        this.data = data;
    }

    void handle(Packet packet) {
        // Only effect packets the server sends count; every other packet returns here.
        boolean added = packet.isOutgoing() && packet.getType().equals("PacketPlayOutEntityEffect");
        if (!added && !(packet.isOutgoing() && packet.getType().equals("PacketPlayOutRemoveEntityEffect"))) {
            return;
        }
        Vulcan_WrappedPacket wrapper = packet.getWrapper(new Object[0]);
        // Effects sent for other entities are ignored.
        if (wrapper.readInt("entityId") != data.getPlayer().getEntityId()) {
            return;
        }
        // The map is keyed by the effect field's string form. The lookups below use names such as
        // "SPEED", so they find an effect only when its string form matches that name.
        String effect = String.valueOf(wrapper.read("effect"));
        if (added) {
            // Adding the same effect again replaces its amplifier.
            amplifiers.put(effect, wrapper.readInt("amplifier"));
        } else {
            amplifiers.remove(effect);
        }
    }

    /** The level of an effect (its amplifier plus one), 0 when the player does not have it. */
    int getLevel(String effect) {
        Integer amplifier = amplifiers.get(effect);
        return amplifier == null ? 0 : amplifier + 1;
    }

    /** The levitation effect's amplifier (0 for level I), negative when the player has none. */
    public int getLevitationAmplifier(Object[] args) {
        // The level minus one, so -1 without levitation and 0 for level I.
        return getLevel("LEVITATION") - 1;
    }

    /** The speed effect's level, 0 without one. */
    public int getSpeedAmplifier(Object[] args) {
        return getLevel("SPEED");
    }

    public boolean hasLevitation(Object[] args) {
        return getLevel("LEVITATION") > 0;
    }

    public boolean hasSpeedEffect(Object[] args) {
        return getLevel("SPEED") > 0;
    }
}
