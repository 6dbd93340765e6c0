package app.messaging

import app.update.UpdateData

/**
 * A state of the home screen, observed by ProviderHomeActivity and the fragments it hosts.
 */
abstract class HomeState : ModuleUtils()

/** The provider's doctors are to be listed; the back icon shows while an update is needed. */
open class NavStateChanged(
    val isBackIconEnabled: Boolean,
    val isUpdateRequired: Boolean,
    val updateInfo: UpdateData?,
    val isSurveyRequired: Boolean
) : HomeState()

/** A reload of the doctor list that remembers the state it replaced. */
class NavStateWithPrevious(
    isBackIconEnabled: Boolean,
    isUpdateRequired: Boolean,
    updateInfo: UpdateData?,
    val previous: HomeState?
) : NavStateChanged(isBackIconEnabled, isUpdateRequired, updateInfo, false)

/** The profile is being loaded. */
object HttpResult {
    object Loading : HomeState()
}

/** A list screen opened over the current one. */
class ListState : HomeState()
