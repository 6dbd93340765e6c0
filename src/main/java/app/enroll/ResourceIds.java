package app.enroll;

/** View ids of enrolment: each member is the R.id of the same name (navHostFragment is the activity's fragment container). */
public final class ResourceIds {
    private ResourceIds() {}

    public static final int detailsDescriptionText = com.calnovex.provider.R.id.detailsDescriptionText;
    public static final int detailsLabelFour = com.calnovex.provider.R.id.detailsLabelFour;
    public static final int detailsLabelOne = com.calnovex.provider.R.id.detailsLabelOne;
    public static final int detailsLabelThree = com.calnovex.provider.R.id.detailsLabelThree;
    public static final int detailsLabelTwo = com.calnovex.provider.R.id.detailsLabelTwo;
    public static final int detailsPhoneInput = com.calnovex.provider.R.id.detailsPhoneInput;
    public static final int detailsPhoneLayout = com.calnovex.provider.R.id.detailsPhoneLayout;
    public static final int detailsSubtitleText = com.calnovex.provider.R.id.detailsSubtitleText;
    public static final int detailsTitleText = com.calnovex.provider.R.id.detailsTitleText;
    public static final int fragmentContainer = com.calnovex.provider.R.id.fragmentContainer;
    public static final int onboardingBackButton = com.calnovex.provider.R.id.onboardingBackButton;
    public static final int onboardingLoaderButton = com.calnovex.provider.R.id.onboardingLoaderButton;
    public static final int onboardingNextButton = com.calnovex.provider.R.id.onboardingNextButton;
    public static final int onboardingPager = com.calnovex.provider.R.id.onboardingPager;
    public static final int onboardingProgressBar = com.calnovex.provider.R.id.onboardingProgressBar;
    public static final int onboardingTitleText = com.calnovex.provider.R.id.onboardingTitleText;
    public static final int profileCountryCodeInput = com.calnovex.provider.R.id.profileCountryCodeInput;
    public static final int profileErrorText = com.calnovex.provider.R.id.profileErrorText;
    public static final int profileHintText = com.calnovex.provider.R.id.profileHintText;
    public static final int profilePhoneInput = com.calnovex.provider.R.id.profilePhoneInput;
    public static final int profilePhoneLayout = com.calnovex.provider.R.id.profilePhoneLayout;
    public static final int profileSubtitleText = com.calnovex.provider.R.id.profileSubtitleText;
    public static final int profileTitleText = com.calnovex.provider.R.id.profileTitleText;
    public static final int searchErrorText = com.calnovex.provider.R.id.searchErrorText;
    public static final int searchHintText = com.calnovex.provider.R.id.searchHintText;
    public static final int searchInput = com.calnovex.provider.R.id.searchInput;
    public static final int searchInputLayout = com.calnovex.provider.R.id.searchInputLayout;
    public static final int navHostFragment = com.calnovex.provider.R.id.fragmentContainer;
}
