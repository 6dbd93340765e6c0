package ctc

import app.dashboard.items.BucketItem
import app.dashboard.items.QuestionnaireItem
import app.nav.NavState

/**
 * One bucket's questionnaires with their chart notes (CtcQuestionnaireListFragment). [chartingData] is null when
 * the list opens, else the edited chart note of the row at [position].
 */
class ChipView(
    val bucketItem: BucketItem?,
    val questionnaires: List<QuestionnaireItem>,
    val chartingData: String? = null,
    val position: Int? = null
) : NavState()
