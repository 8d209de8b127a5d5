package me.frep.vulcan.spigot.check.impl.player.tower;

import me.frep.vulcan.spigot.BlockUtil;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.block.BlockFace;
import org.bukkit.event.block.BlockPlaceEvent;

@CheckInfo(name = "Tower", type = 'A', complexType = "Limit", experimental = false, description = "Towering too quickly.")
public class TowerA extends AbstractCheck {

    public TowerA(PlayerData playerData) {
        super(playerData);
    }

    private long lastTowerTime;
    private static AbstractCheck[] cachedChecks;

    @Override
    public void handle(Object[] args) {
        long bypassSeed = ((Long) args[0]).longValue();
        Packet wrapper = (Packet) args[1];

        // Per-call keys handed on to the helper methods
        long venomLong = bypassSeed ^ 0x35706b63828cL;
        long interactionLong = bypassSeed ^ 0x33e2b10462d9L;
        long checkKeyLong = bypassSeed ^ 0x591986148a2dL;
        long verifyKeyLong = bypassSeed ^ 0x4a995c42b8abL;
        long translationKeyLong = bypassSeed ^ 0x5be4134688a2L;
        long moduleKeyLong = bypassSeed ^ 0x48af0bf1b714L;
        long focusKeyLong = bypassSeed ^ 0x35ca5d7e5ce8L;

        if (!wrapper.isBlockPlace(new Object[]{focusKeyLong})) {
            return;
        }

        BlockPlaceEvent event = (BlockPlaceEvent) wrapper.getHandle(new Object[0]).getEvent(new Object[0]);

        if (event.isCancelled()) {
            return;
        }

        if (!event.getBlock().getType().isSolid()) return;

        long deltaTIME = System.currentTimeMillis() - this.lastTowerTime;

        double deltaXZ = data.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);
        double deltaY = data.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]);

        boolean flag1 = data.getPlayer(new Object[0]).getLocation().getBlockX() == event.getBlock().getLocation().getBlockX();
        boolean flag2 = data.getPlayer(new Object[0]).getLocation().getBlockZ() == event.getBlock().getLocation().getBlockZ();
        BlockFace face = event.getBlockAgainst().getFace(event.getBlock());
        boolean flag3 =
                BlockUtil.isExemptBlock(new Object[]{event.getBlock()}) ||
                        BlockUtil.isExemptBlockType(new Object[]{verifyKeyLong, event.getBlock()}) ||
                        BlockUtil.isExemptBlockShape(new Object[]{interactionLong, event.getBlock()}) ||
                        BlockUtil.isExemptBlockState(new Object[]{moduleKeyLong, event.getBlock()});

        ExemptType[] bypasses = {
                ExemptType.CREATIVE,
                ExemptType.FLIGHT,
                ExemptType.JUMP_BOOST,
                ExemptType.CANCELLED_PLACE,
                ExemptType.LIQUID,
                ExemptType.TURTLE_EGG,
                ExemptType.CLIMBABLE,
                ExemptType.BUKKIT_VELOCITY,
                ExemptType.EXPLOSION,
                ExemptType.ELYTRA
        };

        boolean flagBypass = isExempt(new Object[]{translationKeyLong, bypasses});

        int buffer;
        if (face == BlockFace.UP && flag1 && flag2 && deltaTIME < 250L && deltaY > 0.0D && deltaXZ < 0.1D) {
            buffer = 1;
        } else {
            buffer = 0;
        }

        if (!flagBypass && buffer != 0 && !flag3) {
            double movePerTick = increaseBuffer(new Object[]{checkKeyLong});
            if (movePerTick > maxBuffer) {
                String msg = logMessages[0] + deltaTIME + logMessages[1] + deltaY;
                fail(new Object[]{venomLong, msg});
            }
        } else {
            decayBuffer(new Object[0]);
        }

        this.lastTowerTime = System.currentTimeMillis();
    }

    private static final String[] logMessages;

    public static void setCachedChecks(AbstractCheck[] cachedChecks) {
        TowerA.cachedChecks = cachedChecks;
    }

    public static AbstractCheck[] getCachedChecks() {
        return cachedChecks;
    }

    // Decodes the message table: length-prefixed segments, each char XORed with a position-dependent key
    static {
        String[] decoded = {"", ""};
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char segmentLength = (char) encodedLength;
        int offset = -1;
        setCachedChecks(null);
        while (true) {
            offset++;
            char[] chars = encoded.substring(offset, offset + segmentLength).toCharArray();
            int pos = 0;
            boolean decodeFirst = chars.length <= 1;
            while (decodeFirst || pos < chars.length) {
                decodeFirst = false;
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 22;
                        break;
                    case 1:
                        key = 104;
                        break;
                    case 2:
                        key = 18;
                        break;
                    case 3:
                        key = 126;
                        break;
                    case 4:
                        key = 125;
                        break;
                    case 5:
                        key = 67;
                        break;
                    default:
                        key = 86;
                        break;
                }
                if (pos < chars.length) chars[pos] = (char) (chars[pos] ^ (46 ^ key));
                pos++;
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += segmentLength) < encodedLength) {
                segmentLength = encoded.charAt(offset);
                continue;
            }
            logMessages = decoded;
            break;
        }
    }
}
