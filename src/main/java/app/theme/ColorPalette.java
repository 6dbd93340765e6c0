package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Colors are built once, when the class loads.
 */
public abstract class ColorPalette {
    /**
     * Each literal is a 32-bit ARGB value widened to long, the form ColorKt.Color(long) takes;
     * values must stay below 2^32 to keep the alpha byte in range.
     */
    private static final long primaryColor = ColorKt.Color(4291869951L);
    private static final long backgroundColor = ColorKt.Color(4291609308L);
    private static final long secondaryColor = ColorKt.Color(4293900488L);
    private static final long surfaceColor = ColorKt.Color(4284895396L);
    private static final long onPrimaryColor = ColorKt.Color(4284636017L);
    private static final long onSecondaryColor = ColorKt.Color(4286403168L);
    private static final long onBackgroundColor = ColorKt.Color(4294506744L);
    private static final long onSurfaceColor = ColorKt.Color(4293848814L);
    private static final long errorColor = ColorKt.Color(4281545523L);
    private static final long tertiaryColor = ColorKt.Color(4283585106L);
    private static final long onTertiaryColor = ColorKt.Color(4281692857L);
    private static final long outlineColor = ColorKt.Color(4281816319L);
    private static final long inverseColor = ColorKt.Color(4292496974L);

    public static final long getPrimaryColor() {
        return secondaryColor;
    }

    public static final long getBackgroundColor() {
        return primaryColor;
    }

    public static final long getSecondaryColor() {
        return backgroundColor;
    }

    public static final long getErrorColor() {
        return errorColor;
    }
}
