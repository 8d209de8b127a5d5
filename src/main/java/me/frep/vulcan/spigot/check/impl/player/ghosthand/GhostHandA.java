/*
 * Flags a player who breaks a block whose type name matches decoded strings while a horizontal
 * neighbour matches another, when the blocks around that pair box it in. handle gets a
 * caller-supplied long key and a Packet, takes the BlockBreakEvent out of it, and filters by the
 * broken block's type name. It then works out which neighbour holds the partner block and samples
 * ten blocks around the pair. If they are all solid and occluding, or the eight beside and above
 * are all obstructing, it calls fail with a detail string and may cancel the break. The static
 * initializer must run first, because it fills messageParts and sets the flowState array that
 * handle tests.
 */
package me.frep.vulcan.spigot.check.impl.player.ghosthand;

import java.util.ArrayList;
import java.util.List;

import me.frep.vulcan.spigot.Config;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.MaterialUtil;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.event.block.BlockBreakEvent;

@CheckInfo(name = "Ghost Hand", type = 'A', complexType = "Bed", description = "Invalid bed break.")
public class GhostHandA extends AbstractCheck {
    /**
     * Only its nullness is read: handle runs the block-break filter and the neighbour checks only
     * when it is non-null. The static initializer installs a one-element array through
     * setFlowState, so it is non-null unless another caller clears it.
     */
    private static int[] flowState;
    /**
     * Seven decoded strings, filled once by the static initializer. handle uses indexes 3 and 4 to
     * filter the broken block's type name and 6 to spot the partner neighbour. It uses 0 and 1 for
     * the SOUTH detail text and 2 and 5 for the other three faces.
     */
    private static final String[] messageParts;

    // decodes the check's message strings
    static {
        // One slot per decoded string; count indexes it and advances as each piece finishes.
        String[] decoded = {"", "", "", "", "", "", ""};
        int count = 0;
        int[] seed = new int[1];
        String packed = "";
        // Each piece in packed is preceded by one char giving its length; partLength holds the
        // length of the piece about to be read and offset points at it.
        int packedLength = "".length();
        char partLength = (char) packedLength;
        // Runs before any handle call can, so getFlowState returns a non-null array from then on.
        setFlowState(seed);
        int offset = -1;
        outer: while (true) {
            // Each stage has its own base key, 91 here and 102 for the second stage set below,
            // combined with a per-position mask.
            int key = 91;
            offset++;
            String part = packed.substring(offset, offset + partLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                char[] chars = part.toCharArray();
                int charCount = chars.length;
                int pos = 0;
                int limit = charCount;
                char[] buffer = chars;
                int keyCopy = key;
                int decodedFlag;
                if (charCount <= 1) {
                    decodedFlag = 0;
                } else {
                    decodedFlag = 1;
                }
                while (true) {
                    // With the flag set, the loop checks whether every char has been processed
                    // and, if so, stores the piece; otherwise it clears the flag and XORs one more
                    // char.
                    if (decodedFlag != 0) {
                        if (limit <= pos) {
                            String value = new String(buffer).intern();
                            // Stage -1 is the first run: its default branch stores the piece and
                            // moves to the next length-prefixed piece, or, once packed is used up,
                            // resets offset and switches to stage 0 with key 102. Stage 0
                            // publishes decoded into messageParts when its input runs out.
                            switch (currentStage) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((offset += partLength) < packedLength) {
                                        partLength = packed.charAt(offset);
                                        break;
                                    }
                                    messageParts = decoded;
                                    break outer;
                                default:
                                    decoded[count++] = value;
                                    if ((offset += partLength) < packedLength) {
                                        partLength = packed.charAt(offset);
                                        continue outer;
                                    }
                                    packed = "";
                                    packedLength = "".length();
                                    partLength = (char) packedLength;
                                    offset = -1;
                                    break;
                            }
                            key = 102;
                            offset++;
                            part = packed.substring(offset, offset + partLength);
                            stage = 0;
                            break;
                        }
                        decodedFlag = 0;
                        continue;
                    }
                    int keyValue = keyCopy;
                    char[] target = buffer;
                    int index = pos;
                    while (true) {
                        char ch = index < target.length ? target[index] : 0;
                        int mask;
                        // The mask depends only on the position modulo 7, so position 9 uses the
                        // same mask as position 2.
                        switch (pos % 7) {
                            case 0:
                                mask = 63;
                                break;
                            case 1:
                                mask = 59;
                                break;
                            case 2:
                                mask = 21;
                                break;
                            case 3:
                                mask = 46;
                                break;
                            case 4:
                                mask = 63;
                                break;
                            case 5:
                                mask = 80;
                                break;
                            default:
                                mask = 85;
                                break;
                        }
                        // Each char becomes ch ^ (key ^ mask); the bounds test leaves a
                        // zero-length piece untouched while pos still advances so the loop can
                        // end.
                        if (index < target.length) target[index] = (char) (ch ^ (keyValue ^ mask));
                        pos++;
                        if (keyCopy != 0) {
                            decodedFlag = 1;
                            break;
                        }
                        keyValue = keyCopy;
                        target = buffer;
                        index = keyCopy;
                    }
                }
            }
        }
    }

    public GhostHandA(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
      long key = (Long) args[0];
      Packet packet = (Packet) args[1];
      // fail and isBlockBreak each get their own value, formed by XORing the incoming key with a
      // fixed constant; the raw key is also compared with zero later to gate parts of the check.
      long failKey = key ^ 0x35706b63828cL;
      long breakEventKey = key ^ 0x18a7a1baee2aL;
      int[] state = getFlowState();
      Object source = packet;
      if (state != null) {
        // Packets that are not block breaks end here; for the rest, the BlockBreakEvent is taken
        // from the packet's handle.
        if (!packet.isBlockBreak(new Object[] { breakEventKey })) {
          return;
        }
        source = packet.getHandle(new Object[0]).getEvent(new Object[0]);
      }
      BlockBreakEvent event = (BlockBreakEvent) source;
      // A break is examined only if its type name contains messageParts[3] but does not equal
      // messageParts[4], ignoring case. flag is reused, so after this step true means skip.
      boolean flag = event.getBlock().getType().toString().contains(messageParts[3]);
      if (state != null) {
        if (!flag) {
          return;
        }
        flag = event.getBlock().getType().toString().equalsIgnoreCase(messageParts[4]);
      }
      if (!flag) {
        BlockFace face = null;
        double playerY = this.data.getPositionProcessor(new Object[0]).getY(new Object[0]);
        double blockY = event.getBlock().getY();
        // Sign of the player's Y against the block's Y. A player at 63.5 breaking a block at Y 64
        // gives -1 and the check stops, so only breaks made from level or above go on. The value
        // is then replaced by the z+1 neighbour test.
        int south = playerY < blockY ? -1 : playerY == blockY ? 0 : 1;
        if (state != null) {
          if (south < 0) {
            return;
          }
          south = event.getBlock().getLocation().add(0.0D, 0.0D, 1.0D).getBlock().getType().toString().contains(messageParts[6]) ? 1 : 0;
        }
        // The four horizontal neighbours are tested in the order z+1, x-1, z-1, x+1, and a later
        // match overwrites face. A block with matches at both z+1 and x+1 ends with EAST.
        if (south != 0) {
          face = BlockFace.SOUTH;
        }
        boolean bed = event.getBlock().getLocation().add(-1.0D, 0.0D, 0.0D).getBlock().getType().toString().contains(messageParts[6]);
        // The WEST assignment and the z-1 probe run only when key is non-negative and state is
        // set; otherwise bed still holds the x-1 result at the next test.
        if (key >= 0L && state != null) {
          if (bed) {
            face = BlockFace.WEST;
          }
          bed = event.getBlock().getLocation().add(0.0D, 0.0D, -1.0D).getBlock().getType().toString().contains(messageParts[6]);
        }
        if (state != null) {
          if (bed) {
            face = BlockFace.NORTH;
          }
          bed = event.getBlock().getLocation().add(1.0D, 0.0D, 0.0D).getBlock().getType().toString().contains(messageParts[6]);
        }
        if (bed) {
          face = BlockFace.EAST;
        }
        // No matching neighbour means there is no pair to inspect.
        if (face == null) {
          return;
        }
        List<Material> blocks = new ArrayList<>();
        // Only a positive key with state set reaches the neighbour sampling below.
        if (key <= 0L || state == null) {
          // no neighbours were collected, so these removals fail on the empty list
          blocks.remove(0);
          blocks.remove(0);
          return;
        }
        boolean enclosed;
        boolean obstructed;
        // Each face samples ten blocks in a fixed order: under the broken block, under the
        // partner, the side opposite the partner, both sides of the broken block, both sides of
        // the partner, the block beyond the partner, and above each half.
        switch (face) {
          case SOUTH:
            blocks.add(event.getBlock().getLocation().add(0.0D, -1.0D, 0.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(0.0D, -1.0D, 1.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(0.0D, 0.0D, -1.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(-1.0D, 0.0D, 0.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(1.0D, 0.0D, 0.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(-1.0D, 0.0D, 1.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(1.0D, 0.0D, 1.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(0.0D, 0.0D, 2.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(0.0D, 1.0D, 0.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(0.0D, 1.0D, 1.0D).getBlock().getType());
            // Both allMatch tests must hold for all ten blocks. The first two entries, the blocks
            // below, are then dropped, so obstructed and the detail text cover only the eight side
            // and top blocks.
            enclosed = blocks.stream().allMatch(Material::isSolid) && blocks.stream().allMatch(Material::isOccluding);
            blocks.remove(0); blocks.remove(0);
            obstructed = blocks.stream().allMatch(MaterialUtil::isObstructing);

            // Either test alone triggers fail; cancelling the break also needs
            // Config.cancelGhostHand.
            if (enclosed || obstructed) {
              // blocks is appended through List.toString, listing the eight remaining materials
              // after the face name.
              String info = messageParts[0] + face + messageParts[1] + blocks;
              fail(new Object[] { Long.valueOf(failKey), info });
              if (Config.cancelGhostHand) {
                event.setCancelled(true);
              }
            }
            return;
          // NORTH mirrors SOUTH along z: the partner is at z-1 and the far block at z-2.
          case NORTH:
            blocks.add(event.getBlock().getLocation().add(0.0D, -1.0D, 0.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(0.0D, -1.0D, -1.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(0.0D, 0.0D, 1.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(-1.0D, 0.0D, 0.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(1.0D, 0.0D, 0.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(-1.0D, 0.0D, -1.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(1.0D, 0.0D, -1.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(0.0D, 0.0D, -2.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(0.0D, 1.0D, 0.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(0.0D, 1.0D, -1.0D).getBlock().getType());

            enclosed = blocks.stream().allMatch(Material::isSolid) && blocks.stream().allMatch(Material::isOccluding);
            blocks.remove(0); blocks.remove(0);
            obstructed = blocks.stream().allMatch(MaterialUtil::isObstructing);

            if (enclosed || obstructed) {
              final String info = messageParts[2] + face + messageParts[5] + blocks;
              fail(new Object[] { Long.valueOf(failKey), info });
              if (Config.cancelGhostHand) {
                event.setCancelled(true);
              }
            }
            return;
          // EAST and WEST use the same layout along x, with the partner at x+1 or x-1 and the
          // sides at z+1 and z-1.
          case EAST:
            blocks.add(event.getBlock().getLocation().add(0.0D, -1.0D, 0.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(1.0D, -1.0D, 0.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(-1.0D, 0.0D, 0.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(0.0D, 0.0D, 1.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(0.0D, 0.0D, -1.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(1.0D, 0.0D, 1.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(1.0D, 0.0D, -1.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(2.0D, 0.0D, 0.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(0.0D, 1.0D, 0.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(1.0D, 1.0D, 0.0D).getBlock().getType());
            enclosed = blocks.stream().allMatch(Material::isSolid) && blocks.stream().allMatch(Material::isOccluding);
            blocks.remove(0); blocks.remove(0);
            obstructed = blocks.stream().allMatch(MaterialUtil::isObstructing);

            if (enclosed || obstructed) {
              final String info = messageParts[2] + face + messageParts[5] + blocks;
              fail(new Object[] { Long.valueOf(failKey), info });
              if (Config.cancelGhostHand) {
                event.setCancelled(true);
              }
            }
            return;
          case WEST:
            blocks.add(event.getBlock().getLocation().add(0.0D, -1.0D, 0.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(-1.0D, -1.0D, 0.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(1.0D, 0.0D, 0.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(0.0D, 0.0D, 1.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(0.0D, 0.0D, -1.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(-1.0D, 0.0D, 1.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(-1.0D, 0.0D, -1.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(-2.0D, 0.0D, 0.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(0.0D, 1.0D, 0.0D).getBlock().getType());
            blocks.add(event.getBlock().getLocation().add(-1.0D, 1.0D, 0.0D).getBlock().getType());
            enclosed = blocks.stream().allMatch(Material::isSolid) && blocks.stream().allMatch(Material::isOccluding);
            blocks.remove(0); blocks.remove(0);
            obstructed = blocks.stream().allMatch(MaterialUtil::isObstructing);

            if (enclosed || obstructed) {
              final String info = messageParts[2] + face + messageParts[5] + blocks;
              fail(new Object[] { Long.valueOf(failKey), info });
              if (Config.cancelGhostHand) {
                event.setCancelled(true);
              }
            }
            return;
          // face can only be one of the four values set above, so this branch just returns.
          default:
            return;
        }
      }
    }

    /**
     * The field is static, so this replaces the gate for every instance at once.
     */
    public static void setFlowState(int[] state) {
        flowState = state;
    }

    /**
     * handle reads this once per call and uses the same value for all of its gates.
     */
    public static int[] getFlowState() {
        return flowState;
    }
}
