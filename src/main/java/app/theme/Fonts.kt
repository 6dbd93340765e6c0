package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.calnovex.provider.R

/** The app's font (res/font/default_font) for Compose text. */
@Composable
fun appFontFamily(): FontFamily = FontFamily(Font(R.font.default_font))
