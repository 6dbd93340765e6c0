/*
 * Shows a bottom sheet that either requests the camera permission, plus storage write on API 28
 * and lower, or sends the user to the app's system settings page. newInstance stores the mode in
 * the arguments. onCreateView reads the mode back to pick the button text and icon and to remember
 * it, and the button click then chooses between the two paths. The permission result shows a toast
 * if any required permission was denied, and dismisses the sheet in either case.
 */
package app.scan

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import binding.LoaderCardBinding
import com.calnovex.provider.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PermissionDialog : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the views are not held after they
     * are destroyed.
     */
    private var binding: LoaderCardBinding? = null

    private var showSettings = false

    companion object {
        private val REQUIRED_PERMISSIONS = mutableListOf(
            Manifest.permission.CAMERA,
        ).apply {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }.toTypedArray()

        fun newInstance(showSettings: Boolean = false): PermissionDialog {
            val fragment = PermissionDialog()

            Bundle().apply {
                // This key must match the one onCreateView reads.
                putBoolean("key_show_setting", showSettings)
            }.let {
                fragment.arguments = it
            }
            return fragment
        }
    }

    /**
     * Registered in a property initializer, that is during construction, which the Activity Result
     * API requires before the fragment is created.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onPermissionResult(permissions)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = LoaderCardBinding.inflate(inflater, container, false)

        // With no arguments, neither also block runs, and showSettings keeps its default of false.
        arguments?.getBoolean("key_show_setting", false)
            ?.also { toggle ->
                if (toggle) {
                    binding?.loaderButton?.setText(getString(R.string.open_settings))
                    binding?.iconImage?.setImageResource(R.drawable.settings_icon)
                } else {
                    binding?.loaderButton?.setText(getString(R.string.grant_permission))
                    binding?.iconImage?.setImageResource(R.drawable.permission_icon)
                }
            }.also {
                showSettings = it == true
            }

        binding?.loaderButton?.setOnClickListener(::onButtonClick)
        return binding?.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = dialog as? BottomSheetDialog

        // Opens the sheet fully expanded rather than at its peek height.
        bottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        return dialog
    }

    private fun onPermissionResult(permissions: Map<String, Boolean>) {
        // Entries for permissions outside REQUIRED_PERMISSIONS are ignored, and an empty map
        // counts as granted.
        var isGranted = true
        permissions.entries.forEach {
            if (REQUIRED_PERMISSIONS.contains(it.key)) {
                isGranted = isGranted && it.value
            }
        }

        if (!isGranted) {
            Toast.makeText(
                requireContext(),
                "Permission request denied",
                Toast.LENGTH_SHORT,
            ).show()
        }
        dismiss()
    }

    private fun onButtonClick(view: View?) {

        if (showSettings) {
            // Settings is a separate activity, so the sheet is dismissed immediately instead of
            // waiting for a result.
            openAppSettings()
            dismiss()
        } else {
            // The dialog dismisses once the permission result arrives.
            permissionLauncher.launch(REQUIRED_PERMISSIONS)
        }
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A package URI naming this app opens its own details page.
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        startActivity(intent)
    }
}
