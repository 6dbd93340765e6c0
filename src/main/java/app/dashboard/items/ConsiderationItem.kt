package app.dashboard.items

import com.calnovex.provider.models.Recommendation
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** One recommendation (consideration) row of the patient detail list, with the patient's name. */
@Parcelize
data class ConsiderationItem(
    val firstName: String,
    val lastName: String,
    val recommendation: @RawValue Recommendation
) : ListItem()
