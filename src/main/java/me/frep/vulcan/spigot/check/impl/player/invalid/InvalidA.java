/*
 * Flags horizontal movement that outruns a computed speed limit while a player is airborne. handle
 * reads position data and builds the limit from PlayerUtil.getBaseSpeed plus allowances for recent
 * air time and velocity. It then walks a chain of gates, and each failed gate resets the buffer
 * and returns. Passing every gate grows the buffer, and an alert fires when the buffer exceeds
 * maxBuffer or when the excess is over 1.0 more than five ticks after a teleport. Which gates run
 * depends on the sign of the key and on whether InvalidJ.getFlowKey returns non-null.
 */
package me.frep.vulcan.spigot.check.impl.player.invalid;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerUtil;
import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Invalid", type = 'A', complexType = "A", description = "Moving too quickly.", experimental = true)
public class InvalidA extends AbstractCheck {

	private static final String[] messageParts;

    static {
        // XOR-decodes the packed message parts; every chunk after the first is preceded by its length
        String[] parts = {"", ""};
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = packedLength;
        int offset = -1;
        while (true) {
          // The increment skips the length character in front of each later chunk, and starting at
          // -1 makes the first chunk begin at index 0.
          offset++;
          char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
          int i = 0;
          do {
            int mask;
            switch (i % 7) {
              case 0:
                mask = 67;
                break;
              case 1:
                mask = 111;
                break;
              case 2:
                mask = 125;
                break;
              case 3:
                mask = 39;
                break;
              case 4:
                mask = 121;
                break;
              case 5:
                mask = 17;
                break;
              default:
                mask = 43;
                break;
            } 
            // Each character is XORed with 14 ^ mask, and the mask cycles through seven values by
            // the character's index within the chunk.
            if (i < chars.length) chars[i] = (char)(chars[i] ^ (14 ^ mask));
            i++;
          } while (i < chars.length);
          parts[count++] = new String(chars).intern();
          if ((offset += chunkLength) < packedLength) {
            // When the end of the string has not been reached, the character that ends the chunk
            // is read as the next chunk's length.
            chunkLength = packed.charAt(offset);
            continue;
          } 
          break;
        } 
        messageParts = parts;
    }

    public InvalidA(PlayerData data) {
		super(data);
	}

	@Override
	public void handle(Object...args) {
        long key = (long)args[0];
        Packet packet = (Packet)args[1];
        long failKey = key ^ 0x35706b63828cL;
        long bufferKey = key ^ 0x591986148a2dL;
        long exemptKey = key ^ 0x5be4134688a2L;
        long speedKey = key ^ 0x24cc193d454dL;
        long packetKey = key ^ 0x2b6f6a4c2a79L;
        String[] flags = InvalidJ.getFlowKey();
        boolean exempt = packet.isPosition(new Object[] { Long.valueOf(packetKey) });
        if (flags != null) {
          // With flags set, only position packets go on; every other packet returns at once.
          if (!exempt)
            return; 
          exempt = isTeleporting(new Object[0]);
        } 
        if (key > 0L && flags != null) {
          if (exempt)
            return; 
          exempt = isExempt(new Object[] { Long.valueOf(exemptKey), new ExemptType[] { ExemptType.FLIGHT } });
        } 
        if (flags != null)
          exempt = (key >= 0L) ? (exempt && !this.playerData.getPlayer(new Object[0]).getAllowFlight()) : !exempt; 
        boolean flightExempt = exempt;
        boolean generalExempt = isExempt(new Object[] { Long.valueOf(exemptKey), new ExemptType[] { ExemptType.TELEPORT, ExemptType.WORLD_CHANGE, ExemptType.JOINED, ExemptType.VEHICLE, ExemptType.RESPAWN, ExemptType.ELYTRA, ExemptType.GLIDING, ExemptType.FIREWORK, ExemptType.RIPTIDE, ExemptType.BED, ExemptType.SLEEPING, ExemptType.DEPTH_STRIDER, ExemptType.DOLPHINS_GRACE } });
        double deltaXZ = this.playerData.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);
        double deltaY = this.playerData.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]);
        double limit = PlayerUtil.getBaseSpeed(new Object[] { Long.valueOf(speedKey), this.playerData, Float.valueOf(1.2F) });
        int ticks = this.playerData.getPositionProcessor(new Object[0]).getAirTicks(new Object[0]);
        if (flags != null) {
          if (ticks < 30)
            limit += this.playerData.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]) + 0.05D; 
          ticks = this.playerData.getVelocityProcessor(new Object[0]).getTicksSinceVelocity(new Object[0]);
        } 
        // Example: with air time of 30 ticks or more, a limit of 0.3 and velocity taken ten ticks
        // ago, the limit rises to 0.8, so a deltaXZ of 2.0 leaves diff at 1.2.
        if (ticks < 30)
          limit += 0.5D; 
        double diff = deltaXZ - limit;
        int teleport = this.playerData.getActionProcessor(new Object[0]).getSinceTeleportTicks(new Object[0]);
        int airTicks = this.playerData.getPositionProcessor(new Object[0]).getAirTicks(new Object[0]);
        // With flags set this is 1 below 50 air ticks, so the later gate continues only for
        // players airborne for at least 50 ticks.
        int nearGround = (flags != null) ? ((airTicks < 50) ? 1 : 0) : airTicks;
        int state = generalExempt ? 1 : 0;
        if (key >= 0L && flags != null) {
          if (state != 0) {
            resetBuffer(new Object[0]);
            return;
          } 
          state = flightExempt ? 1 : 0;
        } 
        if (key >= 0L && flags != null) {
          if (state == 0) {
            resetBuffer(new Object[0]);
            return;
          } 
          // Horizontal movement must be strictly above the limit; an exact match or less resets
          // the buffer.
          state = (deltaXZ > limit) ? 1 : ((deltaXZ == limit) ? 0 : -1);
        } 
        if (key >= 0L && flags != null) {
          if (state <= 0) {
            resetBuffer(new Object[0]);
            return;
          } 
          // Vertical movement must be strictly below this constant; an equal or higher value
          // resets the buffer.
          state = (deltaY < 0.10999999940395355D) ? -1 : ((deltaY == 0.10999999940395355D) ? 0 : 1);
        } 
        if (key >= 0L && flags != null) {
          if (state >= 0) {
            resetBuffer(new Object[0]);
            return;
          } 
          state = nearGround;
        } 
        if (flags != null) {
          if (state != 0) {
            resetBuffer(new Object[0]);
            return;
          } 
          if (key <= 0L) {
            // A non-positive key alerts with the flags array as the arguments instead of growing
            // the buffer.
            fail((Object[])flags);
            return;
          } 
          double buffer = increaseBuffer(new Object[] { Long.valueOf(bufferKey) });
          double threshold = this.maxBuffer;
          // The buffer must strictly exceed maxBuffer to alert straight away; otherwise the
          // fallback test below decides.
          state = (buffer > threshold) ? 1 : ((buffer == threshold) ? 0 : -1);
        } 
        // This fallback runs when the key is non-positive or the buffer is not above maxBuffer,
        // and it alerts only for an excess over 1.0 with more than five ticks since the last
        // teleport.
        if (key <= 0L || state <= 0) {
          if (key > 0L)
            state = (diff > 1.0D) ? 1 : ((diff == 1.0D) ? 0 : -1); 
          if (key > 0L && flags != null) {
            if (state <= 0)
              return; 
            state = teleport;
          } 
          if (state <= 5)
            return; 
        } 
        // The alert reports the measured horizontal delta and the limit it exceeded.
        fail(new Object[] { Long.valueOf(failKey), messageParts[1] + deltaXZ + messageParts[0] + limit });
        if (key > 0L && flags == null)
          resetBuffer(new Object[0]); 
      }
    }
