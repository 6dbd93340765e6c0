package app.nav;

/**
 * Layouts of the chart-note screens: each member is the R.layout of its name in snake case.
 */
public final class LayoutIds {
    private LayoutIds() {}

    public static final int RECYCLER_SCREEN = com.calnovex.provider.R.layout.recycler_screen;
    public static final int cardItem = com.calnovex.provider.R.layout.card_item;
    public static final int fragment_chart_notes = com.calnovex.provider.R.layout.fragment_chart_notes;
    public static final int fragment_edit_other_questionnaire = com.calnovex.provider.R.layout.fragment_edit_other_questionnaire;
    public static final int itemHeader = com.calnovex.provider.R.layout.item_header;
}
