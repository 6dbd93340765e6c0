/*
 * Renders a recommendation card whose content entries each accept thumbs-up or thumbs-down
 * feedback, plus a comment attached to a thumbs down. RecommendationCard owns the shared state:
 * feedbackMap is keyed by content id, and list holds MetaX comment entries whose ref_id is that
 * same id. For each entry it derives the stored comment and hands it to ContentItemView.
 * ContentItemView keeps only the dialog's visibility and draft text, and it reports every change
 * upward through onFeedback. The callback then rewrites list first and feedbackMap last.
 * DynamicFeedbackButton only asks ContentItemView to open the comment dialog.
 */
package app.consideration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model2.Content
import app.model2.MetaX
import app.model2.RecommendationX
import app.model2.getImageVector
import app.theme.ColorPalette

/**
 * Draws one entry's optional key, its text and, when enabled, its feedback controls. It never
 * changes feedback itself; it calls onFeedback(id, newValue, comment) and shows whatever feedback
 * and comment the caller passes back in.
 */
@Composable
fun ContentItemView(
    contentItem: Content,
    feedback: Boolean?,
    comment: String?,
    onFeedback: (String, Boolean?, String?) -> Unit
) {
    // Plain remember without a key, so the dialog's open state survives recomposition until Save,
    // Cancel or dismiss closes it.
    var commentVisible by remember { mutableStateOf(false) }
    // Keyed on comment, so the draft is rebuilt whenever the parent passes a different stored
    // comment. A null comment becomes an empty draft.
    var commentText by remember(comment) { mutableStateOf(comment ?: "") }

    // The dialog is composed only while commentVisible is true. Nothing else in this function
    // reads the draft text.
    if (commentVisible) {
        // This colour scheme applies only inside the dialog. Its primary comes from
        // ColorPalette.getErrorColor(), converted with toULong for the Color constructor, so the
        // Save button takes that colour.
        MaterialTheme(
            colorScheme = lightColorScheme(
                primary = Color(ColorPalette.getErrorColor().toULong()),
                onPrimary = Color.White,
                surface = Color.White,
                onSurface = Color(0xFF333333)
            )
        ) {
            // Save always reports false together with the draft, so saving a comment also records
            // a thumbs down. Cancel and dismiss only hide the dialog. An unsaved draft is
            // overwritten the next time DynamicFeedbackButton opens the dialog.
            AlertDialog(
                onDismissRequest = {
                    commentVisible = false
                },
                confirmButton = {
                    Button(
                        onClick = {
                            onFeedback(contentItem.id, false, commentText)
                            commentVisible = false
                        }
                    ) {
                        Text(text = "Save")
                    }
                },
                dismissButton = {
                    TextButton(
                        onClick = {
                            commentVisible = false
                        }
                    ) {
                        Text(text = "Cancel")
                    }
                },
                title = {
                    Text(text = "Comment")
                },
                text = {
                    OutlinedTextField(
                        value = commentText,
                        onValueChange = {
                            commentText = it
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = {
                            Text(text = "Comment")
                        }
                    )
                }
            )
        }
    }

    Column {
        Column(
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The bold key line appears only when key is non-null.
            contentItem.key?.let { key ->
                Text(
                    text = key,
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.sp,
                        lineHeight = 19.sp
                    )
                )
            }

            Text(
                text = contentItem.text,
                style = MaterialTheme.typography.titleMedium.copy(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.sp,
                    lineHeight = 19.sp
                )
            )
        }
        // With feedbackEnabled false, only the key and text are shown.
        if (contentItem.feedbackEnabled) {
            Row(
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Thumbs up toggles: true becomes null, and null or false becomes true. It always
                // sends a null comment, so the parent drops any stored comment. For example,
                // feedback false with comment "x" gives onFeedback(id, true, null); the MetaX is
                // removed and the map holds true.
                IconButton(
                    onClick = {
                        val newValue = if (feedback == true) null else true
                        onFeedback(contentItem.id, newValue, null)
                    }
                ) {
                    Icon(
                        imageVector = if (feedback == true) Icons.Filled.ThumbUp else Icons.Outlined.ThumbUp,
                        contentDescription = "Thumbs Up",
                        tint = if (feedback == true) Color(0xFF709F34) else MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }

                // Thumbs down toggles: false becomes null, and anything else becomes false. The
                // parent only supplies a comment when feedback is already false, so moving from
                // null or true sends a null comment and stores nothing.
                IconButton(
                    onClick = {
                        val newValue = if (feedback == false) null else false
                        onFeedback(contentItem.id, newValue, comment)
                    }
                ) {
                    // The thumb-up icon turned upside down serves as thumbs down
                    Icon(
                        imageVector = if (feedback == false) Icons.Filled.ThumbUp else Icons.Outlined.ThumbUp,
                        contentDescription = "Thumbs Down",
                        modifier = Modifier.graphicsLayer(rotationZ = 180f),
                        tint = if (feedback == false) {
                            // This error colour comes from the surrounding theme, not from the
                            // dialog's local override.
                            MaterialTheme.colorScheme.error
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        }
                    )
                }

                // The weighted spacer takes the leftover width and pushes the trailing button to
                // the row's end.
                Spacer(modifier = Modifier.weight(1f))

                // The trailing control follows the feedback value: true shows a Clear-icon button,
                // false shows the feedback button, and null shows nothing.
                when (feedback) {
                    true -> {
                        Button(
                            onClick = {},
                            modifier = Modifier.padding(end = 6.dp),
                            shape = RoundedCornerShape(12.dp)
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Clear,
                                contentDescription = null,
                            )
                        }
                    }
                    false -> {
                        // Inside this branch feedback is false, so enabled evaluates to true. The
                        // callback seeds the draft with the current comment before opening the
                        // dialog.
                        DynamicFeedbackButton(
                            comment = comment,
                            enabled = !(feedback ?: false),
                            onShowCommentDialog = { text ->
                                commentText = text
                                commentVisible = true
                            }
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}

/**
 * Renders a heading row and one ContentItemView per content entry. A null list means comments are
 * neither read nor stored, but feedbackMap is still updated.
 */
@Composable
fun RecommendationCard(
    item: RecommendationX,
    list: MutableList<MetaX>?,
    feedbackMap: MutableMap<String, Boolean?>
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon and its 16dp gap appear only when getImageVector returns non-null.
            item.getImageVector()?.let { imageVector ->
                Icon(
                    imageVector = imageVector,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.onSurface
                )
                Spacer(modifier = Modifier.width(16.dp))
            }

            Text(
                text = item.heading,
                style = MaterialTheme.typography.titleMedium.copy(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.12.sp
                )
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // A null content list draws no entries. Each entry is preceded by a thin divider.
            item.content?.forEach { contentItem ->
                HorizontalDivider(
                    thickness = 0.5.dp,
                    color = MaterialTheme.colorScheme.outlineVariant
                )
                // The comment is looked up only when the map holds false for this id. firstOrNull
                // returns the first MetaX whose ref_id matches, or null if none matches.
                val comment = if (feedbackMap[contentItem.id] == false) {
                    list?.firstOrNull { metaItem ->
                        metaItem.ref_id == contentItem.id
                    }?.text
                } else {
                    null
                }
                // ContentItemView always passes contentItem.id, so the removal key and the
                // feedbackMap key are the same id.
                ContentItemView(
                    contentItem = contentItem,
                    feedback = feedbackMap[contentItem.id],
                    comment = comment,
                    onFeedback = { contentId, feedback, comment ->
                        list?.removeAll { metaItem ->
                            metaItem.ref_id == contentItem.id
                        }

                        when (feedback) {
                            // Because removeAll has already run, true and null simply leave the id
                            // without any stored comment.
                            true -> {}
                            // After the removal, this callback leaves at most one MetaX for the
                            // id. Saving an empty draft removes the old comment, adds nothing, and
                            // still records false.
                            false -> {
                                if (!comment.isNullOrEmpty()) {
                                    // The new entry pairs the content id with the comment text and
                                    // the type "comment", which is what the ref_id lookup above
                                    // finds on the next composition.
                                    list?.add(MetaX(contentItem.id, comment, "comment"))
                                }
                            }
                            // Clearing feedback discards the comment as well, so choosing thumbs
                            // down again starts without one.
                            null -> {}
                        }

                        feedbackMap[contentId] = feedback
                    }
                )
            }
        }

        // A thick grey divider closes the card and separates it from the next one.
        HorizontalDivider(thickness = 8.dp, color = Color(0xFFEEEEEE))
    }
}

/**
 * Draws the "Feedback" button shown beside a thumbs down. It owns no state and only hands the
 * current comment to its caller.
 */
@Composable
fun DynamicFeedbackButton(
    comment: String?,
    enabled: Boolean,
    onShowCommentDialog: (String) -> Unit
) {
    // An absent comment is passed on as an empty string, so the dialog's draft is never null.
    Button(
        onClick = {
            onShowCommentDialog(comment ?: "")
        },
        modifier = Modifier.padding(end = 6.dp),
        enabled = enabled,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            disabledContainerColor = MaterialTheme.colorScheme.outlineVariant,
            disabledContentColor = MaterialTheme.colorScheme.outline
        )
    ) {
        // The edit icon appears only for a non-empty comment, marking that one is already stored.
        if (!comment.isNullOrEmpty()) {
            Icon(
                imageVector = Icons.Filled.Edit,
                contentDescription = "View/Edit Comment",
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        // The label colour is set explicitly from the theme's onSurface, so the button's
        // contentColor does not apply to this text.
        Text(
            text = "Feedback",
            style = MaterialTheme.typography.titleMedium.copy(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.sp,
                lineHeight = 19.sp
            )
        )
    }
}
