package me.frep.vulcan.spigot;

public final class MathUtil {
    /** Scales rotation changes to whole numbers for their greatest common divisor. */
    public static final double EXPANDER = Math.pow(2.0D, 24.0D);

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

    /** Whether args[1], a rotation change, is a whole number of degrees, as a mouse hardly ever makes it. */
    public static boolean isSuspicious(Object[] args) {
        double value = ((Number) args[1]).doubleValue();
        return value > 0.0D && value == Math.rint(value);
    }
}
