/*
 * Flags a player who attacks another player while facing away from them. A player attack seen in a
 * use-entity packet stores the victim as target and sets hasTarget. A later flying packet measures
 * the horizontal angle between the attacker's yaw and the direction to that target, then clears
 * hasTarget. Wide angles at a distance between 1.3 and 10 blocks, with no exemption, raise a
 * buffer that fails the check once it passes maxBuffer; any other measured hit lowers the buffer.
 * The static block seeds the shared checks array, which handle needs to be non-null, and fills the
 * two fragments of the failure message.
 */
package me.frep.vulcan.spigot.check.impl.combat.hitbox;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInUseEntity;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_EntityUseAction;

import me.frep.vulcan.spigot.Config;
import me.frep.vulcan.spigot.ExemptProcessor;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.PlayerDataManager;
import me.frep.vulcan.spigot.VulcanPlugin;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

@CheckInfo(name = "Hitbox", type = 'B', complexType = "Simple", description = "Attacked while not looking at target.")
public class HitboxB extends AbstractCheck {

    /**
     * Pairs a recorded attack with the flying packet that follows it; set on a player attack and
     * cleared once that packet is measured.
     */
    private boolean hasTarget;
    /**
     * Never reset to null, so an old target stays stored; the gate before measuring depends on
     * hasTarget, not on this field.
     */
    private Player target;

    public HitboxB(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        // Each callee gets its own key, derived from this one by XOR.
        long key = (long) args[0];
        Packet packet = (Packet) args[1];
        long failKey = (key ^ 0x35706b63828cL);
        long actionKey = (key ^ 0x19810bc24f39L);
        long useEntityKey = (key ^ 0x3f4e60cb98fL);
        long bufferKey = (key ^ 0x591986148a2dL);
        long exemptKey = (key ^ 0x5be4134688a2L);
        long vehicleExemptKey = (key ^ 0x315f849e3ca4L);
        long entityKey = (key ^ 0x7a8e52dec589L);
        long flyingKey = (key ^ 0x70c05c39a637L);
        AbstractCheck[] checks = getChecks();

        boolean flag = packet.isUseEntity(new Object[]{useEntityKey});

        // Without the shared checks array, any pending target is dropped and nothing is measured.
        if (checks == null) {
            hasTarget = false;
            return;
        }

        if (flag) {
            Vulcan_WrappedPacketInUseEntity wrapper = data.getUseEntityWrapper(new Object[0]);
            // For a non-positive key the check array itself is passed on as the argument array
            Object[] entityArgs = checks;

            if (key > 0L) {
                // With a positive key, only ATTACK actions are recorded; interactions leave the
                // state as it was.
                if (wrapper.getAction(new Object[]{actionKey}) != Vulcan_EntityUseAction.ATTACK) {
                    return;
                }

                entityArgs = new Object[]{entityKey};
            }

            if (!(wrapper.getEntity(entityArgs) instanceof Player)) {
                return;
            }

            target = ((Player) wrapper.getEntity(new Object[]{entityKey}));
            hasTarget = true;

            // With a positive key the use-entity packet only records the target; measuring waits
            // for the next flying packet.
            if (key > 0L) {
                return;
            }
        }

        flag = packet.isFlying(new Object[]{flyingKey});

        if (key >= 0L) {
            if (!flag) {
                return;
            }

            // From here on, flag means "a flying packet arrived after a recorded attack".
            flag = hasTarget;
        }

        if (flag && target != null) {
            PlayerDataManager playerDataManager = VulcanPlugin.INSTANCE.getPlayerDataManager();
            final PlayerData targetData = playerDataManager.getPlayerData(new Object[]{this.target});
            Object[] positionArgs = checks;

            if (key >= 0L) {
                if (targetData == null) {
                    return;
                }

                positionArgs = new Object[0];
            }

            // Horizontal offset from the attacker to the target; height is ignored, so looking up
            // or down never changes the angle.
            double deltaX = targetData.getPositionProcessor(positionArgs).getX(new Object[0]) - data.getPositionProcessor(new Object[0]).getX(new Object[0]);
            double deltaZ = targetData.getPositionProcessor(new Object[0]).getZ(new Object[0]) - data.getPositionProcessor(new Object[0]).getZ(new Object[0]);

            float yaw = data.getRotationProcessor(new Object[0]).getYaw(new Object[0]);
            // Turns yaw into a horizontal look vector of length 0.5: yaw 0 gives (0, 0.5), facing
            // +Z, and yaw 90 gives (-0.5, 0). The length has no effect on the angle.
            double directionX = -Math.sin((yaw * (float) Math.PI / 180.0F)) * 1.0 * 0.5;
            double directionZ = Math.cos((yaw * (float) Math.PI / 180.0F)) * 1.0 * 0.5;

            Vector direction = new Vector(directionX, 0.0, directionZ);
            Vector delta = new Vector(deltaX, 0.0, deltaZ);

            double distance = data.getCombatProcessor(new Object[0]).getDistance(new Object[0]);
            // Vector.angle returns radians in [0, π]. With yaw 0 and a target at offset (1, 0),
            // the result is 90 degrees.
            double angle = Math.toDegrees(delta.angle(direction));
            double maxAngle = Config.MAX_HITBOX_ANGLE;
            ExemptProcessor exemptProcessor = targetData.getExemptProcessor(new Object[0]);

            // The vehicle exemption is read from the target's processor, while the exemptions
            // below come from the attacker.
            boolean exemptVehicle = exemptProcessor.isExempt(new Object[]{vehicleExemptKey, new ExemptType[]{ExemptType.VEHICLE, ExemptType.BOAT}});
            boolean exempt = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.CREATIVE, ExemptType.VEHICLE, ExemptType.DEAD}});

            // Leaving this block through a break decreases the buffer
            decay: {
                // comparison is reused as a chain of gates. Each stage passes only on its expected
                // sign; any other result breaks out and lowers the buffer.
                int comparison = angle > maxAngle ? 1 : angle == maxAngle ? 0 : -1;

                if (key >= 0L) {
                    if (comparison <= 0) {
                        break decay;
                    }

                    // Hits within 1.3 blocks are never counted, since a small offset there gives a
                    // large angle.
                    comparison = distance > 1.3 ? 1 : distance == 1.3 ? 0 : -1;
                }

                if (key > 0L) {
                    if (comparison <= 0) {
                        break decay;
                    }

                    // Hits at 10 blocks or more are also not counted.
                    comparison = distance < 10.0 ? -1 : distance == 10.0 ? 0 : 1;
                }

                if (key >= 0L) {
                    if (comparison >= 0) {
                        break decay;
                    }

                    comparison = exempt ? 1 : 0;
                }

                if (key > 0L) {
                    if (comparison != 0) {
                        break decay;
                    }

                    comparison = exemptVehicle ? 1 : 0;
                }

                if (comparison != 0) {
                    break decay;
                }

                // The buffer rises on each counted hit, and the check fails only when it is
                // strictly above maxBuffer.
                double buffer = increaseBuffer(new Object[]{Long.valueOf(bufferKey)});
                comparison = buffer > maxBuffer ? 1 : buffer == maxBuffer ? 0 : -1;

                if (comparison > 0) {
                    // The failure text carries the measured angle and the combat distance.
                    fail(new Object[]{failKey, strings[1] + angle + strings[0] + distance});
                }

                hasTarget = false;
                return;
            }

            // Reached by any measured hit that failed one of the gates.
            decreaseBuffer(new Object[0]);
        }

        hasTarget = false;
    }

    /**
     * Static, so it is shared by every HitboxB instance.
     */
    private static AbstractCheck[] checks;

    public static void setChecks(AbstractCheck[] value) {
        checks = value;
    }

    public static AbstractCheck[] getChecks() {
        return checks;
    }

    private static final String[] strings;

    static {
        {
            // Holds the two message fragments.
            String[] decoded = {"", ""};
            int index = 0;
            // Seeds the shared array here, so that handle passes its null guard.
            setChecks(new AbstractCheck[4]);
            // Encoded chunks, each preceded by its length character
            String encoded = "";
            int length = encoded.length();
            char chunkLength = (char) length;
            int position = -1;

            while (true) {
                position++;
                // Takes the next chunk; position is stepped past its length character first.
                char[] chars = encoded.substring(position, position + chunkLength).toCharArray();

                int seed = 79;
                int count = chars.length;
                int charIndex = 0;

                do {
                    int mask;

                    switch (charIndex % 7) {
                        case 0:
                            mask = 67;
                            break;
                        case 1:
                            mask = 7;
                            break;
                        case 2:
                            mask = 67;
                            break;
                        case 3:
                            mask = 12;
                            break;
                        case 4:
                            mask = 66;
                            break;
                        case 5:
                            mask = 18;
                            break;
                        default:
                            mask = 99;
                            break;
                    }

                    // XORs each character with seed ^ mask, where the mask cycles through seven
                    // values by character index; applying it twice restores the input.
                    if (charIndex < count) chars[charIndex] = ((char) (chars[charIndex] ^ (seed ^ mask)));
                    charIndex++;
                } while (charIndex < count);

                String value = new String(chars).intern();
                decoded[index++] = value;
                // Stores the chunk and jumps past it; the character found there gives the next
                // chunk's length, and the loop ends at the end of the input.
                if ((position += chunkLength) >= length) {
                    strings = decoded;
                    break;
                }
                chunkLength = encoded.charAt(position);
            }

        }
    }
}
