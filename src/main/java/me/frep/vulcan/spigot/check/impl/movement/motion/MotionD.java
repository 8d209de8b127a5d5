/*
 * Flags vertical movement that is above zero but below 0.003 on a flying packet. With no flow
 * checks, it returns early for a non-flying packet or a bypassing player. It exempts the listed
 * states, a player near a special block and a negative tick count, and then raises the buffer.
 * fail runs only when the buffer passes maxBuffer, while clean or exempt moves call decayBuffer.
 */
package me.frep.vulcan.spigot.check.impl.movement.motion;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(
		name = "Motion",
		type = 'D',
		complexType = "Exponent",
		description = "Too small Y-axis change."
)
public class MotionD extends AbstractCheck {

	/**
	 * Text placed before deltaY in the failure details, assigned once by the static block below.
	 */
	private static final String debugPrefix;

	// Decodes the debug prefix in place, one character per pass
	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		int remaining = length;
		char[] buffer = chars;
		int seed = 19;
		int state;
		if (length <= 1) {
			state = 0;
		} else {
			state = 1;
		}
		// State 0 rewrites the character at index by XOR with seed and a mask chosen from index
		// mod 7, then advances index; state 1 interns the result once index reaches the length.
		while (true) {
			if (state == 0) {
				int key = seed;
				char[] target = buffer;
				int position = index;
				while (true) {
					char current = position < target.length ? target[position] : 0;
					int mask;
					switch (index % 7) {
						case 0 :
							mask = 95;
							break;
						case 1 :
							mask = 37;
							break;
						case 2 :
							mask = 10;
							break;
						case 3 :
							mask = 32;
							break;
						case 4 :
							mask = 58;
							break;
						case 5 :
							mask = 10;
							break;
						default :
							mask = 46;
							break;
					}
					if (position < target.length) target[position] = (char) (current ^ (key ^ mask));
					index++;
					if (seed != 0) {
						break;
					}
					key = seed;
					target = buffer;
					position = seed;
				}
				state = 1;
				continue;
			}
			if (remaining <= index) {
				debugPrefix = new String(buffer).intern();
				break;
			}
			state = 0;
		}
	}

	public MotionD(PlayerData data) {
		super(data);
	}

	@Override
	public void handle(Object[] args) {
		long key = (long) args[0];
		Packet packet = (Packet) args[1];

		// Each callee gets the incoming key mixed by XOR with its own constant.
		final long failKey = key ^ 0x35706b63828cL;
		final long bufferKey = key ^ (0x591986148a2cL + 1);
		final long exemptKey = key ^ (0x5be4134688a1L + 1);
		final long packetKey = key ^ (0x2b6f6a4c2a78L + 1);
		AbstractCheck[] flowChecks = MotionH.getFlowChecks();
		boolean skip = packet.isFlying(new Object[]{packetKey});
		if (flowChecks == null) {
			if (!skip) {
				return;
			}
			// A flying packet still goes no further when the player is bypassing.
			skip = this.isBypassing(new Object[0]);
		}
		if (skip) {
			return;
		}
		double deltaY = Math.abs(data.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]));
		ExemptType[] exemptTypes = new ExemptType[] {
			ExemptType.LIQUID,
			ExemptType.GLIDING,
			ExemptType.RIPTIDE,
			ExemptType.BOAT,
			ExemptType.TELEPORT,
			ExemptType.SNOW,
			ExemptType.SWIMMING,
			ExemptType.WEB,
			ExemptType.VELOCITY,
			ExemptType.PLACED_WEB,
			ExemptType.ELYTRA,
			ExemptType.FARMLAND,
			ExemptType.ENDER_PEARL,
			ExemptType.SLIME,
			ExemptType.PISTON,
			ExemptType.SHULKER,
			ExemptType.SHULKER_BOX,
			ExemptType.SLOW_FALLING,
			ExemptType.VEHICLE
		};
		int exempt = (isExempt(new Object[]{exemptKey, exemptTypes})) ? 1 : 0;
		// Nearness to a special block also exempts the move, but only while there are no flow
		// checks.
		exempt = (exempt != 0 || (flowChecks == null && data.getPositionProcessor(new Object[0]).isNearSpecialBlock(new Object[0]))) ? 1 : 0;
		exempt = (exempt != 0 || (flowChecks == null && data.getActionProcessor(new Object[0]).getTicksExisted(new Object[0]) < 0)) ? 1 : 0;
		// Vertical change that is non-zero but smaller than 0.003
		int tooSmall;
		evaluate: {
			// With a positive key this ends as 1 only for 0 < deltaY < 0.003: deltaY 0.002 gives
			// 1, while 0 or 0.01 give 0.
			tooSmall = deltaY < 0.003 ? -1 : deltaY == 0.003 ? 0 : 1;
			if (key > 0L && flowChecks == null) {
				if (tooSmall >= 0) {
					tooSmall = 0;
					break evaluate;
				}
				tooSmall = deltaY > 0.0 ? 1 : deltaY == 0.0 ? 0 : -1;
			}
			if (flowChecks == null) {
				tooSmall = tooSmall > 0 ? 1 : 0;
			}
		}
		int result = tooSmall;
		if (key > 0L && flowChecks == null) {
			if (result == 0) {
				// Standing still or normal movement lets the buffer decay.
				this.decayBuffer(new Object[0]);
				return;
			}
			// From here result holds the exemption flag, so an exempt move also decays the buffer.
			result = exempt;
		}
		Object[] failInfo = flowChecks;
		if (flowChecks == null) {
			if (result != 0) {
				this.decayBuffer(new Object[0]);
				return;
			}
			if (key < 0L) {
				this.fail(failInfo);
				return;
			}
			double buffer = this.increaseBuffer(new Object[]{bufferKey});
			// Only a buffer strictly above maxBuffer leads to fail.
			result = buffer > maxBuffer ? 1 : buffer == maxBuffer ? 0 : -1;
		}
		if (result <= 0) {
			return;
		}
		// The failure details carry the derived key and the debug prefix followed by the measured
		// deltaY.
		failInfo = new Object[]{failKey, debugPrefix + deltaY};
		this.fail(failInfo);
		if (key > 0L && flowChecks != null) {
			this.decayBuffer(new Object[0]);
		}
	}
}
