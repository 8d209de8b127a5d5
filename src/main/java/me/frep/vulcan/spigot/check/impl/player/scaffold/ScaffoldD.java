/*
 * Scores the rotations a player makes between bridging block placements, flagging ones whose step
 * size has a suspiciously small common divisor. A block-place packet that is not cancelled records
 * whether it was bridging and the time since the previous placement, and resets a rotation
 * counter. Each later rotation packet bumps the counter. It is then scored only for a recent
 * bridging placement: yaw and pitch deltas are scaled by MathUtil.EXPANDER and reduced to a GCD. A
 * hit raises a buffer and fails once it exceeds maxBuffer, while a miss lowers it. The fields
 * carry state from place packets to rotation packets.
 */
package me.frep.vulcan.spigot.check.impl.player.scaffold;

import me.frep.vulcan.spigot.PlaceUtil;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.MathUtil;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.event.block.BlockPlaceEvent;

@CheckInfo(name = "Scaffold", type = 'D', complexType = "Rotations", experimental = false, description = "Invalid rotations.")
public class ScaffoldD extends AbstractCheck {

   /**
    * Set on each accepted placement from PlaceUtil.isBridging; with a positive key, rotations are
    * skipped while it is false.
    */
   private boolean bridging;
   private long lastTime;
   /**
    * Gap between the last two accepted placements, e.g. placements at 1000 and 1250 ms give 250,
    * under the 400 ms cut.
    */
   private long delay;
   /**
    * Rotations seen since the last accepted placement; reset to 0 on each one.
    */
   private int count;
   /**
    * Two text fragments placed before the gcd and pitch values in the fail info.
    */
   private static final String[] strings;

   public ScaffoldD(PlayerData data) {
      super(data);
   }

   @Override
   public void handle(Object[] args) {
      // The sign of this key selects which branches below run.
      long key = (long)args[0];
      Packet packet = (Packet)args[1];
      // Keys for the calls below are derived from the handler key
      long failKey = key ^ 0x35706b63828cL;
      long bridgeKey = key ^ 0xf35414f4990L;
      long bufferKey = key ^ 0x591986148a2dL;
      long gcdKey = key ^ 0x9734e847d7cL;
      long exemptKey = key ^ 0x5be4134688a2L;
      long blockPlaceKey = key ^ 0x35ca5d7e5ce8L;
      long rotationKey = key ^ 0x6a17233b9a25L;
      // The derived key is split into its high 32 bits and its next two 16-bit parts for
      // isRotation.
      int rotationKeyHigh = (int)(rotationKey >>> 32);
      int rotationKeyMid = (int)(rotationKey << 32 >>> 48);
      int rotationKeyLow = (int)(rotationKey << 48 >>> 48);
      String token = ScaffoldO.getMarker();
      boolean placing = packet.isBlockPlace(new Object[]{Long.valueOf(blockPlaceKey)});
      // A set token skips the whole check
      if(token != null) {
         return;
      }

      if(placing) {
         BlockPlaceEvent placeEvent = (BlockPlaceEvent)packet.getHandle(new Object[0]).getEvent(new Object[0]);
         if(key >= 0L && !placeEvent.isCancelled()) {
            this.bridging = PlaceUtil.isBridging(new Object[]{Long.valueOf(bridgeKey), placeEvent});
            // Delay is taken before lastTime is overwritten; swapping these lines would make it
            // always near zero.
            this.delay = System.currentTimeMillis() - this.lastTime;
            this.count = 0;
            this.lastTime = System.currentTimeMillis();
         }

         return;
      }

      if(!packet.isRotation(new Object[]{Integer.valueOf(rotationKeyHigh), Integer.valueOf(rotationKeyMid), Integer.valueOf((short)rotationKeyLow)})) {
         return;
      }

      if(key >= 0L) {
         ++this.count;
      }

      if(key > 0L) {
         // With count raised first, the sixth rotation after a placement sees 6 and returns, so at
         // most five rotations per placement are scored.
         if(this.count >= 6 || !this.bridging) {
            return;
         }
      } else if(key == 0L && this.count == 0) {
         return;
      }

      // Only placements shortly after the previous one are checked
      if(this.delay >= 400L) {
         return;
      }

      float deltaYaw = this.data.getRotationProcessor(new Object[0]).getDeltaYaw(new Object[0]);
      float deltaPitch = this.data.getRotationProcessor(new Object[0]).getDeltaPitch(new Object[0]);
      // Casting to long drops fractions, so a delta below 1/EXPANDER contributes 0 to the GCD.
      long expandedPitch = (long)(MathUtil.EXPANDER * deltaPitch);
      long expandedYaw = (long)(MathUtil.EXPANDER * deltaYaw);
      long gcd = MathUtil.getGcd(new Object[]{Long.valueOf(expandedPitch), Long.valueOf(expandedYaw), Long.valueOf(gcdKey)});
      ExemptType[] exemptTypes = new ExemptType[]{ExemptType.CINEMATIC};
      boolean exempt = this.isExempt(new Object[]{Long.valueOf(exemptKey), exemptTypes});
      if(key > 0L) {
         // A hit needs a GCD strictly between 0 and 131072, a pitch change above 0.15 and no
         // cinematic exemption.
         if(gcd < 131072L && gcd > 0L && (double)deltaPitch > 0.15D && !exempt) {
            if(this.increaseBuffer(new Object[]{Long.valueOf(bufferKey)}) > maxBuffer) {
               // Integer division trims the report, e.g. a gcd of 65536 is shown as 655.
               String info = strings[0] + gcd / 100L + strings[1] + deltaPitch;
               this.fail(new Object[]{Long.valueOf(failKey), info});
            }

            return;
         }
      } else if(key == 0L) {
         if(gcd > 131072L && (double)deltaPitch == 0.15D) {
            if(this.increaseBuffer(new Object[]{Long.valueOf(bufferKey)}) > maxBuffer) {
               String info = strings[0] + gcd / 100L + strings[1] + deltaPitch;
               this.fail(new Object[]{Long.valueOf(failKey), info});
            }

            return;
         }
      } else if(gcd == 131072L) {
         this.fail(new Object[]{Long.valueOf(failKey), null});
         return;
      }

      // Rotations that reach here without a hit decay the buffer.
      this.decreaseBuffer(new Object[0]);
   }

   static {
      // Each segment of the encoded text is XORed per character with 39 and a mask chosen by the
      // index mod 7. The character after a segment gives the next segment's length.
      String[] decoded = {"", ""};
      int index = 0;
      String encoded = "";
      int encodedLength = encoded.length();
      char segmentLength = (char) encodedLength;
      int position = -1;

      while(true) {
         ++position;
         char[] chars = encoded.substring(position, position + segmentLength).toCharArray();
         int i = 0;

         do {
            int mask;
            switch(i % 7) {
            case 0:
               mask = 89;
               break;
            case 1:
               mask = 41;
               break;
            case 2:
               mask = 7;
               break;
            case 3:
               mask = 14;
               break;
            case 4:
               mask = 35;
               break;
            case 5:
               mask = 105;
               break;
            default:
               mask = 20;
            }

            if (i < chars.length) chars[i] = (char)(chars[i] ^ (39 ^ mask));
            ++i;
         } while(i < chars.length);

         decoded[index++] = (new String(chars)).intern();
         if((position += segmentLength) >= encodedLength) {
            break;
         }

         segmentLength = encoded.charAt(position);
      }

      strings = decoded;
   }
}
