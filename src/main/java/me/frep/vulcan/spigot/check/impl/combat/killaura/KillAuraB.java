/*
 * Flags a player who keeps very low acceleration while moving faster than base speed in a fight.
 * On a position packet shortly after a hit, it runs a chain of conditions over position,
 * connection, combat and client-version data. When they all hold, it raises a buffer and fails
 * once the buffer passes maxBuffer; otherwise it lowers the buffer. The chain's verdict reaches
 * the decay block through the int matched, and both stages depend on KillAuraL.isFlag() and the
 * sign of the incoming key.
 */
package me.frep.vulcan.spigot.check.impl.combat.killaura;

import io.github.norrevan.packetevents.Vulcan_ClientVersion;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.PlayerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

@CheckInfo(name = "Kill Aura", type = 'B', complexType = "Acceleration", experimental = false, description = "Invalid acceleration.")
public class KillAuraB extends AbstractCheck {
    /**
     * Text put before the acceleration value in the fail message; the static block below sets it
     * once.
     */
    private static final String prefix;

    static {
        // decodes the debug prefix; the first character is always decoded before the length is checked
        final char[] charArray = "".toCharArray();
        final int length = charArray.length;
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 101;
                    break;
                case 1:
                    mask = 15;
                    break;
                case 2:
                    mask = 93;
                    break;
                case 3:
                    mask = 38;
                    break;
                case 4:
                    mask = 127;
                    break;
                case 5:
                    mask = 62;
                    break;
                default:
                    mask = 14;
                    break;
            }
            // The mask cycles through seven values by index modulo 7. The bounds test keeps the
            // do-while's unconditional first pass from indexing past a zero-length array.
            if (index < charArray.length) charArray[index] = (char) (charArray[index] ^ (87 ^ mask));
            index++;
        } while (index < length);
        prefix = new String(charArray).intern();
    }

    public KillAuraB(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        final long key = (Long) args[0];
        final Packet packet = (Packet) args[1];
        // Each derived key is the incoming key XORed with a fixed constant and goes in as the
        // first argument of its matching call.
        final long failKey = key ^ 0x35706b63828cL;
        final long versionKey = key ^ 0x12970870273cL;
        final long bufferKey = key ^ 0x591986148a2dL;
        final long exemptKey = key ^ 0x5be4134688a2L;
        final long speedKey = key ^ 0x24cc193d454dL;
        final long packetKey = key ^ 0x2b6f6a4c2a79L;
        final boolean valid = KillAuraL.isFlag();
        final boolean positionPacket = packet.isPosition(new Object[]{packetKey});
        // With isFlag() true, only position packets that arrive while hitTicks is below 3 reach
        // the check.
        if (valid && (!positionPacket || hitTicks(new Object[0]) >= 3)) {
            return;
        }
        final double deltaXZ = data.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);
        final double acceleration = data.getPositionProcessor(new Object[0]).getAcceleration(new Object[0]);
        final float baseSpeed = PlayerUtil.getBaseSpeed(new Object[]{speedKey, data, 0.21F});
        final long ping = data.getConnectionProcessor(new Object[0]).getPing(new Object[0]);
        final boolean sprinting = data.getPositionProcessor(new Object[0]).isSprinting(new Object[0]);
        Entity target = data.getCombatProcessor(new Object[0]).getTarget(new Object[0]);
        if (key > 0L && valid && target != null) {
            target = data.getCombatProcessor(new Object[0]).getTarget(new Object[0]);
        }
        final boolean targetIsPlayer = target instanceof Player;
        Vulcan_ClientVersion version = PlayerUtil.getClientVersion(new Object[]{versionKey, data.getPlayer(new Object[0])});
        final boolean newerClient;
        // With isFlag() true and a positive key, a null client version counts as not newer. That
        // makes the last link of the chain fail, so such a player decays the buffer instead of
        // being flagged.
        if (key > 0L && valid && version == null) {
            newerClient = false;
        } else {
            if (key > 0L && valid) {
                version = PlayerUtil.getClientVersion(new Object[]{versionKey, data.getPlayer(new Object[0])});
            }
            newerClient = version.isNewerThanOrEquals(Vulcan_ClientVersion.v_1_9);
        }
        final boolean onSoulSand = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.SOUL_SAND}});
        int matched;
        compute: {
            mismatch: {
                // Each step maps a comparison to -1, 0 or 1 and jumps to the mismatch label, which
                // sets matched to 0, as soon as a condition fails. With isFlag() true and a
                // positive key, matched ends as 1 only if acceleration is below 0.0025, the player
                // is sprinting, deltaXZ exceeds baseSpeed, ping is below 500, the target is a
                // Player and the client is 1.9 or newer. For example, acceleration 0.001, deltaXZ
                // 0.30 over baseSpeed 0.28 and ping 120 pass, while ping exactly 500 gives 0 and
                // stops the chain.
                matched = acceleration < 0.0025 ? -1 : acceleration == 0.0025 ? 0 : 1;
                if (key >= 0L && valid) {
                    if (matched >= 0) {
                        break mismatch;
                    }
                    matched = sprinting ? 1 : 0;
                }
                if (key >= 0L && valid) {
                    if (matched == 0) {
                        break mismatch;
                    }
                    matched = deltaXZ > baseSpeed ? 1 : deltaXZ == baseSpeed ? 0 : -1;
                }
                if (key > 0L && valid) {
                    if (matched <= 0) {
                        break mismatch;
                    }
                    matched = ping < 500L ? -1 : ping == 500L ? 0 : 1;
                }
                if (key >= 0L && valid) {
                    if (matched >= 0) {
                        break mismatch;
                    }
                    matched = targetIsPlayer ? 1 : 0;
                }
                if (key >= 0L && valid) {
                    if (matched == 0) {
                        break mismatch;
                    }
                    matched = newerClient ? 1 : 0;
                }
                // With isFlag() false the chain is skipped and matched keeps the raw acceleration
                // comparison.
                if (!valid) {
                    break compute;
                }
                if (matched == 0) {
                    break mismatch;
                }
                matched = 1;
                break compute;
            }
            matched = 0;
        }
        decay: {
            int state = matched;
            // A matched move still decays the buffer instead of raising it when the SOUL_SAND
            // exemption applies.
            if (key >= 0L && valid) {
                if (state == 0) {
                    break decay;
                }
                state = onSoulSand ? 1 : 0;
            }
            flag: {
                if (valid) {
                    if (state != 0) {
                        break decay;
                    }
                    if (key <= 0L) {
                        break flag;
                    }
                    // The value returned by increaseBuffer must be strictly above maxBuffer to
                    // fail. An equal or lower value returns without calling decreaseBuffer, so the
                    // raised buffer stands.
                    final double buffer = increaseBuffer(new Object[]{bufferKey});
                    state = buffer > maxBuffer ? 1 : buffer == maxBuffer ? 0 : -1;
                }
                if (state <= 0) {
                    return;
                }
            }
            fail(new Object[]{failKey, prefix + acceleration});
            // With isFlag() true, a fail returns here; decreaseBuffer below runs for unmatched or
            // soul-sand moves.
            if (key > 0L && !valid) {
                break decay;
            }
            return;
        }
        decreaseBuffer(new Object[0]);
    }
}
