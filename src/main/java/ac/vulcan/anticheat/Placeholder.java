/*
 * Declares an empty package-private class with no fields or methods.
 */
package ac.vulcan.anticheat;

class Placeholder {

}
