package io.github.norrevan.packetevents;

/**
 * Replaces the shaded packet library's class-name lookup.
 */
public final class Vulcan_ClassNames {

    public static String getName(Object[] args) {
        // args[0] must be a Class. This gives its simple name, without the package.
        return ((Class<?>) args[0]).getSimpleName();
    }
}
