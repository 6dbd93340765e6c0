package app.theme

import L0.t0_2
import L0.v0_2
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

private val darkPalette = darkColorScheme(
    primary = ColorPalette.backgroundColor,
    secondary = ColorPalette.secondaryColor,
    tertiary = ColorPalette.primaryColor
)

/**
 * Roles not listed keep the lightColorScheme defaults; the hex literals are ARGB with an opaque FF
 * alpha byte.
 */
private val lightPalette = lightColorScheme(
    primary = t0_2.b.f(),
    onPrimary = t0_2.b.f(),
    secondary = t0_2.b.f(),
    onSecondary = t0_2.b.f(),
    tertiary = v0_2.d(0xFFE2E2E2),
    onTertiary = t0_2.b.f(),
    background = t0_2.b.f(),
    onBackground = v0_2.d(0xFF333333),
    surface = v0_2.d(0xFFFFFFFF),
    onSurface = v0_2.d(0xFF333333),
    onError = ColorPalette.errorColor,
)


@Composable
fun AppAndroidTheme(content: @Composable () -> Unit) {

    // Only the light scheme is passed in, so the system dark setting does not change these colors.
    androidx.compose.material3.MaterialTheme(
        typography = AppTheme.provideTypography(),
        content = content,
        colorScheme = lightPalette
    )
}
