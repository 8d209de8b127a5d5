/*
 * Declares an empty public class with no fields or methods.
 */
package io.github.norrevan.packetevents;

public class Vulcan_Marker {
}
