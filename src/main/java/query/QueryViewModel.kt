/*
 * Fetches the option list for a query question and publishes it as a LoadState through LiveData
 * for QueryQuestionView. Credentials come from the constructor's handoff token and from the
 * mutable authorisation, which the view sets; each fetch reads them when it starts.
 */
package query

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.questionnaire.builder.ApiService
import kotlinx.coroutines.launch
import logging.Logger

class QueryViewModel(private val apiService: ApiService, mHandoffToken: String?) : ViewModel() {

    private val responseLiveData = MutableLiveData<LoadState>()
    val responses get() = responseLiveData as LiveData<LoadState>
    private val handoffToken: String?
    var authorisation: ProviderAuthorisation? = null

    init {
        handoffToken = mHandoffToken
    }

    fun fetchQueryOptions(queryType: String) {
        // Needs either a non-empty constructor token or an auth id; otherwise nothing is published
        // and the view keeps its previous state.
        if (handoffToken.isNullOrEmpty() && authorisation?.auth == null) {
            Logger.log("Auth Id is null or empty")
            return
        }

        viewModelScope.launch {
            try {
                responseLiveData.value = LoadingState
                // queryType must be "key:value": key is the query the server answers
                // (GET user/{auth}/query/{key}) and value the list of its answer that is read.
                // For example, "pharmacy:pharmacy". Without a colon, indexing throws and is
                // reported as LoadError.
                val identifier = queryType.split(":")
                val key = identifier[0]
                val value = identifier[1]
                // The same id fills both user arguments, and it is empty when only a handoff token
                // is present.
                val userId = authorisation?.auth.orEmpty()
                // The authorisation's token takes precedence over the constructor's; if both are
                // absent, an empty string is sent.
                val response = apiService.getCachedAnswer(
                    userId,
                    key,
                    userId,
                    "",
                    authorisation?.handoffToken ?: handoffToken.orEmpty()
                )
                // An unknown list name gives an empty list, while a null response gives null; the
                // view treats both as having no options.
                val list = when (value) {
                    "insurance" -> response?.insurance
                    "pharmacy" -> response?.pharmacy
                    "language" -> response?.language
                    "state" -> response?.state
                    else -> emptyList()
                }
                responseLiveData.postValue(LoadSuccess(list))
            } catch (e: Exception) {
                Logger.error(e)
                responseLiveData.postValue(LoadError(e.localizedMessage))
            }
        }
    }

    data class ProviderAuthorisation(val auth: String?, val handoffToken: String?)

    companion object

}
