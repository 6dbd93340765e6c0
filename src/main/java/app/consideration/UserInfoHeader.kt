/*
 * Stacks the user's name above their email in a Column, both in the app font. The name is larger,
 * bold and uses onSurface; the email is smaller and uses onSurfaceVariant.
 */
package app.consideration

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.appFontFamily

/** The patient's name over their email, heading the consideration screen. */
@Composable
fun UserInfoHeader(userName: String, userEmail: String, modifier: Modifier = Modifier) {
    // The caller's modifier goes to the Column, so padding or size set by the caller applies to
    // both lines together.
    Column(modifier = modifier) {
        Text(
            text = userName,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily(),
            color = MaterialTheme.colorScheme.onSurface
        )
        Text(
            text = userEmail,
            fontSize = 14.sp,
            fontFamily = appFontFamily(),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
