/*
 * Raises a combined alert when a player's scaffold violation count passes the configured flag
 * threshold, at most once per minute. handle takes a long key and a Packet, derives per-call keys
 * from the key, and reads the counter only on flying packets while the static guard is non-null.
 * The guard and prefix are static, so every instance shares them; the static initializer sets the
 * guard when it is null and builds the prefix that is joined to the count in the alert.
 */
package me.frep.vulcan.spigot.check.impl.player.improbable;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.Config;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(name = "Improbable", type = 'F', complexType = "Scaffold", description = "Too many combined Scaffold violations.")
public class ImprobableF extends AbstractCheck {

    /**
     * Wall-clock time of the last alert; it is zero until the first one, so the first qualifying
     * call is never held back by the one-minute window.
     */
    private long lastFlagTime;
    private static String guard;
    private static final String prefix;

	public ImprobableF(PlayerData data) {
		super(data);
	}

	@Override
	public void handle(Object...args) {
        long key = (long)args[0];
        Packet packet = (Packet)args[1];
        long failKey = key ^ 0x35706b63828cL;
        long packetKey = key ^ 0x2b6f6a4c2a79L;
        String controlFlag = getGuard();
        int scaffoldViolations = packet.isFlying(new Object[] { Long.valueOf(packetKey) }) ? 1 : 0;
        if (controlFlag != null) {
          if (scaffoldViolations == 0)
            return; 
          scaffoldViolations = this.playerData.getScaffoldViolations();
        } 
        // at most one alert per minute
        long sinceLastFlag = System.currentTimeMillis() - this.lastFlagTime;
        // Three-way comparison of the elapsed time against 60000 ms: -1 inside the window, 0
        // exactly on it, 1 after it.
        int value = (sinceLastFlag < 60000L) ? -1 : ((sinceLastFlag == 60000L) ? 0 : 1);
        if (key > 0L && controlFlag != null) {
          if (value < 0)
            return; 
          // After the window has passed, the violation count itself becomes the value tested
          // against the threshold.
          value = scaffoldViolations;
        } 
        if (value > Config.flagThreshold) {
          fail(new Object[] { Long.valueOf(failKey), prefix + scaffoldViolations });
          // Stamping the time only after an alert restarts the window, so continued violations
          // stay silent for the next 60000 ms.
          this.lastFlagTime = System.currentTimeMillis();
        } 
      }
    
      public static void setGuard(String value) {
        guard = value;
      }
    
      public static String getGuard() {
        return guard;
      }
    
      static {
        if (getGuard() == null)
          setGuard(""); 
        // XOR-decodes the obfuscated message prefix
        char[] chars = "".toCharArray();
        int i = 0;
        do {
          int mask;
          switch (i % 7) {
            case 0:
              mask = 1;
              break;
            case 1:
              mask = 127;
              break;
            case 2:
              mask = 74;
              break;
            case 3:
              mask = 82;
              break;
            case 4:
              mask = 105;
              break;
            case 5:
              mask = 99;
              break;
            default:
              mask = 101;
              break;
          } 
          // Each character is XORed with 6 ^ mask, and the mask cycles through seven values by
          // position.
          if (i < chars.length) chars[i] = (char)(chars[i] ^ (6 ^ mask));
          i++;
        } while (i < chars.length);
        prefix = new String(chars).intern();
      }
    }
