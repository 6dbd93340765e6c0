package app.notifications;

/**
 * Layouts of the messages screens (messageActivity: activity_message, fragmentAddComment: fragment_add_comment, sendMessage: fragment_send_message, item_row: message_item_row, apart from the patient list's item_row; messageList: fragment_message_list, messageDetail: fragment_message_detail).
 */
public final class FragmentLayouts {
    private FragmentLayouts() {}

    public static final int messageActivity = com.calnovex.provider.R.layout.activity_message;
    public static final int fragmentAddComment = com.calnovex.provider.R.layout.fragment_add_comment;
    public static final int sendMessage = com.calnovex.provider.R.layout.fragment_send_message;
    public static final int item_card = com.calnovex.provider.R.layout.item_card;
    public static final int item_row = com.calnovex.provider.R.layout.message_item_row;
    public static final int messageList = com.calnovex.provider.R.layout.fragment_message_list;
    public static final int messageDetail = com.calnovex.provider.R.layout.fragment_message_detail;
}
