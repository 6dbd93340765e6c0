/*
 * Exposes two integer resource id constants, both assigned once in the static initializer.
 */
package app.res;

public abstract class ResourceIdHolderB {
    public static final int firstResourceId;
    public static final int secondResourceId;

    static {
        firstResourceId = 2131296260;
        secondResourceId = 2131296261;
    }

}
