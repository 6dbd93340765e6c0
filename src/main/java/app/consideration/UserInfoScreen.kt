/*
 * Renders a user's name and email as a centered two-line header. Both texts start from the current
 * Material theme's typography and colors, then override size and weight, so their sizes stay fixed
 * whatever the theme's type scale.
 */
package app.consideration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The caller's modifier comes first in the chain, with full width appended after it.
 */
@Composable
fun UserInfoSection(
    userName: String,
    userEmail: String,
    modifier: Modifier = Modifier
) {
    // Vertical centering only shows if the caller gives the column extra height; otherwise it
    // wraps its content.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Bold 24sp name in onSurface color, with letter spacing zeroed to drop the style's
        // default tracking.
        Text(
            text = userName,
            style = MaterialTheme.typography.headlineSmall.copy(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.sp
            )
        )
        // A fixed 16dp gap separates the name from the email.
        Spacer(modifier = Modifier.height(16.dp))
        // The email uses the muted onSurfaceVariant color at 14sp with 17sp line height, keeping
        // it secondary to the name.
        Text(
            text = userEmail,
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 17.sp
            )
        )
    }
}
