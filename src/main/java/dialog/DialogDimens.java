package dialog;

/** Dimensions of the dialogs: each member is the R.dimen of the same name. */
public final class DialogDimens {
    private DialogDimens() {}

    public static final int size = com.calnovex.provider.R.dimen.size;
}
