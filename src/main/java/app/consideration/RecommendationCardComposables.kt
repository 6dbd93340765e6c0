package app.consideration

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.appFontFamily

/**
 * Содержимое кнопок и подписей карточки рекомендации
 */
object RecommendationCardComposables {
    /**
     * Текст кнопки "Отправить"
     */
    val submitButtonLambda: @Composable RowScope.() -> Unit = {
        Text("Submit", style = MaterialTheme.typography.labelLarge)
    }

    /**
     * Текст кнопки "Отмена"
     */
    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            "Cancel",
            style = MaterialTheme.typography.labelLarge.copy(color = MaterialTheme.colorScheme.secondary)
        )
    }

    /**
     * Подпись "Оставить отзыв"
     */
    val provideFeedbackLambda: @Composable () -> Unit = {
        Text("Provide Feedback", style = MaterialTheme.typography.labelLarge)
    }

    /**
     * Подпись "Комментарий"
     */
    val commentLambda: @Composable () -> Unit = {
        Text("Comment", style = MaterialTheme.typography.titleMedium)
    }

    /**
     * Текст кнопки "Заказать"
     */
    val orderButtonLambda: @Composable RowScope.() -> Unit = {
        Text("Order", fontFamily = appFontFamily())
    }
}
