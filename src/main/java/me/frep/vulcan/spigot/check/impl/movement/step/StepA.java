/*
 * Flags a player reported on ground whose vertical position rose by more than 0.6000000238418579
 * in one position packet, unless a teleport is in progress or an exemption applies. There is no
 * buffer: one such packet calls fail at once, with a decoded prefix followed by the deltaY value.
 */
package me.frep.vulcan.spigot.check.impl.movement.step;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Step", type = 'A', complexType = "Vanilla", description = "Invalid Step height.")
public class StepA extends AbstractCheck {

    private static final String INFO_PREFIX;

    static {
        // decodes the encrypted message prefix
        final char[] chars = "".toCharArray();
        int position = 0;
        // The do-while body runs once even for an empty array, which is why the write is guarded
        // by a length check.
        do {
            final int mask;
            switch (position % 7) {
                case 0:
                    mask = 73;
                    break;
                case 1:
                    mask = 38;
                    break;
                case 2:
                    mask = 122;
                    break;
                case 3:
                    mask = 29;
                    break;
                case 4:
                    mask = 54;
                    break;
                case 5:
                    mask = 28;
                    break;
                default:
                    mask = 74;
                    break;
            }
            // XORs each character with 74 ^ mask, where the mask cycles through seven values.
            if (position < chars.length) chars[position] = (char) (chars[position] ^ (74 ^ mask));
            position++;
        } while (position < chars.length);
        INFO_PREFIX = new String(chars).intern();
    }

    public StepA(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        final long key = (long) args[0];
        final Packet packet = (Packet) args[1];

        if (!packet.isPosition(new Object[]{key ^ 0x2b6f6a4c2a79L})) return;

        // A teleport in progress can move the player vertically without a step, so the packet is
        // skipped.
        if (this.data.getActionProcessor(new Object[0]).isTeleporting(new Object[0])) return;

        final double deltaY = this.playerData.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]);
        final boolean onGround = this.playerData.getPositionProcessor(new Object[0]).isOnGround(new Object[0]);

        // The listed states, such as vehicles, pistons, ender pearls and beds, are skipped
        // entirely.
        final boolean exempt = this.isExempt(new Object[]{key ^ 0x5be4134688a2L, new ExemptType[]{ExemptType.JOINED, ExemptType.TELEPORT, ExemptType.SHULKER_BOX, ExemptType.SPECTATOR, ExemptType.WORLD_CHANGE, ExemptType.RIPTIDE, ExemptType.BOAT, ExemptType.VEHICLE, ExemptType.PISTON, ExemptType.SHULKER, ExemptType.ENDER_PEARL, ExemptType.SLEEPING, ExemptType.BED}});

        // The limit is the float 0.6 widened to double. Example: onGround with deltaY 1.0 fails at
        // once; deltaY 0.5, or 1.0 while airborne, does not.
        if (onGround && deltaY > 0.6000000238418579 && !exempt)
            this.fail(new Object[]{key ^ 0x35706b63828cL, INFO_PREFIX + deltaY});
    }

}
