/*
 * Flags a player who sends more block-place packets than Config.fastPlaceBLimit between two flying
 * packets. handle receives a long key and a Packet. Each placement increments placeCount unless
 * the held or off-hand item type matches an entry of strings. Each flying packet compares the
 * count with the limit and the action delay, then resets it. Going over both raises a buffer, and
 * fail runs once the buffer passes maxBuffer; otherwise the buffer decays.
 */
package me.frep.vulcan.spigot.check.impl.player.fastplace;

import me.frep.vulcan.spigot.Config;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.ServerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Fast Place", type = 'B', complexType = "Delay", description = "Sending too many BlockPlace packets.")
public class FastPlaceB extends AbstractCheck {

   /**
    * Block placements counted since the last flying packet; also restarted after a gap of more
    * than 55 ms.
    */
   private int placeCount;
   private static AbstractCheck[] checks;
   private static final String[] strings;

   static {
      // Builds the four-entry strings table by XOR-ing each character with a key and a seven-value
      // cycle, in two passes with different keys; it also starts with checks cleared.
      String[] decoded = {"", "", "", ""};
      int index = 0;
      String encoded = "";
      int encodedLength = "".length();
      char segmentLength = (char) encodedLength;
      setChecks(null);
      int position = -1;
      int key = 80;
      boolean secondPart = false;

      while(true) {
         ++position;
         char[] chars = encoded.substring(position, position + segmentLength).toCharArray();
         int charIndex = 0;

         // every character is XORed with the key and a value cycling through seven constants
         do {
            int mask;
            switch(charIndex % 7) {
            case 0:
               mask = 88;
               break;
            case 1:
               mask = 64;
               break;
            case 2:
               mask = 5;
               break;
            case 3:
               mask = 108;
               break;
            case 4:
               mask = 32;
               break;
            case 5:
               mask = 69;
               break;
            default:
               mask = 58;
               break;
            }

            if (charIndex < chars.length) chars[charIndex] = (char)(chars[charIndex] ^ (key ^ mask));
            ++charIndex;
         } while(charIndex < chars.length);

         decoded[index++] = new String(chars).intern();
         if((position += segmentLength) < encodedLength) {
            segmentLength = encoded.charAt(position);
            continue;
         }

         if(secondPart) {
            break;
         }

         encoded = "";
         encodedLength = "".length();
         segmentLength = (char) encodedLength;
         position = -1;
         key = 21;
         secondPart = true;
      }

      strings = decoded;
   }

   public FastPlaceB(PlayerData data) {
      super(data);
      this.placeCount = 0;
   }

   @Override
   public void handle(Object[] args) {
      long key = (Long)args[0];
      Packet packet = (Packet)args[1];
      // Each call-specific key is derived from the argument key and passed only to the matching
      // fail, buffer, place or flying call.
      long failKey = key ^ 0x35706b63828cL;
      long bufferKey = key ^ 0x591986148a2dL;
      long placeKey = key ^ 0x6faa1f4655c8L;
      long flyingKey = key ^ 0x70c05c39a637L;
      AbstractCheck[] checkArray = getChecks();
      boolean placed = packet.isBlockPlacePacket(new Object[]{placeKey});
      if(checkArray == null && placed) {
         // Time since the action processor's last timestamp; a gap above 55 ms gives state 1, so
         // the counter restarts before this placement is counted.
         long sinceLast = System.currentTimeMillis() - this.data.getActionProcessor(new Object[0]).getLastTimestamp(new Object[0]);
         int state = sinceLast < 55L ? -1 : sinceLast == 55L ? 0 : 1;
         if(key > 0L) {
            if(state > 0) {
               this.placeCount = 0;
            }

            // Placements made while the held item's type name contains strings[3] are not counted.
            state = this.data.getPlayer(new Object[0]).getItemInHand().getType().toString().contains(strings[3]) ? 1 : 0;
            if(state != 0) {
               return;
            }

            state = ServerUtil.supportsOffHand(new Object[0]) ? 1 : 0;
         }

         if(state != 0 && key >= 0L) {
            // The same exclusion for the off-hand item, checked only when the server supports an
            // off hand.
            if(this.data.getPlayer(new Object[0]).getInventory().getItemInOffHand().getType().toString().contains(strings[0])) {
               return;
            }
         }

         ++this.placeCount;
      } else {
         boolean flying = checkArray != null ? placed : packet.isFlying(new Object[]{flyingKey});
         if(flying) {
            long delay = this.data.getActionProcessor(new Object[0]).getDelay(new Object[0]);
            if(key < 0L) {
               this.decreaseBuffer(checkArray);
            } else if(checkArray != null || this.placeCount <= Config.fastPlaceBLimit || key > 0L && delay >= 105L) {
               this.decreaseBuffer(new Object[0]);
            } else if(key > 0L ? this.increaseBuffer(new Object[]{bufferKey}) > this.maxBuffer : delay > 105L) {
               // The fail details carry the placement count and the delay.
               String info = strings[2] + this.placeCount + strings[1] + delay;
               this.fail(new Object[]{failKey, info});
            }

            // Every handled flying packet closes the counting window.
            this.placeCount = 0;
         }
      }

      // Once AbstractCheck.getFlags() is non-null, checks becomes non-null, and later calls only
      // decay the buffer on placements.
      if(key >= 0L && AbstractCheck.getFlags() != null) {
         setChecks(new AbstractCheck[1]);
      }
   }

   public static void setChecks(AbstractCheck[] checkArray) {
      checks = checkArray;
   }

   public static AbstractCheck[] getChecks() {
      return checks;
   }

   private static RuntimeException unwrap(RuntimeException exception) {
      return exception;
   }
}
