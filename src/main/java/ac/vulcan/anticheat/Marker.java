/*
 * Declares an empty marker annotation with no elements and default class-file retention.
 */
package ac.vulcan.anticheat;

public @interface Marker {

}
