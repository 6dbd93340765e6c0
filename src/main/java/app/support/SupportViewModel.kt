/*
 * Sends a contact-support request through the API on the view model's coroutine scope and reports
 * progress through LiveData. The status becomes LOADING synchronously, then SUCCESS or ERROR is
 * posted when the call returns or throws.
 */
package app.support

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ProviderApi
import com.calnovex.provider.models.request.support.ContactSupportRequest
import kotlinx.coroutines.launch
import timber.log.Timber

class SupportViewModel(
    private val apiService: ProviderApi,
) : ViewModel() {

    /**
     * Holds ContactResult values but is typed Any, so observers must check the type themselves.
     */
    val contactResult = MutableLiveData<Any>()

    /** Contact support's navigation state (ContactSupportActivity): idle until the message is sent, then done. */
    val navState = MutableLiveData<MessageBase?>(SurveyNavStateIdle)

    fun sendContactSupport(userId: String, data: ContactSupportRequest) {

        // Set with value rather than postValue, so this method must be called on the main thread.
        contactResult.value = ContactResult.LOADING

        viewModelScope.launch {
            try {
                val response = apiService.contactSupport(userId, data)
                contactResult.postValue(ContactResult.SUCCESS)
            } catch (e: Exception) {
                contactResult.postValue(ContactResult.ERROR)
                Timber.e(e) // Log the error
            }

        }

    }

}
