/*
 * Exposes one integer resource id as a constant assigned when the class loads.
 */
package app.res;

public abstract class ResourceIdHolderA {
    public static final int resourceId;

    static {
        resourceId = 2131166080;
    }
}
