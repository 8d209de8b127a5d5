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
            if (i < chars.length) chars[i] = (char)(chars[i] ^ (14 ^ mask));
            i++;
          } while (i < chars.length);
          parts[count++] = new String(chars).intern();
          if ((offset += chunkLength) < packedLength) {
            chunkLength = packed.charAt(offset);
            continue;
          } 
          break;
        } 
        messageParts = parts;
    }

    public InvalidA(PlayerData playerData) {
		super(playerData);
	}

	@Override
	public void handle(Object...objects) {
        long now = (long)objects[0];
        Packet exemptionData = (Packet)objects[1];
        long key = now ^ 0x35706b63828cL;
        long speedKey = now ^ 0x591986148a2dL;
        long flightKey = now ^ 0x5be4134688a2L;
        long limitKey = now ^ 0x24cc193d454dL;
        long flagKey = now ^ 0x2b6f6a4c2a79L;
        String[] messages = InvalidJ.getFlowKey();
        boolean exempt = exemptionData.isPosition(new Object[] { Long.valueOf(flagKey) });
        if (messages != null) {
          if (!exempt)
            return; 
          exempt = isTeleporting(new Object[0]);
        } 
        if (now > 0L && messages != null) {
          if (exempt)
            return; 
          exempt = isExempt(new Object[] { Long.valueOf(flightKey), new ExemptType[] { ExemptType.FLIGHT } });
        } 
        if (messages != null)
          exempt = (now >= 0L) ? (exempt && !this.playerData.getPlayer(new Object[0]).getAllowFlight()) : !exempt; 
        boolean flightExempt = exempt;
        boolean generalExempt = isExempt(new Object[] { Long.valueOf(flightKey), new ExemptType[] { ExemptType.TELEPORT, ExemptType.WORLD_CHANGE, ExemptType.JOINED, ExemptType.VEHICLE, ExemptType.RESPAWN, ExemptType.ELYTRA, ExemptType.GLIDING, ExemptType.FIREWORK, ExemptType.RIPTIDE, ExemptType.BED, ExemptType.SLEEPING, ExemptType.DEPTH_STRIDER, ExemptType.DOLPHINS_GRACE } });
        double deltaX = this.playerData.getPositionProcessor(new Object[0]).getDeltaXZ(new Object[0]);
        double deltaY = this.playerData.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]);
        double limit = PlayerUtil.getBaseSpeed(new Object[] { Long.valueOf(limitKey), this.playerData, Float.valueOf(1.2F) });
        int ticks = this.playerData.getPositionProcessor(new Object[0]).getAirTicks(new Object[0]);
        if (messages != null) {
          if (ticks < 30)
            limit += this.playerData.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]) + 0.05D; 
          ticks = this.playerData.getVelocityProcessor(new Object[0]).getTicksSinceVelocity(new Object[0]);
        } 
        if (ticks < 30)
          limit += 0.5D; 
        double diff = deltaX - limit;
        int teleport = this.playerData.getActionProcessor(new Object[0]).getSinceTeleportTicks(new Object[0]);
        int groundTicks = this.playerData.getPositionProcessor(new Object[0]).getAirTicks(new Object[0]);
        int nearGround = (messages != null) ? ((groundTicks < 50) ? 1 : 0) : groundTicks;
        int state = generalExempt ? 1 : 0;
        if (now >= 0L && messages != null) {
          if (state != 0) {
            resetBuffer(new Object[0]);
            return;
          } 
          state = flightExempt ? 1 : 0;
        } 
        if (now >= 0L && messages != null) {
          if (state == 0) {
            resetBuffer(new Object[0]);
            return;
          } 
          state = (deltaX > limit) ? 1 : ((deltaX == limit) ? 0 : -1);
        } 
        if (now >= 0L && messages != null) {
          if (state <= 0) {
            resetBuffer(new Object[0]);
            return;
          } 
          state = (deltaY < 0.10999999940395355D) ? -1 : ((deltaY == 0.10999999940395355D) ? 0 : 1);
        } 
        if (now >= 0L && messages != null) {
          if (state >= 0) {
            resetBuffer(new Object[0]);
            return;
          } 
          state = nearGround;
        } 
        if (messages != null) {
          if (state != 0) {
            resetBuffer(new Object[0]);
            return;
          } 
          if (now <= 0L) {
            fail((Object[])messages);
            return;
          } 
          double speed = increaseBuffer(new Object[] { Long.valueOf(speedKey) });
          double threshold = this.maxBuffer;
          state = (speed > threshold) ? 1 : ((speed == threshold) ? 0 : -1);
        } 
        if (now <= 0L || state <= 0) {
          if (now > 0L)
            state = (diff > 1.0D) ? 1 : ((diff == 1.0D) ? 0 : -1); 
          if (now > 0L && messages != null) {
            if (state <= 0)
              return; 
            state = teleport;
          } 
          if (state <= 5)
            return; 
        } 
        fail(new Object[] { Long.valueOf(key), messageParts[1] + deltaX + messageParts[0] + limit });
        if (now > 0L && messages == null)
          resetBuffer(new Object[0]); 
      }
    }
