/*
 * Flags a player whose horizontal air movement strays from the previous tick's motion carried over
 * with a 0.91 factor. handle takes a key and a packet, derives per-call keys by XOR, and passes a
 * chain of early exits: non-position packets, the high-speed and ice exemptions, and ping. It then
 * builds a predicted strafe value from the position processor's deltas. A chain of guards then
 * either grows the buffer, which may call fail, or shrinks it. The instance field previousFlag
 * carries the last ground state into the next call, and the static flowState array gates most of
 * the steps.
 */
package me.frep.vulcan.spigot.check.impl.movement.strafe;

import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.MathUtil;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Strafe", type = 'A', complexType = "Air", description = "Moving incorrectly in the air.")
public class StrafeA extends AbstractCheck {

    public StrafeA(PlayerData data) {
        super(data);
    }

    //Previous flag.
    private boolean previousFlag;

    @Override
    public void handle(Object[] args) {
        // args[0] must be a Long and args[1] a Packet, or the casts throw.
        long key = (long) args[0];
        Packet packet = (Packet) args[1];

        // Each derived key is the incoming key XORed with its own constant, and they go to fail,
        // increaseBuffer, isExempt and isPosition, so each call gets a different value from one
        // key.
        long failKey = key ^ 0x35706B63828CL;

        long bufferKey = key ^ 0x591986148A2DL;

        long exemptKey = key ^ 0x5BE4134688A2L;

        long packetKey = key ^ 0x2B6F6A4C2A79L;

        // Read once per call; a null array skips every exemption, ping and guard step below and
        // leaves only the plain highSpeed test.
        int[] flowState = getFlowState();

        // result is reused through four stages: position test, HIGH_SPEED exemption, ICE
        // exemption, then ground state. With flowState null none run and lastOnGround is just the
        // isPosition result.
        boolean result = packet.isPosition(new Object[]{packetKey});
        if (flowState != null) {
            if (!result) {
                // Returning here, or at any early return, also skips the previousFlag update at
                // the end, so it keeps its older value.
                return;
            }
            result = isExempt(new Object[]{ExemptType.HIGH_SPEED});
        }

        //Check if the player is on ice.
        if (!(key < 0) && flowState != null) {
            if (result) {
                return;
            }
            // The ice exemption is only consulted when key is not negative.
            result = isExempt(new Object[]{ExemptType.ICE});
        }

        //Check if the player's previous position is on the ground.
        if (flowState != null) {
            if (result) {
                return;
            }
            result = data.getPositionProcessor(new Object[0]).isOnGround(new Object[0]);
        }
        // Each previous delta is then scaled by 0.91 and subtracted from the current one. For
        // example, lastDeltaX 0.3 and deltaX 0.3 give predictedX about 0.273 and differenceX about
        // 0.027. If MathUtil.magnitude returns 0.04 and finalSpeed is 0.026, predictedStrafe is
        // 0.014, above the 0.0075 limit highSpeed uses. lastOnGround is stored in previousFlag at
        // the end, so a true value divides the next call's predictedStrafe by 1.3.
        boolean lastOnGround = result;

        //Check how many ticks the player has been off the ground.
        int airTicks = data.getPositionProcessor(new Object[0]).getAirTicks(new Object[0]);

        //Check how many ticks the player has been sprinting.
        int sprintTicks = data.getActionProcessor(new Object[0]).getSprintingTicks(new Object[0]);

        //Check the current delta X.
        double deltaX = data.getPositionProcessor(new Object[0]).getDeltaX(new Object[0]);

        //Check the current delta Z.
        double deltaZ = data.getPositionProcessor(new Object[0]).getDeltaZ(new Object[0]);

        //Check the previous delta X.
        double lastDeltaX = data.getPositionProcessor(new Object[0]).getLastDeltaX(new Object[0]);

        //Check the previous delta Z.
        double lastDeltaZ = data.getPositionProcessor(new Object[0]).getLastDeltaZ(new Object[0]);

        //Check the player's current speed.
        double speed = data.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);

        //Instantiate the predicted X.
        double predictedX = lastDeltaX * 0.91F;

        //Instantiate the predicted Z.
        double predictedZ = lastDeltaZ * 0.91F;

        //Difference on the X axis.
        double differenceX = deltaX - predictedX;

        //Difference on the Z axis.
        double differenceZ = deltaZ - predictedZ;

        //Check the predicted strafe for movement inputs in the air.
        double predictedStrafe = MathUtil.magnitude(new Object[]{differenceX, differenceZ});

        //Check if the player previously flagged.
        predictedStrafe /= previousFlag ? 1.3 : 1;

        //Instantiate final speed.
        double finalSpeed = flowState == null || lastOnGround || key <= 0 || airTicks < 2 ? 0.026 : 0.02;

        //Subtract air friction from predicted strafe.
        predictedStrafe -= finalSpeed;

        //Check the player's jump level.
        boolean lowJumpLevel = data.getActionProcessor(new Object[0]).getJumpBoostAmplifier(new Object[0]) < 3;

        //Check the player's knockback ticks.
        boolean lowKnockbackTicks = data.getVelocityProcessor(new Object[0]).getTicksSinceVelocity(new Object[0]) < 30;

        //Check the movement exemptions.
        boolean moveExempt = isExempt(new Object[]{
                exemptKey,
                new ExemptType[]{
                        ExemptType.TELEPORT,
                        ExemptType.PARTIALLY_STUCK,
                        ExemptType.BUKKIT_VELOCITY,
                        ExemptType.DEATH,
                        ExemptType.JOINED,
                        ExemptType.WORLD_CHANGE,
                        ExemptType.FLIGHT,
                        ExemptType.FULLY_STUCK,
                        ExemptType.GLIDING,
                        ExemptType.ELYTRA,
                        ExemptType.CREATIVE,
                        ExemptType.SPECTATOR,
                        ExemptType.SOUL_SAND,
                        ExemptType.VEHICLE,
                        ExemptType.ENTITY_COLLISION,
                        ExemptType.DEPTH_STRIDER,
                        ExemptType.FROZEN,
                        ExemptType.LIQUID,
                        ExemptType.DOLPHINS_GRACE,
                        ExemptType.RIPTIDE,
                        ExemptType.SWIMMING,
                        ExemptType.CLIMBABLE,
                        ExemptType.ENDER_PEARL,
                        ExemptType.FIREBALL,
                        ExemptType.CHORUS_FRUIT,
                        ExemptType.BLOCK_BREAK,
                        ExemptType.CANCELLED_MOVE
                }
        });

        //Check for ping.
        int ping = data.getConnectionProcessor(new Object[0]).getPing(new Object[0]);

        //Check for fly ticks.
        boolean recentlyFlying = false;
        // With flowState set, a ping of 100 or more ends the call before any buffer change, and
        // recentlyFlying is only computed on this path; otherwise it stays false.
        if (flowState != null) {
            if (ping >= 100) {
                return;
            }
            recentlyFlying = data.getPositionProcessor(new Object[0]).getSinceFlyingTicks(new Object[0]) < 10;
        }

        //Check for ground ticks.
        boolean recentlyGrounded = data.getPositionProcessor(new Object[0]).getAirTicks(new Object[0]) < 30;

        //Check for high speed.
        boolean highSpeed = flowState != null
                ? key > 0 && predictedStrafe > 0.0075 && speed > 0.25 && sprintTicks > 3
                : predictedStrafe > 0.0075;

        //Any exemption on the way lowers the buffer instead.
        boolean decrease = true;
        // For a positive key with flowState set, the order is highSpeed, moveExempt,
        // lowKnockbackTicks, lowJumpLevel, recentlyFlying, recentlyGrounded, then the buffer. A
        // break at any step lands on decreaseBuffer.
        checks: {
            boolean flagged = highSpeed;
            if (!(key < 0) && flowState != null) {
                if (!flagged) {
                    break checks;
                }
                // Any listed exemption ends the chain, as does velocity received fewer than 30
                // ticks ago.
                flagged = moveExempt;
            }
            if (!(key < 0) && flowState != null) {
                if (flagged) {
                    break checks;
                }
                flagged = lowKnockbackTicks;
            }
            if (key > 0 && flowState != null) {
                if (flagged) {
                    break checks;
                }
                flagged = lowJumpLevel;
            }
            if (key > 0 && flowState != null) {
                // Unlike its neighbours this step breaks on false, so a jump boost amplifier of 3
                // or more ends the chain.
                if (!flagged) {
                    break checks;
                }
                flagged = recentlyFlying;
            }
            if (!(key < 0) && flowState != null) {
                if (flagged) {
                    break checks;
                }
                // recentlyGrounded is true below 30 air ticks, so only longer airtime reaches the
                // buffer.
                flagged = recentlyGrounded;
            }
            if (key != 0 && flowState != null) {
                if (flagged) {
                    break checks;
                }
                // The buffer grows on each call that gets here and is compared with maxBuffer
                // after the increase; a result at or under the limit neither fails nor decreases.
                flagged = increaseBuffer(new Object[]{bufferKey}) > maxBuffer;
            }
            if (flagged) {
                //Report the predicted strafe and the speed.
                fail(new Object[]{failKey, messageParts[1] + predictedStrafe + messageParts[0] + speed});
                // With flowState null the chain is highSpeed alone, and a fail still breaks to
                // decreaseBuffer; with flowState set a fail leaves the buffer raised.
                if (flowState == null) {
                    break checks;
                }
            }
            // Reached only when no guard broke out, which skips decreaseBuffer.
            decrease = false;
        }
        if (decrease) {
            decreaseBuffer(new Object[0]);
        }

        //Set the previous flag.
        previousFlag = lastOnGround;
    }

    // State array set up by the static initializer.
    private static int[] flowState;

    // Decodes the message parts.
    static {
        // Runs once at class load; it installs a fresh four-element array as flowState, so
        // flowState is non-null for handle until setFlowState replaces it, then fills
        // messageParts.
        String[] parts = {"", ""};
        int[] state = new int[4];
        int count = 0;
        setFlowState(state);
        String encoded = "";
        int encodedLength = "".length();
        char partLength = (char) encodedLength;
        int offset = -1;
        while (true) {
            offset++;
            // Each pass takes partLength chars, XORs each with 41 XOR a key chosen by its index
            // mod 7, and interns the result into the next parts slot.
            char[] chars = encoded.substring(offset, offset + partLength).toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 7) {
                    case 0: key = 85; break;
                    case 1: key = 94; break;
                    case 2: key = 78; break;
                    case 3: key = 45; break;
                    case 4: key = 74; break;
                    case 5: key = 4; break;
                    default: key = 49; break;
                }
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (41 ^ key));
                index++;
            } while (index < chars.length);
            parts[count++] = new String(chars).intern();
            if ((offset += partLength) >= encodedLength) {
                break;
            }
            // The char after each segment holds the next segment's length, which is why offset is
            // advanced past it at the top of the loop.
            partLength = encoded.charAt(offset);
        }
        messageParts = parts;
    }

    // Flow state accessors
    public static void setFlowState(int[] state) { flowState = state; }
    /**
     * handle calls this getter on every call, so setFlowState(null) switches it to the short
     * highSpeed-only path.
     */
    public static int[] getFlowState() { return flowState; }

    /**
     * Filled by the static initializer; fail's message puts index 1 before predictedStrafe and
     * index 0 before speed.
     */
    private static final String[] messageParts;

}
