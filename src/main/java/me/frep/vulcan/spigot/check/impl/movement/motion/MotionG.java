/*
 * Flags a player whose upward movement per position packet is larger than recent external pushes
 * allow. handle builds a vertical limit from a base jump height, jump boost and a fireball
 * exemption, then picks the first push source seen in the last 20 ticks: explosion, bow boost,
 * crystal, trident, firework, bounce, then entity collision. The chosen branch compares deltaY
 * with the limit, feeding the buffer inherited from AbstractCheck and reporting through fail. A
 * packet with none of these sources recent leaves the buffer untouched.
 */
package me.frep.vulcan.spigot.check.impl.movement.motion;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Motion", type = 'G', complexType = "Additional velocity", description = "Took additional velocity.")
public class MotionG extends AbstractCheck {
    /**
     * Holds thirteen entries that the static initializer fills once when the class loads; handle
     * reads index 12 as a player metadata key and the other indexes as text pieces placed around
     * the numbers in failure messages.
     */
    private static final String[] strings;

    // Decodes the packed string table
    static {
        String[] decoded = {"", "", "", "", "", "", "", "", "", "", "", "", ""};
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = (char) packedLength;
        int offset = -1;
        outer:
        while (true) {
            // The first pass uses this seed as its XOR key; after the first group of parts is done
            // the key is reset further down and the mode switches to 0, so the last group ends the
            // loop by publishing the array.
            int seed = 20;
            offset++;
            String part = packed.substring(offset, offset + partLength);
            int nextMode = -1;
            while (true) {
                int mode = nextMode;
                char[] chars = part.toCharArray();
                int charCount = chars.length;
                int position = 0;
                int end = charCount;
                char[] buffer = chars;
                int xorKey = seed;
                int checkEnd;
                if (charCount <= 1) {
                    checkEnd = 0;
                } else {
                    checkEnd = 1;
                }
                while (true) {
                    if (checkEnd != 0) {
                        if (end <= position) {
                            String value = new String(buffer).intern();
                            switch (mode) {
                                case 0:
                                    decoded[index++] = value;
                                    if ((offset += partLength) < packedLength) {
                                        partLength = packed.charAt(offset);
                                        break;
                                    }
                                    strings = decoded;
                                    break outer;
                                default:
                                    decoded[index++] = value;
                                    if ((offset += partLength) < packedLength) {
                                        partLength = packed.charAt(offset);
                                        continue outer;
                                    }
                                    packed = "";
                                    packedLength = "".length();
                                    partLength = (char) packedLength;
                                    offset = -1;
                                    break;
                            }
                            seed = 95;
                            offset++;
                            part = packed.substring(offset, offset + partLength);
                            nextMode = 0;
                            break;
                        }
                        checkEnd = 0;
                        continue;
                    }
                    int charKey = xorKey;
                    char[] target = buffer;
                    int charIndex = position;
                    while (true) {
                        char current = charIndex < target.length ? target[charIndex] : 0;
                        int mask;
                        // Each char is XORed with the current key combined with a mask that cycles
                        // with the char's position modulo 7, so equal characters at different
                        // positions change differently.
                        switch (position % 7) {
                            case 0:
                                mask = 71;
                                break;
                            case 1:
                                mask = 77;
                                break;
                            case 2:
                                mask = 120;
                                break;
                            case 3:
                                mask = 122;
                                break;
                            case 4:
                                mask = 63;
                                break;
                            case 5:
                                mask = 8;
                                break;
                            default:
                                mask = 87;
                                break;
                        }
                        if (charIndex < target.length) target[charIndex] = (char) (current ^ (charKey ^ mask));
                        position++;
                        if (xorKey != 0) {
                            checkEnd = 1;
                            break;
                        }
                        charKey = xorKey;
                        target = buffer;
                        charIndex = xorKey;
                    }
                }
            }
        }
    }

    public MotionG(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        // Callers pass a key as the first argument and the packet as the second; every key below
        // is derived from it by XOR and handed to the matching inherited or packet method.
        long key = (Long) args[0];
        Packet packet = (Packet) args[1];
        long failKey = key ^ 0x35706b63828cL;
        long bufferKey = key ^ 0x591986148a2dL;
        long exemptKey = key ^ 0x5be4134688a2L;
        long packetKey = key ^ 0x2b6f6a4c2a79L;
        // Only position packets carry a fresh deltaY, so any other packet is ignored.
        if (!packet.isPosition(new Object[]{packetKey})) {
            return;
        }
        if (isBypassing(new Object[0])) {
            return;
        }
        // A player carrying this metadata key is skipped entirely, as are players who have existed
        // for fewer than 30 ticks.
        if (data.getPlayer(new Object[0]).hasMetadata(strings[12])) {
            return;
        }
        if (data.getActionProcessor(new Object[0]).getTicksExisted(new Object[0]) < 30) {
            return;
        }
        int explosionTicks = data.getActionProcessor(new Object[0]).getSinceExplosionTicks(new Object[0]);
        int bowBoostTicks = data.getActionProcessor(new Object[0]).getSinceBowBoostTicks(new Object[0]);
        int crystalTicks = data.getActionProcessor(new Object[0]).getSinceCrystalTicks(new Object[0]);
        int tridentTicks = data.getActionProcessor(new Object[0]).getSinceTridentTicks(new Object[0]);
        int fireworkTicks = data.getActionProcessor(new Object[0]).getSinceFireworkTicks(new Object[0]);
        int bounceTicks = data.getActionProcessor(new Object[0]).getSinceBounceTicks(new Object[0]);
        int collisionTicks = data.getActionProcessor(new Object[0]).getSinceEntityCollisionTicks(new Object[0]);
        int attackTicks = data.getCombatProcessor(new Object[0]).getHitTicks(new Object[0]);
        int hurtTicks = data.getActionProcessor(new Object[0]).getSinceHurtTicks(new Object[0]);
        double deltaY = data.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]);
        // Any one of these conditions makes exempt true; exempt players still reach the else
        // branches below, so their buffer keeps decreasing while they are exempt.
        ExemptType[] exemptTypes = {ExemptType.JOINED, ExemptType.TELEPORT, ExemptType.RIPTIDE, ExemptType.VEHICLE,
                ExemptType.EXPLOSION, ExemptType.HONEY, ExemptType.GLIDING, ExemptType.ELYTRA, ExemptType.LEVITATION,
                ExemptType.SLAB, ExemptType.STAIRS, ExemptType.MYTHIC_MOB, ExemptType.RESPAWN,
                ExemptType.JUMP_BOOST_RAN_OUT, ExemptType.BOAT, ExemptType.BUBBLE_COLUMN, ExemptType.WALL,
                ExemptType.CREATIVE, ExemptType.SPECTATOR, ExemptType.SHULKER, ExemptType.SHULKER_BOX, ExemptType.ANVIL,
                ExemptType.SLIME, ExemptType.PISTON, ExemptType.TURTLE_EGG, ExemptType.DOOR, ExemptType.DEATH,
                ExemptType.FENCE_GATE, ExemptType.ENDER_PEARL, ExemptType.PLACED_SLIME, ExemptType.BUKKIT_VELOCITY,
                ExemptType.DRAGON_DAMAGE, ExemptType.BLOCK_BREAK, ExemptType.FISHING_ROD, ExemptType.SLEEPING,
                ExemptType.SERVER_POSITION, ExemptType.BED, ExemptType.FLIGHT};
        boolean exempt = isExempt(new Object[]{exemptKey, exemptTypes});
        // Fireball is checked on its own because it raises the limit instead of exempting the
        // player.
        ExemptType[] fireballTypes = {ExemptType.FIREBALL};
        boolean fireballExempt = isExempt(new Object[]{exemptKey, fireballTypes});

        // Highest upward motion allowed for a normal jump
        double limit = 0.41999998688697815;
        // Each jump boost level adds 0.125, so amplifier 2 gives 0.41999998 + 0.25 = 0.66999998.
        if (data.getActionProcessor(new Object[0]).getJumpBoostAmplifier(new Object[0]) > 0) {
            limit += data.getActionProcessor(new Object[0]).getJumpBoostAmplifier(new Object[0]) * 0.125F;
        }
        if (fireballExempt) {
            limit += 0.4000000059604645;
        }
        // With no boost or fireball the base value is just below 0.42, so this floor lifts it to
        // exactly 0.42; a boosted limit already exceeds 0.42 and stays as it is.
        if (limit < 0.42) {
            limit = 0.42;
        }
        // Computed before the bow and bounce branches add to limit, which is why those two
        // branches subtract again instead of using this value.
        double difference = deltaY - limit;

        // The branches are checked in a fixed order and each returns, so when several sources are
        // recent only the first one's rule applies; an explosion within 20 ticks hides a recent
        // bow boost, for example.
        if (explosionTicks < 20) {
            if (deltaY > limit && !exempt) {
                // increaseBuffer returns the raised buffer value, so a flag needs either repeated
                // excess beyond maxBuffer or a single excess of more than 5 blocks.
                if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer || difference > 5.0) {
                    fail(new Object[]{failKey, strings[7] + deltaY + strings[5] + limit + strings[1] + explosionTicks});
                }
            } else {
                decreaseBuffer(new Object[0]);
            }
            return;
        }
        // A bow boost widens the limit further when the player also hit something or was hurt
        // within 20 ticks; with no jump boost all three give 0.42 + 0.35 + 0.2 + 0.25 = 1.22.
        if (bowBoostTicks < 20) {
            limit += 0.3499999940395355;
            if (attackTicks < 20) {
                limit += 0.20000000298023224;
            }
            if (hurtTicks < 20) {
                limit += 0.25;
            }
            if (deltaY > limit && !exempt) {
                if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer || deltaY - limit > 5.0) {
                    fail(new Object[]{failKey, strings[2] + deltaY + strings[3] + limit + strings[11] + bowBoostTicks});
                }
            } else {
                decreaseBuffer(new Object[0]);
            }
            return;
        }
        if (crystalTicks < 20) {
            if (deltaY > limit && !exempt) {
                if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer || difference > 5.0) {
                    fail(new Object[]{failKey, strings[8] + deltaY + strings[3] + limit + strings[0] + crystalTicks});
                }
            } else {
                decreaseBuffer(new Object[0]);
            }
            return;
        }
        if (tridentTicks < 20) {
            if (deltaY > limit && !exempt) {
                if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer || difference > 5.0) {
                    fail(new Object[]{failKey, strings[6] + deltaY + strings[3] + limit + strings[11] + tridentTicks});
                }
            } else {
                decreaseBuffer(new Object[0]);
            }
            return;
        }
        if (fireworkTicks < 20) {
            if (deltaY > limit && !exempt) {
                if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer || difference > 5.0) {
                    fail(new Object[]{failKey, strings[4] + deltaY + strings[3] + limit + strings[11] + fireworkTicks});
                }
            } else {
                decreaseBuffer(new Object[0]);
            }
            return;
        }
        // A bounce adds only 0.02 to the limit, and a block placed within the last 100 ticks
        // suppresses the flag and lowers the buffer.
        if (bounceTicks < 20) {
            boolean recentlyPlaced = data.getActionProcessor(new Object[0]).getSinceBlockPlaceTicks(new Object[0]) < 100;
            limit += 0.02;
            if (deltaY > limit && !exempt && !recentlyPlaced) {
                if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer || deltaY - limit > 5.0) {
                    fail(new Object[]{failKey, strings[10] + deltaY + strings[3] + limit + strings[11] + bounceTicks});
                }
            } else {
                decreaseBuffer(new Object[0]);
            }
            return;
        }
        // Without a recent collision no source applies, so the method returns here and leaves the
        // buffer as it was instead of decreasing it.
        if (collisionTicks >= 20) {
            return;
        }
        // Entity collision is the last fallback and uses the unmodified limit, so 0.42 with no
        // boosts.
        if (deltaY > limit && !exempt) {
            if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer || difference > 5.0) {
                fail(new Object[]{failKey, strings[9] + deltaY + strings[3] + limit + strings[11] + collisionTicks});
            }
        } else {
            decreaseBuffer(new Object[0]);
        }
    }
}
