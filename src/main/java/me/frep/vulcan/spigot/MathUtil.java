package me.frep.vulcan.spigot;

public final class MathUtil {
    /** Scales rotation changes to whole numbers for their greatest common divisor. */
    public static final double EXPANDER = Math.pow(2.0D, 24.0D);

    /** The length of the horizontal vector (args[0], args[1]). */
    public static double distance(Object[] args) {
        return Math.hypot(((Number) args[0]).doubleValue(), ((Number) args[1]).doubleValue());
    }

    /**
     * The most horizontal distance a move may cover from args[2], the speed of a move on foot without effects
     * (a float), for the player of args[1]: raised by 20% a level of speed, and in step with the walk speed
     * (0.2 by default).
     */
    public static double getBaseSpeed(Object[] args) {
        PlayerData data = (PlayerData) args[1];
        int speed = data.getEffectProcessor(new Object[0]).getSpeedAmplifier(new Object[0]);
        return ((Number) args[2]).doubleValue() * (1.0D + 0.2D * speed) * data.getPlayer().getWalkSpeed() / 0.2D;
    }

    /** The greatest common divisor of args[0] and args[1], two scaled changes. */
    public static long getGcd(Object[] args) {
        long a = Math.abs((Long) args[0]);
        long b = Math.abs((Long) args[1]);
        // changes below this many scaled units are rounding noise, not the mouse's step
        while (b > 16384L) {
            long rest = a % b;
            a = b;
            b = rest;
        }
        return a;
    }

    /** Whether args[1], a rotation change, falls on a tenth of a degree exactly. */
    public static boolean isSuspicious(Object[] args) {
        double value = ((Number) args[1]).doubleValue() * 10.0D;
        return value > 0.0D && Math.abs(value - Math.rint(value)) < 1.0E-4D;
    }
}
