/*
 * Flags horizontal movement that is too large for one position packet. Each position update that
 * is not during a teleport or server lag reads the horizontal distance moved. A distance in the
 * suspicious range from a player with none of the listed exemptions raises a per-check buffer, and
 * any other update decays it. The check fails only once the buffer exceeds maxBuffer. Each helper
 * call gets its own key, made by XORing the incoming key with a fixed constant.
 */
package me.frep.vulcan.spigot.check.impl.player.invalid;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.ServerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(
        name = "Invalid",
        type = 'E',
        complexType = "X/Z",
        description = "Too large X/Z-Axis movement."
)
public class InvalidE extends AbstractCheck {
    /**
     * Built once in the static initializer and placed before the measured deltaXZ in the failure
     * message.
     */
    private static final String messagePrefix;

    @Override
    public void handle(Object[] args) {
      long key = (Long) args[0];
      Packet packet = (Packet) args[1];
      // keys expected by the helper methods, derived from the call key
      long failKey = key ^ 0x35706b63828cL;
      long bufferKey = key ^ 0x591986148a2dL;
      long exemptKey = key ^ 0x5be4134688a2L;
      long packetKey = key ^ 0x2b6f6a4c2a79L;

      // Only position-carrying packets give a fresh deltaXZ, so other packets leave the buffer
      // untouched.
      if (!packet.isPosition(new Object[]{packetKey})) {
         return;
      }
      // This return and the lag return below skip the decay as well, so the buffer stays as it was
      // through teleports and lag.
      if (this.isTeleporting(new Object[0])) {
         return;
      }
      if (ServerUtil.isLagging(new Object[0])) {
         return;
      }

      double deltaXZ = this.data.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);
      boolean isForgiven = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.TELEPORT, ExemptType.RIPTIDE, ExemptType.GLIDING, ExemptType.ATTRIBUTE_MODIFIER, ExemptType.VELOCITY, ExemptType.JOINED, ExemptType.FLIGHT, ExemptType.CREATIVE, ExemptType.VEHICLE, ExemptType.WORLD_CHANGE, ExemptType.DOLPHINS_GRACE, ExemptType.SOUL_SPEED, ExemptType.CHORUS_FRUIT, ExemptType.RIPTIDE, ExemptType.SLEEPING, ExemptType.LEVITATION, ExemptType.ENDER_PEARL, ExemptType.ENTITY_CRAM_FIX, ExemptType.HIGH_SPEED, ExemptType.SHULKER_BOX, ExemptType.SHULKER, ExemptType.CHUNK}});

      // Both bounds are strict. For example, 4.0 from a non-exempt player raises the buffer, while
      // 120.0 or an exempt move falls to the else branch and decays it.
      if (deltaXZ > 3.5D && deltaXZ < 100.0D && !isForgiven) {
         // increaseBuffer returns the new buffer value, so a single spike cannot fail the check
         // unless maxBuffer is below one increment.
         if (this.increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
            this.fail(new Object[]{failKey, messagePrefix + deltaXZ});
         }
      } else {
         this.decayBuffer(new Object[0]);
      }
   }

   static {
      char[] chars = "".toCharArray();
      int index = 0;

      // decodes the message prefix; the first character is always processed
      do {
         int mask;
         // The mask depends on the index modulo 7 and is XORed with a fixed constant before it is
         // applied to each character.
         switch(index % 7) {
         case 0:
            mask = 75;
            break;
         case 1:
            mask = 95;
            break;
         case 2:
            mask = 68;
            break;
         case 3:
            mask = 32;
            break;
         case 4:
            mask = 37;
            break;
         case 5:
            mask = 104;
            break;
         default:
            mask = 82;
         }

         // The do-while runs once even for an empty array, so this bounds check prevents an
         // out-of-range write.
         if (index < chars.length) chars[index] = (char)(chars[index] ^ (68 ^ mask));
         index++;
      } while (index < chars.length);

      messagePrefix = (new String(chars)).intern();
   }

    public InvalidE(PlayerData data) {
      super(data);
   }

}
