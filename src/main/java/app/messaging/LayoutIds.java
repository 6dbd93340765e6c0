package app.messaging;

/**
 * Layouts of the home screens (a: main_drawer, i: card_action, f: fragment_patient_list, h: sort_bottom_sheet; named apart from other holders' a/i).
 */
public final class LayoutIds {
    private LayoutIds() {}

    public static final int a = com.calnovex.provider.R.layout.main_drawer;
    public static final int i = com.calnovex.provider.R.layout.card_action;
    public static final int DOCTOR_HOME = com.calnovex.provider.R.layout.fragment_doctor_home;
    public static final int patientCount = com.calnovex.provider.R.layout.icon_label;
    public static final int message = com.calnovex.provider.R.layout.icon_label;
    public static final int sectionHeader = com.calnovex.provider.R.layout.section_header;
    public static final int updateCard = com.calnovex.provider.R.layout.update_card;
    public static final int f = com.calnovex.provider.R.layout.fragment_patient_list;
    public static final int h = com.calnovex.provider.R.layout.sort_bottom_sheet;
    public static final int patient_list_item = com.calnovex.provider.R.layout.patient_list_item;
    public static final int item_row = com.calnovex.provider.R.layout.item_row;
    public static final int list_header = com.calnovex.provider.R.layout.list_header;
}
