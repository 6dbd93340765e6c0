package resources;

/**
 * View ids of the layouts bound by ui.binding: each member is the R.id of the same name.
 */
public final class ViewIds {
    private ViewIds() {}

    public static final int action_button = com.calnovex.provider.R.id.action_button;
    public static final int body_text = com.calnovex.provider.R.id.body_text;
    public static final int caption_text = com.calnovex.provider.R.id.caption_text;
    public static final int container = com.calnovex.provider.R.id.container;
    public static final int detail_text = com.calnovex.provider.R.id.detail_text;
    public static final int divider = com.calnovex.provider.R.id.divider;
    public static final int footer_image = com.calnovex.provider.R.id.footer_image;
    public static final int footer_text = com.calnovex.provider.R.id.footer_text;
    public static final int form_title = com.calnovex.provider.R.id.form_title;
    public static final int header_image = com.calnovex.provider.R.id.header_image;
    public static final int icon_image = com.calnovex.provider.R.id.icon_image;
    public static final int indicators = com.calnovex.provider.R.id.indicators;
    public static final int info_text = com.calnovex.provider.R.id.info_text;
    public static final int intro_loader_button = com.calnovex.provider.R.id.intro_loader_button;
    public static final int intro_pager = com.calnovex.provider.R.id.intro_pager;
    public static final int label_text = com.calnovex.provider.R.id.label_text;
    public static final int loader_button = com.calnovex.provider.R.id.loader_button;
    public static final int next_button = com.calnovex.provider.R.id.next_button;
    public static final int note_text = com.calnovex.provider.R.id.note_text;
    public static final int page_body = com.calnovex.provider.R.id.page_body;
    public static final int page_image = com.calnovex.provider.R.id.page_image;
    public static final int page_title = com.calnovex.provider.R.id.page_title;
    public static final int progress_bar = com.calnovex.provider.R.id.progress_bar;
    public static final int spacer = com.calnovex.provider.R.id.spacer;
    public static final int status_text = com.calnovex.provider.R.id.status_text;
    public static final int summary_text = com.calnovex.provider.R.id.summary_text;
    public static final int title_text = com.calnovex.provider.R.id.title_text;
    public static final int value_text = com.calnovex.provider.R.id.value_text;
}
