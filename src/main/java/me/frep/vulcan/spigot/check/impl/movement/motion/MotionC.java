/*
 * Flags a jump whose vertical movement on a flying packet comes within 1.0E-5 of the standard jump
 * value 0.41999998688697815 but does not match it exactly. handle reads the absolute deltaY and
 * skips any listed exemption. Otherwise it grows the check's buffer and calls fail only once that
 * buffer passes maxBuffer. Clean or exempt moves call decayBuffer. The decision steps run only
 * while MotionH.getFlowChecks() returns null.
 */
package me.frep.vulcan.spigot.check.impl.movement.motion;

import me.frep.vulcan.spigot.ExemptType;
import me.frep.vulcan.spigot.Packet;
import me.frep.vulcan.spigot.PlayerData;
import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

@CheckInfo(
	name = "Motion",
	type = 'C',
	complexType = "Jump",
	description = "Invalid jump motion."
)
public class MotionC extends AbstractCheck {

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
		int seed = 89;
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
							mask = 88;
							break;
						case 1 :
							mask = 7;
							break;
						case 2 :
							mask = 122;
							break;
						case 3 :
							mask = 114;
							break;
						case 4 :
							mask = 15;
							break;
						case 5 :
							mask = 12;
							break;
						default :
							mask = 82;
							break;
					}
					if (position < target.length) target[position] = (char) (current ^ (key ^ mask));
					index++;
					// seed is a nonzero constant, so each pass handles one character.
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

	public MotionC(PlayerData data) {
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
		if (packet.isFlying(new Object[]{packetKey})) {
			double deltaY = Math.abs(data.getPositionProcessor(new Object[0]).getDeltaY(new Object[0]));
			// For deltaY 0.42 this is about 1.3E-8, which counts as invalid.
			double difference = Math.abs(deltaY - 0.41999998688697815);
			ExemptType[] exemptTypes = new ExemptType[] {
				ExemptType.JUMP_BOOST,
				ExemptType.VELOCITY,
				ExemptType.FLIGHT,
				ExemptType.ILLEGAL_BLOCK,
				ExemptType.CREATIVE,
				ExemptType.SLIME,
				ExemptType.GLIDING,
				ExemptType.WEB,
				ExemptType.VEHICLE,
				ExemptType.SCAFFOLDING,
				ExemptType.LIQUID,
				ExemptType.SLAB,
				ExemptType.STAIRS,
				ExemptType.ELYTRA
			};
			int exempt = (isExempt(new Object[]{exemptKey, exemptTypes})) ? 1 : 0;
			// Jump motion very close to, but not exactly, the vanilla jump value
			int invalidJump;
			evaluate: {
				// With a positive key this ends as 1 only when 0 < difference < 1.0E-5 and deltaY
				// > 0.1; an exact match or a gap of 1.0E-5 or more ends as 0.
				invalidJump = difference < 1.0E-5 ? -1 : difference == 1.0E-5 ? 0 : 1;
				if (key >= 0L && flowChecks == null) {
					if (invalidJump >= 0) {
						invalidJump = 0;
						break evaluate;
					}
					invalidJump = difference > 0.0 ? 1 : difference == 0.0 ? 0 : -1;
				}
				if (key > 0L && flowChecks == null) {
					if (invalidJump <= 0) {
						invalidJump = 0;
						break evaluate;
					}
					invalidJump = deltaY > 0.1 ? 1 : deltaY == 0.1 ? 0 : -1;
				}
				if (flowChecks == null) {
					invalidJump = invalidJump > 0 ? 1 : 0;
				}
			}
			int result = invalidJump;
			if (key >= 0L && flowChecks == null) {
				if (result == 0) {
					this.decayBuffer(new Object[0]);
					return;
				}
				// From here result holds the exemption flag, so an exempt move also decays the
				// buffer.
				result = exempt;
			}
			Object[] failInfo = flowChecks;
			if (flowChecks == null) {
				if (result != 0) {
					this.decayBuffer(new Object[0]);
					return;
				}
				if (key <= 0L) {
					this.fail(failInfo);
					return;
				}
				double buffer = this.increaseBuffer(new Object[]{bufferKey});
				// Reaching maxBuffer exactly is not enough; only a buffer above it leads to fail.
				result = buffer > maxBuffer ? 1 : buffer == maxBuffer ? 0 : -1;
			}
			if (result <= 0) {
				return;
			}
			failInfo = new Object[]{failKey, debugPrefix + deltaY};
			this.fail(failInfo);
			if (key > 0L && flowChecks != null) {
				this.decayBuffer(new Object[0]);
			}
		}
	}
}
