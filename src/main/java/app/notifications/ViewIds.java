package app.notifications;

/**
 * View and navigation ids of the messages screens: each member is the R.id of the same name.
 */
public final class ViewIds {
    private ViewIds() {}

    public static final int btnAction = com.calnovex.provider.R.id.btnAction;
    public static final int btnPrimary = com.calnovex.provider.R.id.btnPrimary;
    public static final int btnSecondary = com.calnovex.provider.R.id.btnSecondary;
    public static final int bxdText = com.calnovex.provider.R.id.bxdText;
    public static final int cardTitle = com.calnovex.provider.R.id.cardTitle;
    public static final int clRootLayout = com.calnovex.provider.R.id.clRootLayout;
    public static final int constraintRoot = com.calnovex.provider.R.id.constraintRoot;
    public static final int content = com.calnovex.provider.R.id.content;
    public static final int detailDestination = com.calnovex.provider.R.id.detailDestination;
    public static final int doctorDestination = com.calnovex.provider.R.id.doctorDestination;
    public static final int etInput = com.calnovex.provider.R.id.etInput;
    public static final int header = com.calnovex.provider.R.id.header;
    public static final int headerTwo = com.calnovex.provider.R.id.headerTwo;
    public static final int iconBtn = com.calnovex.provider.R.id.iconBtn;
    public static final int imageBox = com.calnovex.provider.R.id.imageBox;
    public static final int img = com.calnovex.provider.R.id.img;
    public static final int imgRow = com.calnovex.provider.R.id.imgRow;
    public static final int includeItemCard = com.calnovex.provider.R.id.includeItemCard;
    public static final int indicator = com.calnovex.provider.R.id.indicator;
    public static final int legendDotColor = com.calnovex.provider.R.id.legendDotColor;
    public static final int messageList = com.calnovex.provider.R.id.messageList;
    public static final int writeMessage = com.calnovex.provider.R.id.writeMessage;
    public static final int emptyText = com.calnovex.provider.R.id.emptyText;
    public static final int detailTitleText = com.calnovex.provider.R.id.detailTitleText;
    public static final int detailText = com.calnovex.provider.R.id.detailText;
    public static final int detailComment = com.calnovex.provider.R.id.detailComment;
    public static final int messageDestination = com.calnovex.provider.R.id.messageDestination;
    public static final int navHostFragment = com.calnovex.provider.R.id.navHostFragment;
    public static final int panel = com.calnovex.provider.R.id.panel;
    public static final int prediction = com.calnovex.provider.R.id.prediction;
    public static final int progressBar = com.calnovex.provider.R.id.progressBar;
    public static final int regular = com.calnovex.provider.R.id.regular;
    public static final int sendMessageDestination = com.calnovex.provider.R.id.sendMessageDestination;
    public static final int shapeContainer = com.calnovex.provider.R.id.shapeContainer;
    public static final int subtitle = com.calnovex.provider.R.id.subtitle;
    public static final int subtitleTwo = com.calnovex.provider.R.id.subtitleTwo;
    public static final int ticketDestination = com.calnovex.provider.R.id.ticketDestination;
    public static final int tilInput = com.calnovex.provider.R.id.tilInput;
    public static final int vDateContainer = com.calnovex.provider.R.id.vDateContainer;
    public static final int vTvTitle = com.calnovex.provider.R.id.vTvTitle;
    public static final int layoutAppBar = com.calnovex.provider.R.id.layoutAppBar;
    public static final int llContent = com.calnovex.provider.R.id.llContent;
    public static final int mainTitle = com.calnovex.provider.R.id.mainTitle;
    public static final int mainbox = com.calnovex.provider.R.id.mainbox;
    public static final int mytext = com.calnovex.provider.R.id.mytext;
    public static final int rcyItems = com.calnovex.provider.R.id.rcyItems;
}
