/*
 * Collects the ids of visible selection questions whose refQuestion equals parentId, skipping any
 * other items.
 */
package app.questionnaire3

import com.calnovex.models.questionnaire.question.SelectionQuestion

fun List<*>.collectChildContentIds(
    parentId: String
) = mapNotNull { (it as? SelectionQuestion)?.takeIf { it.isVisible() } }
    .filter { it.refQuestion == parentId }
    .map { it.id }
