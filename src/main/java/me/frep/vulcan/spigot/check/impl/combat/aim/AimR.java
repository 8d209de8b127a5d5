/*
 * On each rotation packet, while AimY.getFlowState() is null, calls hitTicks and ignores its
 * return value; it never fails or touches a buffer.
 */
package me.frep.vulcan.spigot.check.impl.combat.aim;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(
   name = "Aim",
   type = 'R',
   complexType = "Divisor X",
   description = "Subtle aim assist modifications."
)
public class AimR extends AbstractCheck {

   public AimR(PlayerData data) {
      super(data);
   }

   @Override
   public void handle(Object[] args) {
      long key = (long)args[0];
      Packet packet = (Packet)args[1];
      // Same key split as the other aim checks: top 32 bits, middle 16 and sign-extended low 16 go
      // to isRotation.
      long packetKey = key ^ 0x6a17233b9a25L;
      int packetKeyHigh = (int)(packetKey >>> 32);
      int packetKeyMiddle = (int)(packetKey << 32 >>> 48);
      int packetKeyLow = (int)(packetKey << 48 >>> 48);
      String[] flags = AimY.getFlowState();
      if (packet.isRotation(new Object[]{packetKeyHigh, packetKeyMiddle, (int)(short)packetKeyLow}) && flags == null) {
         // The result is dropped, so only the call's own effect matters here.
         hitTicks(new Object[0]);
      }
   }
}
