/*
 * Defines Material 3 light and dark color schemes, and an AppAndroidTheme composable that applies
 * the light scheme to its content.
 */
package app.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Only primary, secondary and tertiary are set here, taken from ColorPalette; every other role
 * keeps darkColorScheme's defaults.
 */
private val darkPalette = darkColorScheme(
    primary = Color(ColorPalette.getBackgroundColor().toULong()),
    secondary = Color(ColorPalette.getSecondaryColor().toULong()),
    tertiary = Color(ColorPalette.getPrimaryColor().toULong())
)

/**
 * Dark grey text on white for primary, secondary, background and surface; roles not listed keep
 * lightColorScheme's defaults.
 */
private val lightPalette = lightColorScheme(
    primary = Color.White,
    onPrimary = Color(0xFF333333),
    secondary = Color.White,
    onSecondary = Color(0xFF333333),
    tertiary = Color(0xFFE2E2E2),
    onTertiary = Color.White,
    background = Color.White,
    onBackground = Color(0xFF333333),
    surface = Color(0xFFFFFFFF),
    onSurface = Color(0xFF333333),
    onError = Color(ColorPalette.getErrorColor().toULong()),
)


@Composable
fun AppAndroidTheme(content: @Composable () -> Unit) {

    androidx.compose.material3.MaterialTheme(
        content = content,
        colorScheme = lightPalette
    )
}
