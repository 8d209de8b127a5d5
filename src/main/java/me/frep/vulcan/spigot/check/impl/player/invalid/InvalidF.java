/*
 * Flags an impossible vertical jump in a single position packet. For position packets outside a
 * teleport, the vertical delta is compared in magnitude against a limit. Non-exempt violations
 * raise a buffer that must exceed maxBuffer before failing, and other updates decay it. Unlike the
 * horizontal check, there is no server-lag skip.
 */
package me.frep.vulcan.spigot.check.impl.player.invalid;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(
        name = "Invalid",
        type = 'F',
        complexType = "Spoofed Y",
        description = "Impossible Y-axis change."
)public class InvalidF extends AbstractCheck {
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

      // Non-position packets return before any buffer change.
      if (!packet.isPosition(new Object[]{packetKey})) {
         return;
      }
      if (this.isTeleporting(new Object[0])) {
         return;
      }

      double deltaY = this.data.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]);
      // Death, join, teleport and world change can relocate a player legitimately, so they are
      // exempt here.
      boolean isForgiven = isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.DEATH, ExemptType.JOINED, ExemptType.TELEPORT, ExemptType.WORLD_CHANGE}});

      // Math.abs catches both directions. For example, -150 raises the buffer, while exactly 100
      // or 50 decays it because the comparison is strict.
      if (Math.abs(deltaY) > 100.0D && !isForgiven) {
         if (this.increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
            this.fail(new Object[]{failKey, messagePrefix + deltaY});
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
         // The mask is selected by the index modulo 7, as in the sibling check, with a different
         // constant.
         switch(index % 7) {
         case 0:
            mask = 69;
            break;
         case 1:
            mask = 90;
            break;
         case 2:
            mask = 7;
            break;
         case 3:
            mask = 89;
            break;
         case 4:
            mask = 30;
            break;
         case 5:
            mask = 80;
            break;
         default:
            mask = 21;
         }

         // This guard keeps the single forced pass of the do-while safe on an empty array.
         if (index < chars.length) chars[index] = (char)(chars[index] ^ (124 ^ mask));
         index++;
      } while (index < chars.length);

      messagePrefix = (new String(chars)).intern();
   }

    public InvalidF(PlayerData data) {
      super(data);
   }

}
