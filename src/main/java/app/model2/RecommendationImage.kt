/*
 * Looks up an icon for a RecommendationX during composition by passing its id to getImageIconById.
 */
package app.model2

import androidx.compose.runtime.Composable
import app.consideration.getImageIconById

@Composable
fun RecommendationX.getImageVector() = getImageIconById(
    id = this.id
)
