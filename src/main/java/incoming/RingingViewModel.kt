package incoming

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.StringPair

/** The incoming call's state, as the ringing and in-call screens observe it. */
class RingingViewModel : ViewModel() {
    val state: LiveData<StringPair> = MutableLiveData()
}
