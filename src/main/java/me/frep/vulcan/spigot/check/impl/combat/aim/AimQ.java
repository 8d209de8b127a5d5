/*
 * On rotation packets, tests whether the player's absolute yaw and pitch sit on multiples of the
 * smallest rotation step implied by their sensitivity, and weighs remainders that break that grid.
 * handle derives per-call keys from args[0] by XOR and hands them to the packet test, the rotation
 * processor, the buffer and fail. When AimY.getFlowState() is null it stops on non-rotations, on
 * hitTicks of 3 or more, on invalid rotations and on sensitivity below 0.01. It then feeds a
 * buffer that fails once past maxBuffer. Failure messages join fragments from the static strings
 * array, filled at class initialisation before any handle call.
 */
package me.frep.vulcan.spigot.check.impl.combat.aim;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(
   name = "Aim",
   type = 'Q',
   complexType = "GCD Modulo",
   description = "GCD bypass flaw detected."
)
public class AimQ extends AbstractCheck {

   public AimQ(PlayerData data) {
      super(data);
   }

   @Override
   public void handle(Object[] args) {
      long key = (long)args[0];
      Packet packet = (Packet)args[1];
      long failKey = key ^ 0x35706b63828cL;
      long bufferKey = key ^ 0x591986148a2dL;
      long rotationKey = key ^ 0x680d3393714dL;
      long packetKey = key ^ 0x6a17233b9a25L;
      // Splits packetKey into its top 32 bits, the next 16 and the low 16; e.g. 0x123456789ABC
      // gives 0x1234, 0x5678 and 0x9ABC, and the (short) cast below passes the low part
      // sign-extended as -25924.
      int packetKeyHigh = (int)(packetKey >>> 32);
      int packetKeyMiddle = (int)(packetKey << 32 >>> 48);
      int packetKeyLow = (int)(packetKey << 48 >>> 48);
      // a non-null value switches the check to its alternate paths
      String[] flags = AimY.getFlowState();
      boolean valid = packet.isRotation(new Object[]{packetKeyHigh, packetKeyMiddle, (int)(short)packetKeyLow});
      if (flags == null) {
         if (!valid || hitTicks(new Object[0]) >= 3) {
            return;
         }
         valid = data.getRotationProcessor(new Object[0]).isValid(new Object[]{rotationKey});
      }
      if (valid) {
         double sensitivity = data.getRotationProcessor(new Object[0]).getSensitivity(new Object[0]);
         if (flags == null && sensitivity < 0.01) {
            return;
         }
         // smallest rotation step for this sensitivity
         float scaled = (float)sensitivity * 0.6F + 0.2F;
         float cubed = scaled * scaled * scaled;
         float gcd = cubed * 1.2F;
         float yaw = data.getRotationProcessor(new Object[0]).getYaw(new Object[0]);
         float pitch = data.getRotationProcessor(new Object[0]).getPitch(new Object[0]);
         // Java's % keeps the sign of yaw, so the base is yaw cut toward zero to a whole multiple
         // of gcd; e.g. yaw 10.0 with gcd 0.15 gives base 9.9 and remainder 0.1.
         float yawBase = yaw - yaw % gcd;
         float pitchBase = pitch - pitch % gcd;
         float yawRemainder = Math.abs(yaw - yawBase);
         float pitchRemainder = Math.abs(pitch - pitchBase);
         float rotationSum = data.getRotationProcessor(new Object[0]).getDeltaYaw(new Object[0])
            + data.getRotationProcessor(new Object[0]).getDeltaPitch(new Object[0]);
         double distance = data.getCombatProcessor(new Object[0]).getDistance(new Object[0]);
         // On this path any positive yaw remainder fails at once, with no buffer, and the buffer
         // then decays for a non-negative key.
         if (flags != null) {
            if (yawRemainder > 0.0F) {
               String message = strings[2] + yawRemainder + strings[0] + pitchRemainder + strings[1] + rotationSum;
               fail(new Object[]{failKey, message});
               if (key >= 0L) {
                  decreaseBuffer(new Object[0]);
               }
            }
            return;
         }

         boolean suspicious;
         // A yaw exactly on the grid counts only with a rotation sum over 0.75; otherwise a
         // negative key looks at any pitch remainder, and other keys need pitch on the grid plus a
         // sum over 0.75.
         if (yawRemainder == 0.0F) {
            suspicious = rotationSum > 0.75F;
         } else if (key < 0L) {
            suspicious = pitchRemainder > 0.0F;
         } else {
            suspicious = pitchRemainder == 0.0F && rotationSum > 0.75F;
         }
         // For non-negative keys a hit also needs a combat distance above 1.0.
         if (suspicious && key >= 0L) {
            suspicious = distance > 1.0;
         }

         // Clean rotations decay the buffer; a negative key fails with null arguments, while other
         // keys fail only when the raised buffer exceeds maxBuffer.
         if (!suspicious) {
            decreaseBuffer(new Object[0]);
         } else if (key < 0L) {
            fail((Object[])null);
         } else if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
            String message = strings[2] + yawRemainder + strings[0] + pitchRemainder + strings[1] + rotationSum;
            fail(new Object[]{failKey, message});
         }
      }
   }

   /**
    * Holds three message fragments, indexes 0 to 2, set once by the static block below.
    */
   private static final String[] strings;

   // decodes the message fragments
   static {
      // Reads packed as segments, each led by a char giving its length, and stores each
      // transformed segment in order into decoded.
      String[] decoded = {"", "", ""};
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char segmentLength = (char) packedLength;
      int position = -1;

      while (true) {
         position++;
         // The position++ at the top of the loop steps past the length char, so this slice is the
         // segment body alone.
         char[] chars = packed.substring(position, position + segmentLength).toCharArray();
         int index = 0;

         do {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 121;
                  break;
               case 1:
                  mask = 123;
                  break;
               case 2:
                  mask = 126;
                  break;
               case 3:
                  mask = 45;
                  break;
               case 4:
                  mask = 54;
                  break;
               case 5:
                  mask = 119;
                  break;
               default:
                  mask = 53;
            }

            // Each char is XORed with 29 ^ mask, where mask cycles through seven values by index %
            // 7.
            if (index < chars.length) chars[index] = (char)(chars[index] ^ (29 ^ mask));
            index++;
         } while (index < chars.length);

         decoded[count++] = new String(chars).intern();
         // Moves past the segment; if text remains, the char there is the next segment's length.
         if ((position += segmentLength) < packedLength) {
            segmentLength = packed.charAt(position);
            continue;
         }

         strings = decoded;
         break;
      }
   }
}
