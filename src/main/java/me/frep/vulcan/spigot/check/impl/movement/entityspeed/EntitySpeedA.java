/*
 * Flags a player whose horizontal speed while riding is higher than their vehicle allows. On each
 * flying packet, the check picks the branch that matches the vehicle type. That branch builds a
 * per-tick limit from the vehicle's base movement attribute, speed effects and whether the player
 * is airborne, then compares it with the position processor's horizontal delta. An over-limit tick
 * raises the buffer inherited from AbstractCheck, a flag is raised only once that buffer passes
 * maxBuffer, and any tick that is not over the limit lowers it. Recent teleports, ice, slime and
 * bubble columns change limits or stop flagging, while a recent world change, a legacy server or a
 * leashed vehicle skip the tick entirely. Flag messages are built from a string table that the
 * static initializer fills once at class load.
 */
package me.frep.vulcan.spigot.check.impl.movement.entityspeed;

import me.frep.vulcan.spigot.Config;
import me.frep.vulcan.spigot.VulcanEntityUtil;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.VulcanPlugin;
import me.frep.vulcan.spigot.ServerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.Bukkit;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Donkey;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Llama;
import org.bukkit.entity.Mule;
import org.bukkit.entity.Pig;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.entity.Strider;
import org.bukkit.entity.TraderLlama;
import org.bukkit.entity.ZombieHorse;
import org.bukkit.potion.PotionEffectType;

@CheckInfo(name = "Entity Speed", type = 'A', complexType = "Limit", description = "Riding an entity too quickly.")
public class EntitySpeedA extends AbstractCheck {

    /**
     * Static and shared by every instance. The static initializer sets it to 0 and flowToken reads
     * it; nothing else in this class writes it.
     */
    private static int flowState;
    /**
     * Message fragments, filled once by the static initializer. handle builds each flag message as
     * fragment plus measured speed, often followed by a second fragment and the limit.
     */
    private static final String[] strings;

    static {
        // Thirteen slots. count advances by one for each chunk read, so chunks fill the slots in
        // the order they appear, first block before second.
        String[] decoded = {"", "", "", "", "", "", "", "", "", "", "", "", ""};
        int count = 0;
        setFlowState(0);
        String encoded = "";
        // A block is read as a series of chunks. The first chunk's length comes from here, and
        // each later chunk's length is the character just after the previous chunk.
        int encodedLength = "".length();
        char chunkLength = (char) encodedLength;
        // Starts at -1 so that the increment at the top of the loop lands on the first character
        // of the chunk, or just past a length character on later rounds.
        int position = -1;
        // Seed for the first block. It is combined with the seven-entry mask cycle below to form
        // each character's XOR key.
        int seed = 37;
        while (true) {
            position++;
            char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // Character i of a chunk is XORed with seed ^ mask[i % 7]. For example, index 8
                // gives 8 % 7 = 1, so the mask is 84, and with seed 37 the key is 37 ^ 84 = 113.
                switch (index % 7) {
                    case 0:
                        mask = 7;
                        break;
                    case 1:
                        mask = 84;
                        break;
                    case 2:
                        mask = 109;
                        break;
                    case 3:
                        mask = 83;
                        break;
                    case 4:
                        mask = 49;
                        break;
                    case 5:
                        mask = 10;
                        break;
                    default:
                        mask = 122;
                        break;
                }
                // The do-while body always runs once, so this bound keeps an empty chunk from
                // being indexed.
                if (index < chars.length) chars[index] = (char) (chars[index] ^ (seed ^ mask));
                index++;
            } while (index < chars.length);
            // Interning keeps one shared instance per distinct fragment across the pool.
            decoded[count++] = new String(chars).intern();
            // Skips past the chunk. If the block is not used up, the character found there gives
            // the next chunk's length, and the loop's increment then steps over it.
            if ((position += chunkLength) < encodedLength) {
                chunkLength = encoded.charAt(position);
                continue;
            }
            // the second block is decoded with seed 65, after it the table is complete
            if (seed == 65) {
                break;
            }
            // The second block uses the same chunk format and mask cycle but seed 65. count is not
            // reset, so its chunks go into the slots after the first block's.
            encoded = "";
            encodedLength = "".length();
            chunkLength = (char) encodedLength;
            position = -1;
            seed = 65;
        }
        // The final field is assigned only after both blocks are read, so handle never sees a
        // partly filled table.
        strings = decoded;
    }

    /**
     * One instance per player; the PlayerData passed up to AbstractCheck is the data that handle
     * reads throughout.
     */
    public EntitySpeedA(PlayerData data) {
        super(data);
    }

    @Override
    public void handle(Object[] args) {
        // args[0] is a long key and args[1] the packet; other types make these casts throw
        // ClassCastException.
        long key = (Long) args[0];
        Packet packet = (Packet) args[1];
        // keys expected by the called methods are derived from the caller's key
        long failKey = key ^ 0x35706b63828cL;
        long bufferKey = key ^ 0x591986148a2dL;
        long speedKey = key ^ 0x4ce3bb534c63L;
        long packetKey = key ^ 0x69d2c7fd7057L;
        // Only flying packets are checked; any other packet returns without touching the buffer.
        if (!packet.isFlying(new Object[]{packetKey})) {
            return;
        }
        // Legacy servers skip the whole check, so no buffer change happens there.
        if (ServerUtil.isLegacy(new Object[0])) {
            return;
        }
        // getVehicle is null when the player is not riding. instanceof is then false everywhere,
        // and execution drops to the final TraderLlama test, which returns.
        boolean isHorse = data.getPlayer(new Object[0]).getVehicle() instanceof Horse;
        boolean isBoat = data.getPlayer(new Object[0]).getVehicle() instanceof Boat;
        boolean isPig = data.getPlayer(new Object[0]).getVehicle() instanceof Pig;
        // The ice, slime, bubble column and teleport windows are all 100 ticks; the world-change
        // window below is 40.
        boolean nearIce = data.getPositionProcessor(new Object[0]).getSinceIceTicks(new Object[0]) < 100;
        boolean nearSlime = data.getPositionProcessor(new Object[0]).getSinceSlimeTicks(new Object[0]) < 100;
        boolean nearBubbleColumn = data.getPositionProcessor(new Object[0]).getSinceBubbleColumnTicks(new Object[0]) < 100;
        boolean teleported = data.getActionProcessor(new Object[0]).getSinceTeleportTicks(new Object[0]) < 100;
        boolean changedWorld = data.getActionProcessor(new Object[0]).getSinceWorldChangeTicks(new Object[0]) < 40;
        // Returns before any buffer change, so for 40 ticks after a world change the buffer
        // neither grows nor decays.
        if (changedWorld) {
            return;
        }
        // Most branches need more than 10 ticks of riding and boats more than 5, so the first
        // ticks after mounting are never flagged.
        int vehicleTicks = data.getPositionProcessor(new Object[0]).getVehicleTicks(new Object[0]);
        double deltaXZ = data.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);
        // a y position on the 1/64 grid counts as standing on the ground
        boolean mathematicallyOnGround = data.getPositionProcessor(new Object[0]).getY(new Object[0]) % 0.015625 == 0.0;

        // Every branch ends in a return, so at most one branch runs per packet. Horse is tried
        // first, and it is the only branch with a metadata exemption.
        if (isHorse) {
            Horse vehicle = (Horse) data.getPlayer(new Object[0]).getVehicle();
            if (vehicle == null) {
                return;
            }
            // A horse carrying metadata under the strings[9] key is skipped with no buffer change.
            if (vehicle.hasMetadata(strings[9])) {
                return;
            }
            // A leashed vehicle is exempt; returning here leaves the buffer as it was.
            if (vehicle.isLeashed()) {
                return;
            }
            // Example: a base speed of 0.225 gives 0.225 * 2.25 + 0.1 = 0.60625. If getSpeedLevel
            // returns 2, that adds 0.3 for 0.90625; each player speed amplifier step adds 0.065.
            double limit = vehicle.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getBaseValue() * 2.25 + 0.1;
            if (vehicle.hasPotionEffect(PotionEffectType.SPEED)) {
                limit += VulcanEntityUtil.getSpeedLevel(new Object[]{speedKey, vehicle}) * 0.15;
            }
            if (data.getEffectProcessor(new Object[0]).hasSpeedEffect(new Object[0])) {
                limit += data.getEffectProcessor(new Object[0]).getSpeedAmplifier(new Object[0]) * 0.065;
            }
            // Airborne moves get extra room. A grounded limit of 0.60625 becomes about 0.78125
            // when the y position is off the 1/64 grid.
            if (!mathematicallyOnGround) {
                limit += 0.17499999701976776;
            }
            // All three conditions must hold to count as over the limit. A teleport tick or an
            // early riding tick falls to the else branch and decays the buffer even if it is fast.
            if (deltaXZ > limit && !teleported && vehicleTicks > 10) {
                // increaseBuffer returns the raised value, and a flag needs it to be strictly
                // above maxBuffer. The buffer is not lowered here, so while it stays above, each
                // further over-limit tick flags again.
                if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                    // The message is fragment, measured speed, separator fragment, limit. The
                    // horse branch uses separator strings[2], while the other limit-bearing
                    // branches use strings[4].
                    fail(new Object[]{failKey, strings[5] + deltaXZ + strings[2] + limit});
                    if (Config.entitySpeedDismount) {
                        // runTask queues the dismount to run on the server's main thread on a
                        // later tick, and the player is looked up again when it runs.
                        Bukkit.getScheduler().runTask(VulcanPlugin.INSTANCE.getPlugin(),
                                () -> data.getPlayer(new Object[0]).leaveVehicle());
                    }
                }
            } else {
                // An in-limit tick lowers the buffer, so a single slow tick does not clear a long
                // run of fast ones.
                decreaseBuffer(new Object[0]);
            }
            return;
        }

        // Tried only when ServerUtil.hasHorseVariants reports true; the && short-circuits, so the
        // Mule type is never tested otherwise.
        if (ServerUtil.hasHorseVariants(new Object[0])
                && data.getPlayer(new Object[0]).getVehicle() instanceof Mule) {
            Mule vehicle = (Mule) data.getPlayer(new Object[0]).getVehicle();
            if (vehicle == null) {
                return;
            }
            if (vehicle.isLeashed()) {
                return;
            }
            // Same limit formula as the horse, but there is no metadata exemption.
            double limit = vehicle.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getBaseValue() * 2.25 + 0.1;
            if (vehicle.hasPotionEffect(PotionEffectType.SPEED)) {
                limit += VulcanEntityUtil.getSpeedLevel(new Object[]{speedKey, vehicle}) * 0.15;
            }
            if (data.getEffectProcessor(new Object[0]).hasSpeedEffect(new Object[0])) {
                limit += data.getEffectProcessor(new Object[0]).getSpeedAmplifier(new Object[0]) * 0.065;
            }
            if (!mathematicallyOnGround) {
                limit += 0.17499999701976776;
            }
            if (deltaXZ > limit && !teleported && vehicleTicks > 10) {
                if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                    fail(new Object[]{failKey, strings[8] + deltaXZ + strings[4] + limit});
                    if (Config.entitySpeedDismount) {
                        Bukkit.getScheduler().runTask(VulcanPlugin.INSTANCE.getPlugin(),
                                () -> data.getPlayer(new Object[0]).leaveVehicle());
                    }
                }
            } else {
                decreaseBuffer(new Object[0]);
            }
            return;
        }

        // Donkey branch, gated and computed the same way as the mule branch, with message prefix
        // strings[1].
        if (ServerUtil.hasHorseVariants(new Object[0])
                && data.getPlayer(new Object[0]).getVehicle() instanceof Donkey) {
            Donkey vehicle = (Donkey) data.getPlayer(new Object[0]).getVehicle();
            if (vehicle == null) {
                return;
            }
            if (vehicle.isLeashed()) {
                return;
            }
            double limit = vehicle.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getBaseValue() * 2.25 + 0.1;
            if (vehicle.hasPotionEffect(PotionEffectType.SPEED)) {
                limit += VulcanEntityUtil.getSpeedLevel(new Object[]{speedKey, vehicle}) * 0.15;
            }
            if (data.getEffectProcessor(new Object[0]).hasSpeedEffect(new Object[0])) {
                limit += data.getEffectProcessor(new Object[0]).getSpeedAmplifier(new Object[0]) * 0.065;
            }
            if (!mathematicallyOnGround) {
                limit += 0.17499999701976776;
            }
            if (deltaXZ > limit && !teleported && vehicleTicks > 10) {
                if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                    fail(new Object[]{failKey, strings[1] + deltaXZ + strings[4] + limit});
                    if (Config.entitySpeedDismount) {
                        Bukkit.getScheduler().runTask(VulcanPlugin.INSTANCE.getPlugin(),
                                () -> data.getPlayer(new Object[0]).leaveVehicle());
                    }
                }
            } else {
                decreaseBuffer(new Object[0]);
            }
            return;
        }

        // Zombie horse branch, identical in logic to the mule branch, with prefix strings[6].
        if (ServerUtil.hasHorseVariants(new Object[0])
                && data.getPlayer(new Object[0]).getVehicle() instanceof ZombieHorse) {
            ZombieHorse vehicle = (ZombieHorse) data.getPlayer(new Object[0]).getVehicle();
            if (vehicle == null) {
                return;
            }
            if (vehicle.isLeashed()) {
                return;
            }
            double limit = vehicle.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getBaseValue() * 2.25 + 0.1;
            if (vehicle.hasPotionEffect(PotionEffectType.SPEED)) {
                limit += VulcanEntityUtil.getSpeedLevel(new Object[]{speedKey, vehicle}) * 0.15;
            }
            if (data.getEffectProcessor(new Object[0]).hasSpeedEffect(new Object[0])) {
                limit += data.getEffectProcessor(new Object[0]).getSpeedAmplifier(new Object[0]) * 0.065;
            }
            if (!mathematicallyOnGround) {
                limit += 0.17499999701976776;
            }
            if (deltaXZ > limit && !teleported && vehicleTicks > 10) {
                if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                    fail(new Object[]{failKey, strings[6] + deltaXZ + strings[4] + limit});
                    if (Config.entitySpeedDismount) {
                        Bukkit.getScheduler().runTask(VulcanPlugin.INSTANCE.getPlugin(),
                                () -> data.getPlayer(new Object[0]).leaveVehicle());
                    }
                }
            } else {
                decreaseBuffer(new Object[0]);
            }
            return;
        }

        // Skeleton horse branch, identical in logic to the mule branch, with prefix strings[10].
        if (ServerUtil.hasHorseVariants(new Object[0])
                && data.getPlayer(new Object[0]).getVehicle() instanceof SkeletonHorse) {
            SkeletonHorse vehicle = (SkeletonHorse) data.getPlayer(new Object[0]).getVehicle();
            if (vehicle == null) {
                return;
            }
            if (vehicle.isLeashed()) {
                return;
            }
            double limit = vehicle.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getBaseValue() * 2.25 + 0.1;
            if (vehicle.hasPotionEffect(PotionEffectType.SPEED)) {
                limit += VulcanEntityUtil.getSpeedLevel(new Object[]{speedKey, vehicle}) * 0.15;
            }
            if (data.getEffectProcessor(new Object[0]).hasSpeedEffect(new Object[0])) {
                limit += data.getEffectProcessor(new Object[0]).getSpeedAmplifier(new Object[0]) * 0.065;
            }
            if (!mathematicallyOnGround) {
                limit += 0.17499999701976776;
            }
            if (deltaXZ > limit && !teleported && vehicleTicks > 10) {
                if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                    fail(new Object[]{failKey, strings[10] + deltaXZ + strings[4] + limit});
                    if (Config.entitySpeedDismount) {
                        Bukkit.getScheduler().runTask(VulcanPlugin.INSTANCE.getPlugin(),
                                () -> data.getPlayer(new Object[0]).leaveVehicle());
                    }
                }
            } else {
                decreaseBuffer(new Object[0]);
            }
            return;
        }

        // Boats use a fixed limit that ignores attributes and effects.
        if (isBoat) {
            double limit = 0.65;
            // Within 100 ticks of ice the limit becomes 0.65 + 0.15 = 0.8.
            if (nearIce) {
                limit += 0.15;
            }
            // Boats are not flagged within 100 ticks of slime or a bubble column, and they need
            // only more than 5 riding ticks.
            if (deltaXZ > limit && !teleported && !nearBubbleColumn && !nearSlime && vehicleTicks > 5) {
                if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                    // The boat message carries only the measured speed, not the limit.
                    fail(new Object[]{failKey, strings[0] + deltaXZ});
                    if (Config.entitySpeedDismount) {
                        Bukkit.getScheduler().runTask(VulcanPlugin.INSTANCE.getPlugin(),
                                () -> data.getPlayer(new Object[0]).leaveVehicle());
                    }
                }
            } else {
                decreaseBuffer(new Object[0]);
            }
            return;
        }

        // Pigs use the attribute formula with no effect bonuses and no airborne allowance.
        if (isPig) {
            Pig vehicle = (Pig) data.getPlayer(new Object[0]).getVehicle();
            if (vehicle == null) {
                return;
            }
            if (vehicle.isLeashed()) {
                return;
            }
            double limit = vehicle.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getBaseValue() * 2.25 + 0.1;
            // A pig tick counts only when the y position is on the 1/64 grid, so airborne pig
            // moves always take the decay branch.
            if (deltaXZ > limit && mathematicallyOnGround && !teleported && vehicleTicks > 10) {
                if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                    fail(new Object[]{failKey, strings[11] + deltaXZ + strings[4] + limit});
                    if (Config.entitySpeedDismount) {
                        Bukkit.getScheduler().runTask(VulcanPlugin.INSTANCE.getPlugin(),
                                () -> data.getPlayer(new Object[0]).leaveVehicle());
                    }
                }
            } else {
                decreaseBuffer(new Object[0]);
            }
            return;
        }

        // Tried only when ServerUtil.hasStriders reports true, and otherwise follows the mule
        // branch's logic with prefix strings[7].
        if (ServerUtil.hasStriders(new Object[0])
                && data.getPlayer(new Object[0]).getVehicle() instanceof Strider) {
            Strider vehicle = (Strider) data.getPlayer(new Object[0]).getVehicle();
            if (vehicle == null) {
                return;
            }
            if (vehicle.isLeashed()) {
                return;
            }
            double limit = vehicle.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getBaseValue() * 2.25 + 0.1;
            if (vehicle.hasPotionEffect(PotionEffectType.SPEED)) {
                limit += VulcanEntityUtil.getSpeedLevel(new Object[]{speedKey, vehicle}) * 0.15;
            }
            if (data.getEffectProcessor(new Object[0]).hasSpeedEffect(new Object[0])) {
                limit += data.getEffectProcessor(new Object[0]).getSpeedAmplifier(new Object[0]) * 0.065;
            }
            if (!mathematicallyOnGround) {
                limit += 0.17499999701976776;
            }
            if (deltaXZ > limit && !teleported && vehicleTicks > 10) {
                if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                    fail(new Object[]{failKey, strings[7] + deltaXZ + strings[4] + limit});
                    if (Config.entitySpeedDismount) {
                        Bukkit.getScheduler().runTask(VulcanPlugin.INSTANCE.getPlugin(),
                                () -> data.getPlayer(new Object[0]).leaveVehicle());
                    }
                }
            } else {
                decreaseBuffer(new Object[0]);
            }
            return;
        }

        // Tried only when ServerUtil.hasLlamas reports true, with prefix strings[12].
        if (ServerUtil.hasLlamas(new Object[0])
                && data.getPlayer(new Object[0]).getVehicle() instanceof Llama) {
            Llama vehicle = (Llama) data.getPlayer(new Object[0]).getVehicle();
            if (vehicle == null) {
                return;
            }
            if (vehicle.isLeashed()) {
                return;
            }
            double limit = vehicle.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getBaseValue() * 2.25 + 0.1;
            if (vehicle.hasPotionEffect(PotionEffectType.SPEED)) {
                limit += VulcanEntityUtil.getSpeedLevel(new Object[]{speedKey, vehicle}) * 0.15;
            }
            if (data.getEffectProcessor(new Object[0]).hasSpeedEffect(new Object[0])) {
                limit += data.getEffectProcessor(new Object[0]).getSpeedAmplifier(new Object[0]) * 0.065;
            }
            if (!mathematicallyOnGround) {
                limit += 0.17499999701976776;
            }
            if (deltaXZ > limit && !teleported && vehicleTicks > 10) {
                if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                    fail(new Object[]{failKey, strings[12] + deltaXZ + strings[4] + limit});
                    if (Config.entitySpeedDismount) {
                        Bukkit.getScheduler().runTask(VulcanPlugin.INSTANCE.getPlugin(),
                                () -> data.getPlayer(new Object[0]).leaveVehicle());
                    }
                }
            } else {
                decreaseBuffer(new Object[0]);
            }
            return;
        }

        // Reached when no earlier branch matched, including when the player is not riding. Every
        // exit before the trader llama logic leaves the buffer unchanged.
        if (!ServerUtil.hasLlamas(new Object[0])) {
            return;
        }
        if (!(data.getPlayer(new Object[0]).getVehicle() instanceof TraderLlama)) {
            return;
        }
        TraderLlama llama = (TraderLlama) data.getPlayer(new Object[0]).getVehicle();
        if (llama == null) {
            return;
        }
        if (llama.isLeashed()) {
            return;
        }
        // Same limit formula as the other living mounts, with prefix strings[3].
        double limit = llama.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getBaseValue() * 2.25 + 0.1;
        if (llama.hasPotionEffect(PotionEffectType.SPEED)) {
            limit += VulcanEntityUtil.getSpeedLevel(new Object[]{speedKey, llama}) * 0.15;
        }
        if (data.getEffectProcessor(new Object[0]).hasSpeedEffect(new Object[0])) {
            limit += data.getEffectProcessor(new Object[0]).getSpeedAmplifier(new Object[0]) * 0.065;
        }
        if (!mathematicallyOnGround) {
            limit += 0.17499999701976776;
        }
        if (deltaXZ > limit && !teleported && vehicleTicks > 10) {
            if (increaseBuffer(new Object[]{bufferKey}) > maxBuffer) {
                fail(new Object[]{failKey, strings[3] + deltaXZ + strings[4] + limit});
                if (Config.entitySpeedDismount) {
                    Bukkit.getScheduler().runTask(VulcanPlugin.INSTANCE.getPlugin(),
                            () -> data.getPlayer(new Object[0]).leaveVehicle());
                }
            }
        } else {
            // The decay step for the trader llama path, matching the other branches.
            decreaseBuffer(new Object[0]);
        }
    }

    /**
     * Writes the shared static state; the static initializer calls this with 0 before reading any
     * chunk.
     */
    public static void setFlowState(int state) {
        flowState = state;
    }

    public static int getFlowState() {
        return flowState;
    }

    /**
     * Returns 59 while the shared state is 0 and 0 for any other value. Since class load sets 0
     * and this class never changes it, the result is 59 unless another caller sets it.
     */
    public static int flowToken() {
        int state = getFlowState();
        if (state == 0) {
            return 59;
        }
        return 0;
    }
}
