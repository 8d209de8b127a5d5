/*
 * Flags a spectate packet on a non-legacy server from a player whom neither Bukkit nor the action
 * processor has in spectator mode. The class also owns the static marker array that BadPacketsY
 * reads. The static initializer sets that array to two elements when it is unset, so both checks
 * see a non-null value unless setMarkers later receives null.
 */
package me.frep.vulcan.spigot.check.impl.player.badpackets;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.ServerUtil;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.GameMode;

@CheckInfo(name = "Bad Packets", complexType = "Spectate", type = 'Z', description = "Invalid Spectate Packets.")
public class BadPacketsZ extends AbstractCheck {

    /**
     * Shared with other checks through the static accessors and read afresh on every handle call.
     */
    private static String[] markers;

    public BadPacketsZ(final PlayerData data) {
        super(data);
    }

    @Override
    public void handle(final Object[] args) {
        final long key = (long) args[0x41 - 0x41];
        final Packet packet = (Packet) args[0x4d - 0x4c];
        final long failKey = key ^ 0x75ce0f382e02L;
        final long packetKey = key ^ 0x69bd8e088ac8L;
        final String[] markers = getMarkers();
        boolean skip = packet.isSpectate(new Object[]{packetKey});
        if (markers != null) {
            if (!skip) {
                return;
            }
            skip = ServerUtil.isLegacy(new Object[0]);
        }
        if (skip) {
            return;
        }
        // For a positive key, both sources must be non-spectator. A spectator Bukkit mode returns
        // early, and then the action processor's game mode decides whether fail runs.
        GameMode gameMode = this.data.getPlayer(new Object[0]).getGameMode();
        if (key > 0L && markers != null) {
            if (gameMode == GameMode.SPECTATOR) {
                return;
            }
            gameMode = this.data.getActionProcessor(new Object[0]).getGameMode(new Object[0]);
        }
        if (key >= 0L && gameMode != GameMode.SPECTATOR) {
            this.fail(new Object[]{failKey});
        }
    }

    public static void setMarkers(final String[] markers) {
        BadPacketsZ.markers = markers;
    }

    public static String[] getMarkers() {
        return BadPacketsZ.markers;
    }

    static {
        if (getMarkers() == null) {
            setMarkers(new String[0x4b - 0x49]);
        }
    }
}
