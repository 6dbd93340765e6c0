/*
 * A full-screen dialog that uploads a recorded video file and shows how the upload is going. Once
 * its view exists, it observes the view model's result LiveData and starts an upload right away.
 * Each emitted state maps onto one of four UI states, which swap the texts, toggle the group view
 * and progress bar, and notify the listener. Success dismisses the dialog, while the button starts
 * the upload again.
 */
package app.upload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.scan.MediaFiles
import binding.GroupedCardBinding
import com.calnovex.provider.R
import com.calnovex.questionnaire.core.questions.FileAnswer
import com.calnovex.questionnaire.core.questions.FilePathAction
import com.calnovex.questionnaire.core.questions.ImageUploadViewModel
import com.calnovex.questionnaire.core.questions.Loading
import com.calnovex.questionnaire.core.questions.QuestionsUtils
import com.calnovex.questionnaire.core.questions.UrlAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.ViewUtils
import java.io.File
import java.net.URI
import listeners.UploadListener

/**
 * The public no-argument constructor lets the framework recreate the fragment; all its inputs are
 * then read back from the arguments.
 */
class UploadDialogFragment() : DialogFragment() {

    /** The file name and texts go into arguments, so that they survive the dialog's recreation. */
    constructor(fileName: String, title: String?, description: String?) : this() {
        arguments = Bundle().apply {
            putString("file_name", fileName)
            putString("title", title)
            putString("description", description)
        }
    }

    /**
     * requireArguments throws if the fragment has no arguments, and a missing key gives an empty
     * name rather than null.
     */
    private val fileName: String get() = requireArguments().getString("file_name").orEmpty()
    private val title: String? get() = arguments?.getString("title")
    private val description: String? get() = arguments?.getString("description")

    /** After a recreation the listener is the fragment that showed the dialog. */
    var listener: UploadListener? = null
        get() = field ?: parentFragment as? UploadListener

    enum class UploadState {
        IDLE, UPLOADING, FAILED, SUCCESS
    }

    /**
     * Set in onCreateView; every use goes through ?., so state changes made without a view still
     * notify the listener but skip the view updates.
     */
    private var binding: GroupedCardBinding? = null

    private val viewModel: ImageUploadViewModel by viewModel()

    companion object {
        // Any dialog already shown under the same tag is removed in the same transaction that adds
        // the new one, and the back stack entry lets dismissal pop it. The listener is set on the
        // instance only, so after recreation the getter's parent-fragment fallback supplies it.
        fun show(
            fragmentManager: FragmentManager,
            title: String?,
            description: String?,
            fileName: String,
            listener: UploadListener
        ) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            val prev = fragmentManager.findFragmentByTag("Upload_Dialog")
            if (prev != null) {
                fragmentTransaction.remove(prev)
            }
            fragmentTransaction.addToBackStack(null)

            val dialogFragment = UploadDialogFragment(fileName, title, description).apply {
                this.listener = listener
            }
            dialogFragment.show(fragmentTransaction, "Upload_Dialog")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GroupedCardBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        dialog?.apply {
            // The dialog's window is only sized once it is shown, so the full-screen layout and
            // animations are applied here.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setWindowAnimations(R.style.DialogAnimation)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData delivers a value it already holds to a new observer at once, so a recreated
        // dialog first shows the last known state.
        viewModel.resultLiveData
            .observe(viewLifecycleOwner, ::onStateChanged)
        binding?.loaderButton?.setOnClickListener(::onUploadClick)
        // Runs on every view creation, including after recreation, not only on the first show.
        startUpload()
    }

    override fun getTheme() = R.style.DialogTheme

    private fun onStateChanged(state: QuestionsUtils?) {
        handleState(state)
    }

    /**
     * UPLOADING is set before the retry callback, so the listener hears onUploadStarted before
     * onRetryClicked. If the file is missing, startUpload then switches straight to FAILED.
     */
    private fun onUploadClick(view: View) {
        setUiState(UploadState.UPLOADING)
        listener?.onRetryClicked()
        startUpload()
    }

    private fun showError(error: Boolean) {
        binding?.apply {
            if (error) {
                thirdText.text = getString(R.string.upload_error_title)
                firstText.text = getString(R.string.upload_error_message)
                ViewUtils.setVisible(tvError, true)
            } else {
                thirdText.text = getString(R.string.upload_title)
                firstText.text = getString(R.string.upload_message)
                ViewUtils.setVisible(tvError, false)
            }
        }
    }

    /**
     * A null state or any other type leaves the UI unchanged; Loading is matched by equality, the
     * others by type.
     */
    private fun handleState(state: QuestionsUtils?) {
        when {
            state == Loading -> {
                setUiState(UploadState.IDLE)
            }
            state is FileAnswer -> {
                setUiState(UploadState.FAILED)
            }
            state is UrlAction -> {
                setUiState(UploadState.SUCCESS)
            }
            state is FilePathAction -> {
                setUiState(UploadState.UPLOADING)
                //show the progress bar
            }
        }
    }

    /**
     * Every state except IDLE notifies the listener before touching the views.
     */
    private fun setUiState(state: UploadState) {
        when (state) {
            UploadState.IDLE -> {
                showError(false)
                binding?.groupView?.apply { ViewUtils.setVisible(this, false) }
                binding?.progressBar?.let { ViewUtils.setVisible(it, false) }
            }
            UploadState.UPLOADING -> {
                listener?.onUploadStarted()
                showError(false)
                binding?.groupView?.let { ViewUtils.setVisible(it, false) }
                binding?.progressBar?.let { ViewUtils.setVisible(it, true) }
            }
            UploadState.FAILED -> {
                listener?.onUploadFailed()
                showError(true)
                binding?.groupView?.let { ViewUtils.setVisible(it, true) }
                binding?.progressBar?.let { ViewUtils.setVisible(it, false) }
            }
            UploadState.SUCCESS -> {
                listener?.onUploadSucceeded()
                showError(false)
                binding?.groupView?.let { ViewUtils.setVisible(it, false) }
                binding?.progressBar?.let { ViewUtils.setVisible(it, false) }
                // Allowing state loss lets the dialog close even when the upload finishes after
                // the host's state was saved.
                dismissAllowingStateLoss()
            }
        }
    }

    private fun startUpload() {
        val path = MediaFiles.buildVideoPath(fileName)
        val uri = URI.create(path)

        val file = File(uri.path)
        // A missing file fails at once without reaching the view model.
        if (!file.exists()) {
            setUiState(UploadState.FAILED)
        } else {
            viewModel.imageFile = file
            viewModel.upload(title, description, "video/mp4")
        }
    }
}
