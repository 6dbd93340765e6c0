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

    val contactResult = MutableLiveData<Any>()

    fun sendContactSupport(userId: String, data: ContactSupportRequest) {

        // Setting value directly, unlike postValue, must happen on the main thread.
        contactResult.value = DocHomeItemType.LOADING

        viewModelScope.launch {
            try {
                val response = apiService.contactSupport(userId, data)
                contactResult.postValue(ContactResult.SUCCESS)
            } catch (e: Exception) {
                // Failures are only logged, so contactResult keeps the loading value.
                Timber.e(e) // Log the error
            }

        }

    }

}
