/*
 * Composable that shows a centred progress spinner until its data is loaded, then shows the
 * consideration screen with that data. Loading runs inside a LaunchedEffect that writes to
 * remembered state, which triggers recomposition.
 */
package app.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.consideration.ConsiderationScreen
import app.model2.Recommendation as Recommendation2
import app.theme.AppAndroidTheme

@Composable
fun App(
    enabled: Boolean,
    userName: String,
    userEmail: String,
    user: Recommendation2?,
    onNavigateBack: () -> Unit,
    onGetData: suspend () -> Recommendation2?,
    onFeedBackChange: (String, Map<String, Any>) -> Unit
)
{
    // The state starts as null even when user is non-null, so the spinner shows at least until the
    // effect has run.
    var userEntity by remember { mutableStateOf(null as Recommendation2?) }

    // Loads the data once; falls back to the passed value when nothing is returned.
    LaunchedEffect(Unit) {
        // Because the effect is keyed on Unit, later changes to user are ignored. If both
        // onGetData() and user are null, the spinner stays up.
        userEntity = onGetData() ?: user
    }

    AppAndroidTheme {

        if (userEntity == null) {
            Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else {
            ConsiderationScreen(
                enabled,
                onNavigateBack,
                userName,
                userEmail,
                (userEntity)!!,
                onFeedBackChange
            )
        }
    }
}
