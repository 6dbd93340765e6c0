/*
 * Tracks whether a bottom sheet is showing in the activity by listening to its fragment manager's
 * lifecycle callbacks. It publishes OPEN or CLOSED through LiveData, so an observer added through
 * observe gets the latest status at once.
 */
package media

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Tells whether a bottom sheet of the activity is open (a question's option sheet, say). */
class SheetController(activity: FragmentActivity) {

    enum class Status { OPEN, CLOSED }

    /**
     * Starts CLOSED, so an observer added before any sheet starts sees CLOSED.
     */
    private val status = MutableLiveData(Status.CLOSED)

    init {
        // The true flag makes the callbacks recursive, so sheets shown from child fragment
        // managers count as well.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                if (f is BottomSheetDialogFragment) status.value = Status.OPEN
            }

            override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
                if (f is BottomSheetDialogFragment) status.value = Status.CLOSED
            }
        }, true)
    }

    fun observe(owner: LifecycleOwner, observer: Observer<Status>) = status.observe(owner, observer)
}
