/*
 * Flags a position packet whose vertical move exceeds 3.921 blocks in size, unless an exemption, a
 * recent teleport, respawn or join, or the buffer holds it back. handle reads deltaY and tick
 * counters from the player's processors and turns each test into an int verdict. These verdicts
 * run through the labelled decrease block, where a stage that clears the player jumps out to
 * decreaseBuffer. Reaching fail needs the raised buffer above maxBuffer or, failing that, a signed
 * deltaY above 4 without a server-position exemption. The key sign and the InvalidJ token select
 * which stages run.
 */
package me.frep.vulcan.spigot.check.impl.player.invalid;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.ServerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Invalid", type = 'C', complexType = "Y", description = "Too large Y-Axis movement.")
public class InvalidC extends AbstractCheck {
   /**
    * Text placed before deltaY in the fail info; set once by the static block below.
    */
   private static final String logPrefix;

   static {
      // XOR-decodes the prefix of the flag info
      char[] chars = "".toCharArray();
      int index = 0;
      // Each char is XORed with 79 ^ mask, the mask cycling through seven values by index % 7; the
      // do-while enters once even for an empty array, so the index < chars.length guard keeps that
      // pass from writing out of range.
      do {
         int mask;
         switch (index % 7) {
            case 0:
               mask = 110;
               break;
            case 1:
               mask = 54;
               break;
            case 2:
               mask = 35;
               break;
            case 3:
               mask = 18;
               break;
            case 4:
               mask = 73;
               break;
            case 5:
               mask = 9;
               break;
            default:
               mask = 68;
               break;
         }
         if (index < chars.length) chars[index] = (char) (chars[index] ^ (79 ^ mask));
         index++;
      } while (index < chars.length);
      logPrefix = new String(chars).intern();
   }

   public InvalidC(PlayerData data) {
      super(data);
   }

   @Override
   public void handle(Object[] args) {
      // args carries the long key first and the Packet second; both casts throw if a caller passes
      // other types.
      long key = (Long) args[0];
      Packet packet = (Packet) args[1];
      // Each derived key is the caller's key XORed with a fixed constant and goes to the matching
      // call below.
      long failKey = key ^ 0x35706b63828cL;
      long bufferKey = key ^ 0x591986148a2dL;
      long exemptKey = key ^ 0x5be4134688a2L;
      long packetKey = key ^ 0x2b6f6a4c2a79L;
      // The branches below depend on whether this token is null and on the sign of the key
      String[] flags = InvalidJ.getFlowKey();
      // With the token present, only position packets outside a teleport and server lag go on;
      // without it, position packets return here instead.
      boolean position = packet.isPosition(new Object[]{packetKey});
      if (flags != null) {
         if (!position || this.isTeleporting(new Object[0]) || ServerUtil.isLagging(new Object[0])) {
            return;
         }
      } else if (position) {
         return;
      }

      double deltaY = this.data.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]);
      // With the token, each recency value is rewritten to 1 when recent: under 80 ticks since
      // teleport, under 40 since respawn, under 10000 ms since join.
      int teleportTicks = this.data.getActionProcessor(new Object[0]).getSinceTeleportTicks(new Object[0]);
      if (flags != null) {
         teleportTicks = teleportTicks < 80 ? 1 : 0;
      }

      int respawnTicks = this.data.getActionProcessor(new Object[0]).getSinceRespawnTicks(new Object[0]);
      if (flags != null) {
         respawnTicks = respawnTicks < 40 ? 1 : 0;
      }

      long sinceJoin = System.currentTimeMillis() - this.data.getJoinTime();
      int joinedRecently = Long.compare(sinceJoin, 10000L);
      if (flags != null) {
         joinedRecently = joinedRecently < 0 ? 1 : 0;
      }

      int exempt = this.isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.TELEPORT, ExemptType.RIPTIDE, ExemptType.GLIDING, ExemptType.FISHING_ROD, ExemptType.VELOCITY, ExemptType.JOINED, ExemptType.FLIGHT, ExemptType.CREATIVE, ExemptType.VEHICLE, ExemptType.WORLD_CHANGE, ExemptType.DOLPHINS_GRACE, ExemptType.SOUL_SPEED, ExemptType.DEATH, ExemptType.RIPTIDE, ExemptType.SLEEPING, ExemptType.ENDER_PEARL, ExemptType.HIGH_JUMP_BOOST, ExemptType.HIGH_LEVITATION}}) ? 1 : 0;

      double absDeltaY = Math.abs(deltaY);
      // Three-way compare: 1 above the limit, 0 equal, -1 below; with the token it collapses to 1
      // only when strictly above, so exactly 3.921 passes.
      int invalid = absDeltaY > 3.9210000038146973 ? 1 : absDeltaY == 3.9210000038146973 ? 0 : -1;
      if (flags != null) {
         invalid = invalid > 0 ? 1 : 0;
      }

      int result = invalid;
      // Each stage keeps result as a 0/1 verdict; one that clears the player jumps to
      // decreaseBuffer. Example with the token and a positive key: |deltaY| 3.5 gives invalid 0
      // and the buffer drops; |deltaY| 4.5 with no exemption or recent event reaches the buffer
      // stage.
      decrease: {
         if (key > 0L && flags != null) {
            if (result == 0) {
               break decrease;
            }
            result = exempt;
         }

         if (key > 0L && flags != null) {
            if (result != 0) {
               break decrease;
            }
            result = teleportTicks;
         }

         if (key > 0L && flags != null) {
            if (result != 0) {
               break decrease;
            }
            result = respawnTicks;
         }

         if (key >= 0L && flags != null) {
            if (result != 0) {
               break decrease;
            }
            result = joinedRecently;
         }

         if (flags != null) {
            if (result != 0) {
               break decrease;
            }
            // increaseBuffer returns the raised buffer; result is 1 only once it is strictly above
            // maxBuffer.
            double buffer = this.increaseBuffer(new Object[]{bufferKey});
            double max = this.maxBuffer;
            result = buffer > max ? 1 : buffer == max ? 0 : -1;
         }

         flag: {
            check: {
               // A buffer above max goes straight to fail; otherwise a signed deltaY above 4 can
               // still flag, so 4.5 fails even with a low buffer while -4.5 returns without
               // touching the buffer.
               if (key >= 0L) {
                  if (result > 0) {
                     break flag;
                  }
                  result = deltaY > 4.0 ? 1 : deltaY == 4.0 ? 0 : -1;
               }

               if (flags == null) {
                  break check;
               }

               if (result <= 0) {
                  return;
               }

               if (key < 0L) {
                  this.fail(flags);
                  return;
               }

               // This path is dropped when the position is exempt as server-set.
               result = this.isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.SERVER_POSITION}}) ? 0 : 1;
            }

            if (result == 0) {
               return;
            }
         }

         // Info is the decoded prefix followed by the signed deltaY.
         String info = logPrefix + deltaY;
         this.fail(new Object[]{failKey, info});
         // On the token path the method returns after failing, so the buffer is not lowered on the
         // same packet.
         if (key <= 0L || flags != null) {
            return;
         }
      }

      // Reached by break decrease when a stage cleared the player, and after a fail when the key
      // is positive and the token is absent.
      this.decreaseBuffer(new Object[0]);
   }
}
