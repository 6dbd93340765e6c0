/*
 * Exposes one integer resource id as a constant assigned when the class loads.
 */
package app.res;

public abstract class ResourceIdHolderC {
    public static final int resourceId;

    static {
        resourceId = 2131362947;
    }

}
