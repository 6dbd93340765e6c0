/*
 * Shows a blocking update screen whose texts come from the activity-scoped HomeViewModel state,
 * falling back to bundled strings, and whose button sends the user to the store and closes the
 * activity.
 */
package com.calnovex.provider.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.binding3.LoaderFormBinding
import utils.launchPlayStoreApp
import f4.viewBinding
import app.messaging.HomeViewModel
import app.messaging.ModuleUtils
import app.messaging.UpdateState
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ForceUpdateFragment : Fragment(R.layout.fragment_force_update) {

    private val binding by viewBinding(LoaderFormBinding::bind)
    private val viewModel: HomeViewModel by activityViewModel()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.loaderButton.setOnClickListener(::onCloseClicked)
        // Tied to viewLifecycleOwner so updates stop when the view is destroyed; states other than
        // UpdateState leave the texts as they were.
        viewModel.stateLiveData.observe(viewLifecycleOwner, ::render)
    }

    private fun render(moduleUtils: ModuleUtils?) {
        if (moduleUtils is UpdateState) {
            binding.labelText.text = moduleUtils.updateData.title ?: getString(R.string.force_update_title)
            binding.hintText.text = moduleUtils.updateData.description ?: getString(R.string.force_update_message)
        }
    }

    private fun onCloseClicked(view: View) {
        // Both calls are skipped if the fragment is no longer attached.
        context?.run { launchPlayStoreApp(packageName) }
        activity?.finish()
    }

}
