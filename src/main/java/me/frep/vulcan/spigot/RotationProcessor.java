package me.frep.vulcan.spigot;

import io.github.norrevan.packetevents.packetwrappers.Vulcan_WrappedPacket;

/**
 * Follows the player's rotations: yaw and pitch, their changes, the mouse sensitivity that the changes
 * reveal, and a few measures of how the changes move from one rotation to the next.
 */
public class RotationProcessor {
    /** The rotation step of the lowest mouse sensitivity: 0.2 cubed times 1.2, less rounding. */
    private static final double MIN_STEP = 0.009D;
    private final PlayerData data;
    private float yaw, pitch, lastYaw, lastPitch;
    private float deltaYaw, deltaPitch, lastDeltaYaw, lastDeltaPitch, lastLastDeltaYaw, lastLastDeltaPitch;
    private float lastAcceleration, jerk, smoothDelta;
    private float yawFactor, pitchFactor, prediction, predictionDelta;
    private int tickCount, predictionTicks, cinematicTicks;
    /**
     * This is -1 until a pair of pitch changes gives a step at or above MIN_STEP.
     */
    private double sensitivity = -1.0D;

    RotationProcessor(PlayerData data) {
        this.data = data;
    }

    void handle(Packet packet) {
        // A flying packet without a rotation ends the run that predictionTicks counts.
        if (!packet.isRotation(new Object[0])) {
            if (packet.isFlying(new Object[0])) {
                predictionTicks = 0;
            }
            return;
        }
        Vulcan_WrappedPacket wrapper = packet.getWrapper(new Object[0]);
        lastYaw = yaw;
        lastPitch = pitch;
        yaw = (float) wrapper.readDouble("yaw");
        pitch = (float) wrapper.readDouble("pitch");
        lastLastDeltaYaw = lastDeltaYaw;
        lastDeltaYaw = deltaYaw;
        lastLastDeltaPitch = lastDeltaPitch;
        lastDeltaPitch = deltaPitch;
        // The changes are absolute, so the direction is lost. The first rotation measures from 0.
        deltaYaw = Math.abs(yaw - lastYaw);
        deltaPitch = Math.abs(pitch - lastPitch);

        float acceleration = deltaYaw - lastDeltaYaw;
        jerk = Math.abs(acceleration - lastAcceleration);
        lastAcceleration = acceleration;
        // A moving average that takes a quarter of each gap: from 0, a change of 4 makes it 1.
        smoothDelta += (deltaYaw - smoothDelta) * 0.25F;

        // how much each change grew over the last one, and how long the growth has lasted
        yawFactor = lastDeltaYaw > 0.0F ? deltaYaw / lastDeltaYaw : 0.0F;
        pitchFactor = lastDeltaPitch > 0.0F ? deltaPitch / lastDeltaPitch : 0.0F;
        if (yawFactor > 1.0F && pitchFactor > 1.0F) {
            // Negative while both changes grow, positive otherwise. A switch starts over at -1 or
            // 1: from 3, a growing rotation gives -1.
            tickCount = Math.min(tickCount, 0) - 1;
        } else {
            tickCount = Math.max(tickCount, 0) + 1;
        }

        // the errors of a linear prediction of the yaw and pitch changes, and how many rotations came in a row
        prediction = Math.abs(deltaYaw - (2.0F * lastDeltaYaw - lastLastDeltaYaw));
        predictionDelta = Math.abs(deltaPitch - (2.0F * lastDeltaPitch - lastLastDeltaPitch));
        predictionTicks++;

        // Only pitch changes between 0 and 20 on both rotations are used; otherwise the last
        // sensitivity stays.
        if (deltaPitch > 0.0F && lastDeltaPitch > 0.0F && deltaPitch < 20.0F && lastDeltaPitch < 20.0F) {
            // Example: sensitivity 0.5 gives a step of (0.5 * 0.6 + 0.2) cubed times 1.2 = 0.15,
            // and cbrt(0.15 / 1.2) = 0.5 leads back to (0.5 - 0.2) / 0.6 = 0.5.
            double gcd = MathUtil.getGcd(new Object[]{(long) (deltaPitch * MathUtil.EXPANDER),
                    (long) (lastDeltaPitch * MathUtil.EXPANDER), 0L}) / MathUtil.EXPANDER;
            // below the step of the lowest sensitivity no mouse made the changes: the sensitivity is unknown
            sensitivity = gcd < MIN_STEP ? -1.0D : (Math.cbrt(gcd / 1.2D) - 0.2D) / 0.6D;
        }
        // smooth camera: rotations whose changes keep no sensitivity's step and barely change their pace
        cinematicTicks = deltaYaw > 0.0F && jerk < 0.1F && !isValid(new Object[0]) ? cinematicTicks + 1 : 0;
    }

    public boolean isCinematic() {
        // More than five means at least six cinematic rotations in a row.
        return cinematicTicks > 5;
    }

    public float getYaw(Object[] args) {
        return yaw;
    }

    public float getPitch(Object[] args) {
        return pitch;
    }

    public float getLastYaw(Object[] args) {
        return lastYaw;
    }

    public float getDeltaYaw(Object[] args) {
        return deltaYaw;
    }

    public float getDeltaPitch(Object[] args) {
        return deltaPitch;
    }

    public float getLastDeltaYaw(Object[] args) {
        return lastDeltaYaw;
    }

    public float getLastDeltaPitch(Object[] args) {
        return lastDeltaPitch;
    }

    /** The angle, in radians from 0 to pi, between the player's last horizontal move and the way it faces. */
    public float getMoveAngle(Object[] args) {
        PositionProcessor position = data.getPositionProcessor(new Object[0]);
        double deltaX = position.getDeltaX(new Object[0]);
        double deltaZ = position.getDeltaZ(new Object[0]);
        // With no horizontal move this returns 0 rather than the angle of atan2(0, 0).
        if (deltaX == 0.0D && deltaZ == 0.0D) {
            return 0.0F;
        }
        double moveYaw = Math.toDegrees(Math.atan2(-deltaX, deltaZ));
        // Yaw 0 looks along +z, which is where atan2(-dx, dz) gives 0. Java's % keeps the sign, so
        // +540 makes the value positive before folding it into -180..180. Facing along the move
        // gives 0, and facing away gives pi.
        return (float) Math.toRadians(Math.abs(((moveYaw - yaw) % 360.0D + 540.0D) % 360.0D - 180.0D));
    }

    public double getSensitivity(Object[] args) {
        return sensitivity;
    }

    /** Whether the sensitivity that the pitch changes give lies in the game's range. */
    public boolean isValid(Object[] args) {
        return sensitivity >= 0.0D && sensitivity <= 1.0D;
    }

    public float getSmoothDelta(Object[] args) {
        return smoothDelta;
    }

    public float getRawDelta(Object[] args) {
        return deltaYaw;
    }

    public float getJerk(Object[] args) {
        return jerk;
    }

    public float getYawFactor(Object[] args) {
        return yawFactor;
    }

    public float getPitchFactor(Object[] args) {
        return pitchFactor;
    }

    public int getTickCount(Object[] args) {
        return tickCount;
    }

    public float getPrediction(Object[] args) {
        return prediction;
    }

    public float getPredictionDelta(Object[] args) {
        return predictionDelta;
    }

    public int getPredictionTicks(Object[] args) {
        return predictionTicks;
    }
}
