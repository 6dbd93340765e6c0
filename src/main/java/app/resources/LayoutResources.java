/*
 * Holds one layout resource ID as a compile-time int constant.
 */
package app.resources;

public abstract class LayoutResources {
    public static final int layoutId = 2130968985;
}
