package me.frep.vulcan.spigot.check.impl.movement.elytra;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Elytra", type = 'M', description = "Invalid ascension pattern.", complexType = "Ascending")
public class ElytraM extends AbstractCheck {

    public ElytraM(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] arguments) {
        final long key = (Long) arguments[0];
        final Packet packet = (Packet) arguments[1];
        final long failKey = key ^ 0x35706b63828cL;
        final long bufferKey = key ^ 0x591986148a2dL;
        final long exemptKey = key ^ 0x5be4134688a2L;
        final long packetKey = key ^ 0x2b6f6a4c2a79L;

        // the shared state and the sign of the key select the evaluation path
        final int flow = checkState();

        if(!packet.isPosition(new Object[]{packetKey})) return;

        int argumentCount = 0;
        if (flow != 0) {
            if (isBypassing(new Object[0])) return;
            if (key < 0L) {
                argumentCount = flow;
            } else if (!playerData.getActionProcessor(new Object[0]).isGliding(new Object[0])) {
                return;
            }
        }

        double y = playerData.getPositionProcessor(new Object[argumentCount]).getDeltaY(new Object[0]);

        double dif = Math.abs(y);

        if (key >= 0L) {
            if (flow == 0) {
                dif %= 0.01;
            } else {
                if (!(dif > 0.01)) return;
                dif = 0.01 % (y % 0.01);
            }
        }

        int exempt = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.FLIGHT, ExemptType.SLIME, ExemptType.SLOW_FALLING, ExemptType.LEVITATION, ExemptType.LIQUID, ExemptType.BUBBLE_COLUMN, ExemptType.LIQUID, ExemptType.RIPTIDE, ExemptType.BUKKIT_VELOCITY}}) ? 1 : 0;

        int result = dif < 1e-08 ? -1 : dif == 1e-08 ? 0 : 1;
        if (key >= 0L && flow != 0) {
            if (result >= 0) {
                decreaseBuffer(new Object[0]);
                return;
            }
            result = exempt;
        }

        if (flow == 0) {
            if (result <= 0) return;
        } else {
            if (result != 0) {
                decreaseBuffer(new Object[0]);
                return;
            }
            if (key >= 0L && !(increaseBuffer(new Object[]{bufferKey}) > maxBuffer)) return;
        }

        String details = parts[0] + y + parts[1] + dif;

        fail(new Object[]{failKey, details});

        if (key > 0L && flow == 0) {
            decreaseBuffer(new Object[0]);
        }
    }

    private static int state;

    public static void setState(int newState) {
        state = newState;
    }

    public static int getState() {
        return state;
    }

    // 13 while the shared state is 0, otherwise 0
    public static int checkState() {
        int state = getState();

        if (state != 0) {
            return 0;
        }

        return 13;
    }

    private static final String[] parts;

    // decodes the message parts from the segmented string
    static {
        String[] s3 = {"", ""};
        int i = 0;
        String s2 = "";
        int k = s2.length();
        setState(0);
        char j = (char) k;
        int i2 = -1;

        while (true) {
            ++i2;
            char[] chars = s2.substring(i2, i2 + j).toCharArray();
            int l = 0;
            do {
                int k2;
                switch (l % 7) {
                    case 0:
                        k2 = 7;
                        break;
                    case 1:
                        k2 = 59;
                        break;
                    case 2:
                        k2 = 70;
                        break;
                    case 3:
                        k2 = 22;
                        break;
                    case 4:
                        k2 = 101;
                        break;
                    case 5:
                        k2 = 84;
                        break;
                    default:
                        k2 = 10;
                        break;
                }

                if (l < chars.length) chars[l] = (char) (chars[l] ^ (90 ^ k2));
                ++l;
            } while (l < chars.length);

            s3[i++] = new String(chars).intern();
            i2 += j;
            if (i2 < k) {
                j = s2.charAt(i2);
            } else {
                parts = s3;
                break;
            }
        }
    }
}
