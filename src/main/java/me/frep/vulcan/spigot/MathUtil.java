package me.frep.vulcan.spigot;

import java.util.Collection;
import java.util.HashSet;

/**
 * Rotation arithmetic, and statistics over samples (click delays in milliseconds): each statistics method finds its
 * samples, a collection of numbers, among its arguments, beside the caller's key.
 */
public final class MathUtil {
    /** Scales rotation changes to whole numbers for their greatest common divisor. */
    public static final double EXPANDER = Math.pow(2.0D, 24.0D);

    /** How many different values the samples hold. */
    public static int getDistinct(Object[] args) {
        // Values are compared by equals, so an Integer 5 and a Long 5 count as two.
        return new HashSet<>(samples(args)).size();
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
        // Returns the last divisor above 16384, not the final remainder. For 100000 and 30000 it
        // returns 30000, because the remainder 10000 stops the loop.
        return a;
    }

    /** The fourth central moment of the samples (their kurtosis unscaled, in the samples' unit to the fourth). */
    public static double getKurtosis(Object[] args) {
        // Divided by the count, this is the mean fourth power of the deviations. Empty samples
        // give NaN.
        return moment(samples(args), 4) / samples(args).size();
    }

    public static double getMean(Object[] args) {
        double sum = 0.0D;
        for (Number sample : samples(args)) {
            sum += sample.doubleValue();
        }
        // Empty samples give 0 / 0, which is NaN.
        return sum / samples(args).size();
    }

    /** The samples' skewness: their third central moment over the cube of their standard deviation; 0 if they don't vary. */
    public static double getSkewness(Object[] args) {
        int count = samples(args).size();
        double variance = moment(samples(args), 2) / count;
        // This is the population form: both moments are divided by the count, not the count minus
        // one.
        return variance == 0.0D ? 0.0D : moment(samples(args), 3) / count / Math.pow(variance, 1.5D);
    }

    /** The samples' variation: the sum of their squared deviations from their mean (not divided by their count). */
    public static double getVariance(Object[] args) {
        return moment(samples(args), 2);
    }

    /** Whether args[1], a rotation change, falls exactly on a tenth of a degree, as a mouse's steps hardly ever do. */
    public static boolean isSuspicious(Object[] args) {
        // Scaled to tenths, 0.5 gives 5.0, a whole number, while 1.25 gives 12.5. Zero and
        // negative changes never count.
        double value = ((Number) args[1]).doubleValue() * 10.0D;
        return value > 0.0D && value == Math.rint(value);
    }

    /** The length of the horizontal vector (args[0], args[1]). */
    public static double magnitude(Object[] args) {
        return Math.hypot(((Number) args[0]).doubleValue(), ((Number) args[1]).doubleValue());
    }

    /** The sum of the samples' deviations from their mean, each to the given power. */
    private static double moment(Collection<? extends Number> samples, int power) {
        double mean = getMean(new Object[]{samples});
        double sum = 0.0D;
        for (Number sample : samples) {
            sum += Math.pow(sample.doubleValue() - mean, power);
        }
        return sum;
    }

    @SuppressWarnings("unchecked")
    private static Collection<? extends Number> samples(Object[] args) {
        for (Object arg : args) {
            if (arg instanceof Collection) {
                return (Collection<? extends Number>) arg;
            }
        }
        // A call with no collection among its arguments is an error, not an empty sample.
        throw new IllegalArgumentException("no samples among the arguments");
    }
}
