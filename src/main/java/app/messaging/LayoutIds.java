package app.messaging;

/**
 * Layouts of the home screens (a: main_drawer, i: card_action; named apart from other holders' a/i).
 */
public final class LayoutIds {
    private LayoutIds() {}

    public static final int a = com.calnovex.provider.R.layout.main_drawer;
    public static final int i = com.calnovex.provider.R.layout.card_action;
}
