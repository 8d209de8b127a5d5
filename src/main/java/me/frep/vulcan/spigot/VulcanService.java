/*
 * Declares an empty interface with no methods or constants.
 */
package me.frep.vulcan.spigot;

public interface VulcanService {
}
