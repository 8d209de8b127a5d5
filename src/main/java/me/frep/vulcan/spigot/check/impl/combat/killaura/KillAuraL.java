/*
 * Detects strafing that is too efficient during combat, once per position packet in the first few
 * ticks after a hit. The handler reads movement, ping, teleport, target and client-version state
 * from the player's processors and combines them into one suspicion test. A suspicious packet
 * raises a buffer, and any other packet lowers it, so a failure is reported only after repeated
 * suspicious packets. The failure text is built from message fragments that a static initializer
 * rebuilds once when the class loads. A static flag, shared by every instance, is also set there.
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

@CheckInfo(name = "Kill Aura", type = 'L', complexType = "Strafe", experimental = true, description = "Impossible strafe.")
public class KillAuraL extends AbstractCheck {

    /**
     * Static, so one value is shared by every instance of the check; the static initializer sets
     * it to true.
     */
    private static boolean flag;
    private static final String[] strings;

    /**
     * The player data passed in supplies all the processors that handle reads from.
     */
    public KillAuraL(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        // The first argument is a long key and the second is the packet; the derived keys below
        // are each passed to one matching call.
        long key = (Long) args[0];
        Packet packet = (Packet) args[1];
        long failKey = key ^ 0x35706b63828cL;
        long versionKey = key ^ 0x12970870273cL;
        long bufferKey = key ^ 0x591986148a2dL;
        long exemptKey = key ^ 0x5be4134688a2L;
        long speedKey = key ^ 0x24cc193d454dL;
        long packetKey = key ^ 0x2b6f6a4c2a79L;

        // Only position packets count, and only while fewer than 3 hit ticks have passed, so
        // movement long after a hit is ignored.
        if (!packet.isPosition(new Object[]{packetKey}) || hitTicks(new Object[0]) >= 3) {
            return;
        }

        double deltaXZ = this.data.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);

        double accelerationXZ = data.getPositionProcessor(new Object[0]).getAcceleration(new Object[0]);

        // The base speed depends on the player data, with 0.275 passed as the starting value, and
        // is the threshold that deltaXZ must exceed.
        float baseSpeed = PlayerUtil.getBaseSpeed(new Object[]{speedKey, data, 0.275F});
        long ping = data.getConnectionProcessor(new Object[0]).getPing(new Object[0]);
        boolean teleporting = data.getActionProcessor(new Object[0]).isTeleporting(new Object[0]);

        Entity target = data.getCombatProcessor(new Object[0]).getTarget(new Object[0]);
        boolean targetIsPlayer = target instanceof Player;

        Player player = data.getPlayer(new Object[0]);
        Vulcan_ClientVersion clientVersion = PlayerUtil.getClientVersion(new Object[]{versionKey, player});
        // A client version that cannot be read counts as older than 1.9, which keeps invalid
        // false.
        boolean modernClient = clientVersion != null && clientVersion.isNewerThanOrEquals(Vulcan_ClientVersion.v_1_9);

        // Either side having a lowered damage cooldown changes how hits slow the attacker
        boolean lowNoDamageTicks = data.getPlayer(new Object[0]).getMaximumNoDamageTicks() < 18
                || (targetIsPlayer && ((Player) data.getCombatProcessor(new Object[0])
                .getTarget(new Object[0])).getMaximumNoDamageTicks() < 18);

        boolean exempt = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.SOUL_SAND}});

        // Horizontal speed that stays above base speed while acceleration is almost zero means no
        // slowdown after the hit. For example, acceleration 0.001 with deltaXZ above baseSpeed,
        // ping 300, a player target and a 1.9 or newer client makes this true.
        boolean invalid = accelerationXZ < 0.0025
                && !teleporting
                && deltaXZ > baseSpeed
                && ping < 500L
                && targetIsPlayer
                && modernClient;

        if (invalid && !exempt && !lowNoDamageTicks) {
            // The buffer must go above maxBuffer before a failure, so a single suspicious packet
            // never fails on its own.
            if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                // The report joins the fragments in the order 1, 0, 2, with speed, acceleration
                // and ping between them.
                fail(new Object[]{failKey, strings[1] + deltaXZ + strings[0] + accelerationXZ + strings[2] + ping});
            }
        } else {
            // Any packet that is not flagged, including an exempt one or one with a lowered damage
            // cooldown, lowers the buffer.
            decreaseBuffer(new Object[0]);
        }
    }

    public static void setFlag(boolean isFlag) {
        flag = isFlag;
    }

    public static boolean isFlag() {
        return flag;
    }

    public static boolean isNotFlag() {
        return !isFlag();
    }

    // Decodes the message fragments: each chunk is prefixed by its length and XOR-masked per character
    static {
        // Three slots are filled, one per chunk, in the order the chunks appear.
        String[] decoded = {"", "", ""};
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        setFlag(true);
        char chunkLength = (char) encodedLength;
        // Starts at -1 so the first increment lands on 0. Later increments skip the length
        // character read at the end of each pass.
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            // Makes the inner loop run at least once, even for a chunk with zero or one character.
            boolean decodeFirst = chars.length <= 1;
            while (decodeFirst || index < chars.length) {
                decodeFirst = false;
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 15;
                        break;
                    case 1:
                        mask = 25;
                        break;
                    case 2:
                        mask = 22;
                        break;
                    case 3:
                        mask = 59;
                        break;
                    case 4:
                        mask = 112;
                        break;
                    case 5:
                        mask = 61;
                        break;
                    default:
                        mask = 31;
                        break;
                }
                // Characters are XORed with 23 combined with a mask that repeats every seven
                // positions.
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (23 ^ mask));
                index++;
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < encodedLength) {
                chunkLength = encoded.charAt(offset);
            } else {
                break;
            }
        }
        strings = decoded;
    }

}
