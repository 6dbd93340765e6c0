package app.messaging;

/**
 * Dimensions of the home screens: each member is the R.dimen of the same name.
 */
public final class DimenIds {
    private DimenIds() {}

    public static final int dividerHeight = com.calnovex.provider.R.dimen.dividerHeight;
}
