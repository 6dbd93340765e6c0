/*
 * Holds one style resource ID as a compile-time int constant.
 */
package app.resources;

public abstract class StyleResources {
    public static final int styleId = 2132083890;
}
