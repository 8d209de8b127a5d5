/*
 * Detects attacks spaced by an identical number of flying packets at high attack speed. Flying
 * packets increment the hits counter, and each attack snapshots it into lastHits. Qualifying
 * attacks are grouped into windows of 30, and a window where nearly every gap repeats raises the
 * buffer.
 */
package me.frep.vulcan.spigot.check.impl.combat.killaura;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacketInUseEntity;
import io.github.norrevan.packetevents.packetwrappers.Vulcan_EntityUseAction;

import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(
		name = "Kill Aura",
		type = 'J',
		complexType = "Frequency",
		experimental = false,
		description = "Attack frequency."
)
public class KillAuraJ extends AbstractCheck {

	/**
	 * hits counts flying packets since the last attack, lastHits holds the previous gap, window
	 * counts qualifying attacks, and burst counts repeated gaps within the window.
	 */
	private int hits, lastHits, window, burst;

	private final static String logPrefix = "".intern();

	public KillAuraJ(final PlayerData data) {
		super(data);
	}

	@Override
	public void handle(final Object[] args) {
		final long key = (long) args[0];
		final Packet packet = (Packet) args[1];
		final long failKey = key ^ 0x35706b63828cL;

		if (packet.isUseEntity(new Object[]{key ^ 0x3f4e60cb98fL})) {
			final Vulcan_WrappedPacketInUseEntity wrapper = data.getUseEntityWrapper(new Object[0]);
			final Vulcan_EntityUseAction actionType = wrapper.getAction(new Object[]{key ^ 0x19810bc24f39L});

			if (actionType == Vulcan_EntityUseAction.ATTACK) {
				final double speed = data.getCombatProcessor(new Object[0]).getAttackSpeed(new Object[0]);
				// Only fast attacks with short gaps (under 4 flying packets each) count toward a
				// window.
				final boolean valid = speed > 7.2 && hits < 4 && lastHits < 4;

				if (valid) {
					if (hits == lastHits) {
						++burst;
					}

					// With 30 qualifying attacks, a burst of 29 or 30 means at most one gap
					// differed.
					if (++window == 30) {
						if (burst > 28) {
							if (increaseBuffer(new Object[]{key ^ 0x591986148a2dL}) > maxBuffer) {
								// The info string reports the burst count.
								final String info = logPrefix + burst;

								fail(new Object[]{failKey, info});
							}
						} else {
							decreaseBuffer(new Object[0]);
						}

						burst = 0;
						window = 0;
					}
				}

				// The gap rolls over on every attack, including ones that did not qualify.
				lastHits = hits;
				hits = 0;
			}
			return;
		}

		if (packet.isFlying(new Object[]{key ^ 0x70c05c39a637L})) {
			++hits;
		}
	}
}
