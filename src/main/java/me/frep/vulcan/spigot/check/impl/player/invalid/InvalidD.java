/*
 * Flags a rotation packet where yaw changed by more than 15 on both this and the previous packet
 * while horizontal speed stays above 0.2 and acceleration is under 1e-05. handle reads deltaXZ and
 * acceleration from the position processor and both yaw deltas from the rotation processor,
 * folding them into a 0/1 result in the compute block. That result then meets an exemption list
 * and the buffer before fail. Cleared or exempt packets lower the buffer; suspicious ones at or
 * below the buffer limit return without lowering it. The key sign and the InvalidJ token choose
 * which steps run.
 */
package me.frep.vulcan.spigot.check.impl.player.invalid;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Invalid", type = 'D', complexType = "Acceleration", description = "Large yaw changes without decelerating.")
public class InvalidD extends AbstractCheck {
   /**
    * Pieces of the fail info; index 1 goes before deltaYaw and index 0 before acceleration.
    */
   private static final String[] messageParts;

   static {
      // XOR-decodes the parts of the flag info; after the first, each part's length is the char before it
      String[] decoded = {"", ""};
      int count = 0;
      String encoded = "";
      int encodedLength = encoded.length();
      char partLength = (char) encodedLength;
      int offset = -1;
      // Each pass cuts partLength chars from offset, XORs each with 104 ^ mask, the mask cycling
      // over seven values by index % 7, and stores the interned result in the next slot; the loop
      // stops once offset reaches the encoded length.
      while (true) {
         offset++;
         char[] chars = encoded.substring(offset, offset + partLength).toCharArray();
         int index = 0;
         do {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 62;
                  break;
               case 1:
                  mask = 56;
                  break;
               case 2:
                  mask = 16;
                  break;
               case 3:
                  mask = 30;
                  break;
               case 4:
                  mask = 58;
                  break;
               case 5:
                  mask = 92;
                  break;
               default:
                  mask = 7;
                  break;
            }
            // The guard matters because the do-while body runs once even when a part is empty.
            if (index < chars.length) chars[index] = (char) (chars[index] ^ (104 ^ mask));
            index++;
         } while (index < chars.length);
         decoded[count++] = new String(chars).intern();
         if ((offset += partLength) < encodedLength) {
            partLength = encoded.charAt(offset);
            continue;
         }
         break;
      }
      messageParts = decoded;
   }

   public InvalidD(PlayerData data) {
      super(data);
   }

   @Override
   public void handle(Object[] args) {
      // args carries the long key then the Packet; the derived keys are that key XORed with
      // constants and go to the matching calls.
      long key = (Long) args[0];
      Packet packet = (Packet) args[1];
      long failKey = key ^ 0x35706b63828cL;
      long bufferKey = key ^ 0x591986148a2dL;
      long exemptKey = key ^ 0x5be4134688a2L;
      long packetKey = key ^ 0x7af421541d4aL;
      // The branches below depend on whether this token is null and on the sign of the key
      String[] flags = InvalidJ.getFlowKey();
      // Only rotation packets are examined; others return without touching the buffer.
      if (packet.isRotation(new Object[]{packetKey})) {
         double deltaXZ = this.data.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);
         double acceleration = this.data.getPositionProcessor(new Object[0]).getAcceleration(new Object[0]);
         float deltaYaw = this.data.getRotationProcessor(new Object[0]).getDeltaYaw(new Object[0]);
         float lastDeltaYaw = this.data.getRotationProcessor(new Object[0]).getLastDeltaYaw(new Object[0]);
         int result;
         compute: {
            reset: {
               // Three-way compare where -1 means acceleration below 1e-05, the suspicious case;
               // with the token, 0 or more leaves via reset with result 0.
               result = acceleration < 1e-05 ? -1 : acceleration == 1e-05 ? 0 : 1;
               if (key >= 0L && flags != null) {
                  if (result >= 0) {
                     break reset;
                  }
                  // From here each test must be strictly above its limit to continue: deltaYaw
                  // over 15, lastDeltaYaw over 15, deltaXZ over 0.2. Example: acceleration 0, yaws
                  // 20 and 18, deltaXZ 0.25 give result 1; a lastDeltaYaw of exactly 15 gives 0.
                  result = deltaYaw > 15.0F ? 1 : deltaYaw == 15.0F ? 0 : -1;
               }

               if (key > 0L && flags != null) {
                  if (result <= 0) {
                     break reset;
                  }
                  result = lastDeltaYaw > 15.0F ? 1 : lastDeltaYaw == 15.0F ? 0 : -1;
               }

               if (key > 0L && flags != null) {
                  if (result <= 0) {
                     break reset;
                  }
                  result = deltaXZ > 0.2 ? 1 : deltaXZ == 0.2 ? 0 : -1;
               }

               if (flags == null) {
                  break compute;
               }

               if (result <= 0) {
                  break reset;
               }

               // All four conditions held, so result becomes 1 and the reset assignment is
               // skipped.
               result = 1;
               break compute;
            }

            // Every early exit from reset lands here, marking the packet as not suspicious.
            result = 0;
         }

         // Becomes 1 when isExempt reports an exemption for these types.
         int exempt = this.isExempt(
            new Object[]{
               exemptKey,
               new ExemptType[]{
                  ExemptType.GLIDING,
                  ExemptType.RIPTIDE,
                  ExemptType.ELYTRA,
                  ExemptType.SPECTATOR,
                  ExemptType.POWDER_SNOW,
                  ExemptType.WEB
               }
            }
         ) ? 1 : 0;

         decrease: {
            // A result of 0 or an exemption breaks to decreaseBuffer, so clean or exempt rotations
            // lower the buffer.
            int state = result;
            if (key > 0L && flags != null) {
               if (state == 0) {
                  break decrease;
               }
               state = exempt;
            }

            if (flags != null) {
               if (state != 0) {
                  break decrease;
               }

               if (key < 0L) {
                  this.fail(flags);
                  return;
               }

               // Fail requires the raised buffer strictly above maxBuffer; at or below it the
               // method returns and the buffer keeps its raised value.
               double buffer = this.increaseBuffer(new Object[]{bufferKey});
               double max = this.maxBuffer;
               state = buffer > max ? 1 : buffer == max ? 0 : -1;
            }

            if (state <= 0) {
               return;
            }

            // Info reads part 1, deltaYaw, part 0, acceleration.
            String info = messageParts[1] + deltaYaw + messageParts[0] + acceleration;
            this.fail(new Object[]{failKey, info});
            // With the token the method returns after failing; without it and with a non-negative
            // key, it goes on to decreaseBuffer.
            if (key >= 0L && flags == null) {
               break decrease;
            }
            return;
         }

         this.decreaseBuffer(new Object[0]);
      }
   }
}
