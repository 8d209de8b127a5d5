/*
 * Flags a player whose boat hovers in the air with almost flat vertical motion. It runs on flying
 * packets, and only on servers that are not legacy. handle reads the boat and the position and
 * action processors, and skips boats ridden 10 ticks or less, tracked, on the ground or without
 * gravity. It then either lowers the buffer when any exemption holds, or raises it and fails once
 * it passes maxBuffer. The static block builds the message parts and the class-wide checks array
 * before any handle call.
 */
package me.frep.vulcan.spigot.check.impl.movement.boatfly;

import me.frep.vulcan.spigot.EntityTracker;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.ServerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.entity.Boat;

@CheckInfo(name = "Boat Fly", type = 'C', complexType = "Hover", description = "Hovering in a boat.")
public class BoatFlyC extends AbstractCheck {
    /**
     * Class-wide array shared by every instance; the static block sets it to a one-slot array.
     */
    private static AbstractCheck[] checks;
    // Parts of the details message, decoded once when the class loads
    private static final String[] strings;

    public BoatFlyC(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        // args must hold a Long at index 0 and a Packet at index 1, or these casts throw.
        final long key = (Long) args[0];
        final Packet packet = (Packet) args[1];
        // Each value is the caller's key XORed with its own constant, and each goes only to its
        // matching call: fail, increaseBuffer or isFlying.
        final long failKey = key ^ 0x35706b63828cL;
        final long bufferKey = key ^ 0x591986148a2dL;
        final long packetKey = key ^ 0x69d2c7fd7057L;
        if (!packet.isFlying(new Object[] { packetKey })) {
            return;
        }
        if (ServerUtil.isLegacy(new Object[0])) {
            return;
        }
        final boolean isBoat = this.data.getPlayer(new Object[0]).getVehicle() instanceof Boat;
        final int vehicleTicks = this.data.getPositionProcessor(new Object[0]).getVehicleTicks(new Object[0]);
        // A vehicleTicks of 10 returns here; 11 goes on.
        if (vehicleTicks <= 10) {
            return;
        }
        if (isBoat) {
            final Boat boat = (Boat) this.data.getPlayer(new Object[0]).getVehicle();
            // Boats whose entity id is in the EntityTracker map are exempt.
            if (EntityTracker.INSTANCE.getTrackedEntities().containsKey(boat.getEntityId())) {
                return;
            }
            final double deltaY = this.data.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]);
            final double accelerationY = Math.abs(deltaY - this.data.getPositionProcessor(new Object[0]).getLastDeltaY(new Object[0]));
            final int highestOscillation = this.data.getPositionProcessor(new Object[0]).getHighestOscillation(new Object[0]);
            // Hovering needs deltaY above -0.05, a change from the last deltaY below 0.025, and
            // highestOscillation above 5. For example, deltaY 0.0 after 0.01 gives accelerationY
            // 0.01, which counts as hovering with an oscillation of 6; a deltaY of -0.08 does not.
            final boolean hovering = deltaY > -0.05 && accelerationY < 0.025 && highestOscillation > 5;
            if (this.data.getPositionProcessor(new Object[0]).isOnGround(new Object[0])) {
                return;
            }
            // hasGravity is only queried where the server supports it
            if (ServerUtil.isGravitySupported(new Object[0]) && !boat.hasGravity()) {
                return;
            }
            // Each of these five exemptions holds while its counter is under 50, so 49 exempts and
            // 50 does not.
            final boolean recentTeleport = this.data.getActionProcessor(new Object[0]).getSinceTeleportTicks(new Object[0]) < 50;
            final boolean nearGround = this.data.getPositionProcessor(new Object[0]).getSinceNearGroundTicks(new Object[0]) < 50;
            final boolean nearLiquid = this.data.getPositionProcessor(new Object[0]).getSinceNearLiquidTicks(new Object[0]) < 50;
            final boolean nearClimbable = this.data.getPositionProcessor(new Object[0]).getSinceClimbableTicks(new Object[0]) < 50;
            final boolean nearSlime = this.data.getPositionProcessor(new Object[0]).getSinceSlimeTicks(new Object[0]) < 50;
            final int hoverState = this.data.getPositionProcessor(new Object[0]).getHoverState(new Object[0]);
            // Any exemption, motion that isn't hovering, or a hoverState other than 1 lowers the
            // buffer and ends this packet.
            if (!hovering
                    || recentTeleport
                    || nearGround
                    || nearLiquid
                    || nearClimbable
                    || nearSlime
                    || hoverState != 1) {
                this.decreaseBuffer(new Object[0]);
                return;
            }
            // The buffer value returned after the increase must be strictly greater than
            // maxBuffer. The message joins the two decoded parts with accelerationY and deltaY.
            if (this.increaseBuffer(new Object[] { bufferKey }) > this.maxBuffer) {
                this.fail(new Object[] { failKey, new StringBuilder().insert(0, BoatFlyC.strings[0]).append(accelerationY).append(BoatFlyC.strings[1]).append(deltaY).toString() });
            }
        }
    }
    
    public static void setChecks(final AbstractCheck[] checks) {
        BoatFlyC.checks = checks;
    }
    
    public static AbstractCheck[] getChecks() {
        return BoatFlyC.checks;
    }
    
    static {
        // Parts are stored in order, and count advances once per part, so decoded needs a slot for
        // every part.
        final String[] decoded = {"", ""};
        int count = 0;
        final String encrypted = "";
        final int encryptedLength = "".length();
        char partLength = (char) encryptedLength;
        setChecks(new AbstractCheck[1]);
        int index = -1;
        while (true) {
            // Each pass reads partLength chars starting at index.
            final char[] chars = encrypted.substring(++index, index + partLength).toCharArray();
            int position = 0;
            // each char is xored with 89 and a key that cycles over seven values
            do {
                final int key;
                switch (position % 7) {
                    case 0:
                        key = 84;
                        break;
                    case 1:
                        key = 84;
                        break;
                    case 2:
                        key = 100;
                        break;
                    case 3:
                        key = 117;
                        break;
                    case 4:
                        key = 102;
                        break;
                    case 5:
                        key = 34;
                        break;
                    default:
                        key = 44;
                        break;
                }
                // The guard keeps the first do-while pass from indexing an empty part.
                if (position < chars.length) chars[position] = (char) (chars[position] ^ (89 ^ key));
            } while (++position < chars.length);
            decoded[count++] = new String(chars).intern();
            // The loop stops once index reaches the text's length; otherwise index now points at
            // the char that gives the next part's length.
            if ((index += partLength) >= encryptedLength) {
                break;
            }
            // the next part's length is stored right after the current part
            partLength = encrypted.charAt(index);
        }
        // strings is set only after every part has been filled.
        strings = decoded;
    }
}
