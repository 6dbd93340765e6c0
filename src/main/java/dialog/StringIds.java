package dialog;

/** Strings of the dialogs: each member is the R.string of the same name. */
public final class StringIds {
    private StringIds() {}

    public static final int messageFormat = com.calnovex.provider.R.string.messageFormat;
}
