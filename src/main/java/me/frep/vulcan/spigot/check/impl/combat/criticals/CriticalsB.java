/*
 * Flags attacks made while the player's Y position sits just above a multiple of 1/64, using a
 * buffer so a single odd hit does not fail. Only attack packets within fewer than 2 hit ticks are
 * examined; a suspicious, non-exempt hit raises the buffer and fails once it exceeds maxBuffer,
 * while any other examined hit lowers it.
 */
package me.frep.vulcan.spigot.check.impl.combat.criticals;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Criticals", type = 'B', complexType = "Modulo", description = "Tried to hit Critical hit on ground.")
public class CriticalsB extends AbstractCheck {

    private static final String messagePrefix;

    static {
        final char[] xorString = "".toCharArray();
        for (int i = 0, xorStringLength = xorString.length; i < xorStringLength; i++) xorString[i] ^= 36 ^ (i % 7 == 0 ? 'P' : i % 7 == 1 ? 'u' : i % 7 == 2 ? (char) 6 : i % 7 == 3 ? 'B' : i % 7 == 4 ? (char) 8 : i % 7 == 5 ? 'A' : (char) 20);
        messagePrefix = new String(xorString).intern();
    }

    public CriticalsB(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        // args must hold a long at index 0 and a Packet at index 1, or the casts throw.
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];
        final long flagKey = key ^ 0x35706b63828cL;
        final long attackKey = key ^ 0x3f4e60cb98fL;
        final long bufferKey = key ^ 0x591986148a2dL;
        final long exemptKey = key ^ 0x5be4134688a2L;

        // Non-attacks and later hit ticks return before any buffer change.
        if (!packet.isAttack(new Object[]{attackKey}) || hitTicks(new Object[0]) >= 2) {
            return;
        }

        // remainder of the y position modulo 1/64
        final double y = data.getPositionProcessor(new Object[0]).getY(new Object[0]) % 0.015625D;
        // Example: Y 64.000005 leaves remainder 0.000005, so invalid; Y 64.0 leaves 0, so valid.
        final boolean invalid = y < 1.0E-5D && y > 0.0D;

        final boolean exempt = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.LIQUID, ExemptType.TRAPDOOR, ExemptType.COLLIDING_VERTICALLY, ExemptType.BOAT, ExemptType.TELEPORT, ExemptType.WEB, ExemptType.ENDER_PEARL, ExemptType.CHORUS_FRUIT, ExemptType.SERVER_POSITION, ExemptType.VEHICLE, ExemptType.FLIGHT, ExemptType.SLAB}});
        if (invalid && !exempt) {
            // The return below skips the decrease, so the buffer only grows here.
            if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                fail(new Object[]{flagKey, messagePrefix + y});
            }
            return;
        }

        // Reached by clean or exempt attacks.
        decreaseBuffer(new Object[0]);
    }
}
