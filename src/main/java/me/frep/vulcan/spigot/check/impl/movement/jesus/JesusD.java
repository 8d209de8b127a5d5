/*
 * Flags a player who jumps upward while in or on a liquid block. On each flying packet, handle
 * reads the vertical change, the jumping state and a block type from the position processor. It
 * uses the current block on newer servers and the block below on older ones, and skips many exempt
 * surroundings. Qualifying upward moves raise a buffer, and only once it passes maxBuffer does it
 * report deltaY and mark the player flagged; any flying packet that fails the jump, liquid or
 * exemption test lowers the buffer.
 */
package me.frep.vulcan.spigot.check.impl.movement.jesus;

import me.frep.vulcan.spigot.BlockUtil;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.ServerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.Material;

@CheckInfo(name = "Jesus", type = 'D', complexType = "Jump", description = "Jumping on/in water.")
public class JesusD extends AbstractCheck {
   /**
    * Assigned once in the static initializer and put before deltaY in each failure message.
    */
   private static final String alertPrefix;

   public JesusD(PlayerData data) {
      super(data);
   }

   /**
    * args[0] must be a Long and args[1] a Packet, otherwise the casts throw before any check runs.
    */
   @Override
   public void handle(Object[] args) {
      long key = (Long) args[0];
      Packet packet = (Packet) args[1];
      // keys expected by the called methods, derived from the handler key
      long failKey = key ^ 0x35706b63828cL;
      long bufferKey = key ^ 0x591986148a2dL;
      long exemptKey = key ^ 0x5be4134688a2L;
      long packetKey = key ^ 0x2b6f6a4c2a79L;
      // Packets that are not flying packets leave the buffer unchanged.
      if (packet.isFlying(new Object[]{packetKey})) {
         double deltaY = this.data.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]);
         boolean jumping = this.data.getPositionProcessor(new Object[0]).isJumping(new Object[0]);
         boolean isLiquid;
         // A null block type counts as not liquid, so BlockUtil.isLiquid is never given null.
         if (ServerUtil.isNewerVersion(new Object[0])) {
            Material type = this.data.getPositionProcessor(new Object[0]).getBlockType(new Object[0]);
            isLiquid = type != null && BlockUtil.isLiquid(this.data.getPositionProcessor(new Object[0]).getBlockType(new Object[0]));
         } else {
            Material belowType = this.data.getPositionProcessor(new Object[0]).getBlockTypeBelow(new Object[0]);
            isLiquid = belowType != null && BlockUtil.isLiquid(this.data.getPositionProcessor(new Object[0]).getBlockTypeBelow(new Object[0]));
         }

         // The || chain short-circuits, so the nearby-block lookups run only when isExempt returns
         // false, and each stops at the first true result.
         boolean exempt = this.isExempt(new Object[]{exemptKey, new ExemptType[]{ExemptType.LILY_PAD, ExemptType.STAIRS, ExemptType.SLAB, ExemptType.CAMPFIRE, ExemptType.CARPET, ExemptType.END_ROD, ExemptType.FENCE, ExemptType.BOAT, ExemptType.NOT_MOVING, ExemptType.CANCELLED_PLACE, ExemptType.CHAIN, ExemptType.SNOW, ExemptType.SWIMMING_JESUS, ExemptType.BED, ExemptType.TRAPDOOR, ExemptType.BOAT, ExemptType.FULLY_SUBMERGED, ExemptType.VELOCITY, ExemptType.BUBBLE_COLUMN, ExemptType.SWIMMING_ON_OLD_VERSION, ExemptType.SPECTATOR, ExemptType.NEAR_SOLID, ExemptType.SLIME, ExemptType.HONEY, ExemptType.CHUNK, ExemptType.SCAFFOLDING, ExemptType.SKULL}})
            || this.data.getPositionProcessor(new Object[0]).isNearKelp(new Object[0])
            || this.data.getPositionProcessor(new Object[0]).isNearSeagrass(new Object[0])
            || this.data.getPositionProcessor(new Object[0]).isNearSeaPickle(new Object[0])
            || this.data.getPositionProcessor(new Object[0]).isNearCoral(new Object[0])
            || this.data.getPositionProcessor(new Object[0]).isNearWaterlogged(new Object[0])
            || this.data.getPositionProcessor(new Object[0]).isNearDoor(new Object[0])
            || this.data.getPositionProcessor(new Object[0]).isNearTurtleEgg(new Object[0]);
         // Each of the three conditions must hold to reach the buffer logic; failing any one
         // lowers the buffer instead.
         if (jumping && isLiquid && !exempt) {
            // A jumping, non-exempt player in liquid with deltaY of zero or less neither raises
            // nor lowers the buffer.
            if (deltaY > 0.0) {
               // The comparison is strict, so a buffer exactly equal to maxBuffer does not fail
               // yet.
               if (this.increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                  this.fail(new Object[]{failKey, alertPrefix + deltaY});
                  // Set only after fail, on the same packet that crossed the threshold.
                  this.data.getActionProcessor(new Object[0]).setFlagged(new Object[]{true});
               }
            }
         } else {
            // Unlike the other calls here, decreaseBuffer gets no derived key.
            this.decreaseBuffer(new Object[0]);
         }
      }
   }

   static {
      // Each character is XORed with 70 ^ mask, where mask cycles through seven values by index
      // modulo 7.
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      // the first character is decoded before the length is checked
      do {
         int mask;
         switch (index % 7) {
            case 0:
               mask = 30;
               break;
            case 1:
               mask = 83;
               break;
            case 2:
               mask = 33;
               break;
            case 3:
               mask = 126;
               break;
            case 4:
               mask = 77;
               break;
            case 5:
               mask = 43;
               break;
            default:
               mask = 46;
               break;
         }

         // The bound check keeps the first pass of the do-while, which always runs, from indexing
         // past the array.
         if (index < chars.length) chars[index] = (char) (chars[index] ^ (70 ^ mask));
         index++;
      } while (index < length);

      // Interning makes equal decoded strings share one instance.
      alertPrefix = new String(chars).intern();
   }
}
