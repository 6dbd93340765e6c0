package app.questionnaire.builder

import android.content.Intent
import android.os.Bundle
import app.questionnaire3.HasId

/**
 * A question page's view: reports answers through responseChangeListener and navigation or
 * validity events through questionActionListener; the page forwards its lifecycle to it.
 */
interface QuestionView {
    var questionActionListener: QuestionActionListener?
    var responseChangeListener: ResponseChangeListener?

    /** What the page keeps across recreation; null when the view keeps nothing. */
    val savedState: Bundle? get() = null

    fun restoreState(bundle: Bundle) {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {}
    fun onDetach() {}

    /** The page is being left forward: the view commits what is still being typed. */
    fun onSubmit() {}
    /** Views inherit this from View; the page forwards its activity results here. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun setButtonDisabled(disabled: Boolean) {}
}

/** Receives the events a question view raises (validity, navigation, activities to start). */
fun interface QuestionActionListener {
    fun onRouteEvent(action: RouteEvent)
}

/** Receives the question's answer each time the view changes it (empty or null when cleared). */
fun interface ResponseChangeListener {
    fun onResponseChanged(response: List<HasId>?)
}

/** The question is answered or may be left: the page may move on. */
object NoErrorAction : RouteEvent()

/** Shows (or hides) the question's error text. */
class ShowErrorAction(val show: Boolean, val message: String?) : RouteEvent()

/** The view finished (re)loading its content. */
class ReloadAction(val reloadComplete: Boolean) : RouteEvent()

/** An upload is running: the page may not move forward. */
object UploadingAction : RouteEvent()

/** The upload finished. */
object UploadSuccessAction : RouteEvent()

/** No upload is running. */
object IdleAction : RouteEvent()
