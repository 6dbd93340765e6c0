package app.nav;

/**
 * Strings of the chart-note screens and the summaries they build: each member is the R.string of the same name (the paired vital is blood pressure, whose value packs two readings).
 */
public final class StringIds {
    private StringIds() {}

    public static final int CHIEF_COMPLAINTS_TITLE = com.calnovex.provider.R.string.CHIEF_COMPLAINTS_TITLE;
    public static final int CLOSE_BUTTON = com.calnovex.provider.R.string.CLOSE_BUTTON;
    public static final int COPIED = com.calnovex.provider.R.string.COPIED;
    public static final int CTC_QUESTIONNAIRE_TITLE = com.calnovex.provider.R.string.CTC_QUESTIONNAIRE_TITLE;
    public static final int EDIT_TEXT_TITLE = com.calnovex.provider.R.string.EDIT_TEXT_TITLE;
    public static final int HPI_ACTION_LABEL = com.calnovex.provider.R.string.HPI_ACTION_LABEL;
    public static final int HPI_HINT = com.calnovex.provider.R.string.HPI_HINT;
    public static final int HPI_TITLE = com.calnovex.provider.R.string.HPI_TITLE;
    public static final int MEDICATION_ACTION_LABEL = com.calnovex.provider.R.string.MEDICATION_ACTION_LABEL;
    public static final int MEDICATION_HINT = com.calnovex.provider.R.string.MEDICATION_HINT;
    public static final int MEDICATION_TITLE = com.calnovex.provider.R.string.MEDICATION_TITLE;
    public static final int NO_COMPLAINTS = com.calnovex.provider.R.string.NO_COMPLAINTS;
    public static final int NO_CONTENT = com.calnovex.provider.R.string.NO_CONTENT;
    public static final int OTHER_QUESTIONNAIRES = com.calnovex.provider.R.string.OTHER_QUESTIONNAIRES;
    public static final int QUESTIONNAIRES = com.calnovex.provider.R.string.QUESTIONNAIRES;
    public static final int SUBMIT_BUTTON = com.calnovex.provider.R.string.SUBMIT_BUTTON;
    public static final int asNeeded = com.calnovex.provider.R.string.asNeeded;
    public static final int bloodGlucose = com.calnovex.provider.R.string.bloodGlucose;
    public static final int bloodPressure = com.calnovex.provider.R.string.bloodPressure;
    public static final int bodyTemperature = com.calnovex.provider.R.string.bodyTemperature;
    public static final int bodyWeight = com.calnovex.provider.R.string.bodyWeight;
    public static final int chart_note_info = com.calnovex.provider.R.string.chart_note_info;
    public static final int chart_notes = com.calnovex.provider.R.string.chart_notes;
    public static final int copied = com.calnovex.provider.R.string.copied;
    public static final int dateRangeFormat = com.calnovex.provider.R.string.dateRangeFormat;
    public static final int dosesHeader = com.calnovex.provider.R.string.dosesHeader;
    public static final int everyDay = com.calnovex.provider.R.string.everyDay;
    public static final int frequencyOne = com.calnovex.provider.R.string.frequencyOne;
    public static final int frequencyOther = com.calnovex.provider.R.string.frequencyOther;
    public static final int frequencyRangeFormat = com.calnovex.provider.R.string.frequencyRangeFormat;
    public static final int frequencyTwo = com.calnovex.provider.R.string.frequencyTwo;
    public static final int frequencyVitalTitle = com.calnovex.provider.R.string.frequencyVitalTitle;
    public static final int frequencyZero = com.calnovex.provider.R.string.frequencyZero;
    public static final int heartRate = com.calnovex.provider.R.string.heartRate;
    public static final int mood = com.calnovex.provider.R.string.mood;
    public static final int multiDayEntryFormat = com.calnovex.provider.R.string.multiDayEntryFormat;
    public static final int noName = com.calnovex.provider.R.string.noName;
    public static final int numberRangeFormat = com.calnovex.provider.R.string.numberRangeFormat;
    public static final int pairedValueFormat = com.calnovex.provider.R.string.pairedValueFormat;
    public static final int pairedVitalTitle = com.calnovex.provider.R.string.bloodPressure;
    public static final int sameDayEntryFormat = com.calnovex.provider.R.string.sameDayEntryFormat;
    public static final int scheduleHeader = com.calnovex.provider.R.string.scheduleHeader;
    public static final int singleEntryFormat = com.calnovex.provider.R.string.singleEntryFormat;
    public static final int sleep = com.calnovex.provider.R.string.sleep;
    public static final int stress = com.calnovex.provider.R.string.stress;
    public static final int subtitleFormat = com.calnovex.provider.R.string.subtitleFormat;
    public static final int valueRangeFormat = com.calnovex.provider.R.string.valueRangeFormat;
    public static final int valueWithUnitFormat = com.calnovex.provider.R.string.valueWithUnitFormat;
}
