package app.ui.common;

/**
 * Single shared instance; the private constructor blocks others.
 */
public final class EmptyHolder extends SingleSurveyResponseState {
    public static final EmptyHolder INSTANCE = new EmptyHolder();
    private EmptyHolder() {
        super();
    }
}
