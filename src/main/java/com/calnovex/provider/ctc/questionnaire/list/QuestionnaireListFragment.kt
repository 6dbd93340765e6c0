/*
 * Shows buckets built from DetailItem data carried in the hosting activity's intent, or an
 * empty-state container whose action button closes the activity. Each time the activity-scoped
 * CtcViewModel's state emits, the intent data is passed to QuestionnaireViewModel.updateBuckets,
 * and the resulting buckets LiveData reaches onChanged. Clicking a bucket asks the fragment's view
 * model to select it, then observes selectedData and forwards the result to the activity view
 * model as either showAll or showBucket. Back presses are routed to the activity view model while
 * the view exists.
 */
package com.calnovex.provider.ctc.questionnaire.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.buckets.ui.BucketAdapter
import app.buckets.ui.QuestionnaireViewModel
import app.dashboard.items.BucketItem
import app.dashboard.items.DetailItem
import app.list.ItemClickListener
import app.nav.CtcViewModel
import app.ui.binding.RecyclerScreenBinding
import app.view.setScrollPadding
import app.extensions.setVisible
import com.calnovex.provider.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuestionnaireListFragment : Fragment(), ItemClickListener<DetailItem>, Observer<List<DetailItem>> {

    private val bucketViewModel: QuestionnaireViewModel by viewModel()
    private val questionnaireViewModel: CtcViewModel by activityViewModel()
    private val adapter: BucketAdapter by lazy { BucketAdapter() }
    /**
     * Read once from the activity intent under "questionnaire_data"; null when there is no
     * activity or the extra is absent, in which case buckets are never requested and a click
     * selects nothing.
     */
    private val questionnaireData: ArrayList<DetailItem>? by lazy {
        activity?.intent?.getParcelableArrayListExtra<DetailItem>("questionnaire_data")
    }
    /**
     * Set only between onCreateView and onDestroyView, so callbacks use safe calls and do nothing
     * once the view is gone.
     */
    private var binding: RecyclerScreenBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = RecyclerScreenBinding.inflate(inflater).also { binding = it }

        with (binding.list) {
            layoutManager = LinearLayoutManager(this@QuestionnaireListFragment.context)
            adapter = this@QuestionnaireListFragment.adapter
            setScrollPadding()
        }

        adapter.setListener(this)
        activity?.title = getString(R.string.QUESTIONNAIRES)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // While the view exists, this consumes back presses, so the activity's default back
        // handling does not run and the activity view model decides what back means.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            questionnaireViewModel.onBackPressed()
        }

        // The emitted state value is ignored; any emission rebuilds the buckets from the same
        // intent data.
        questionnaireViewModel.state.observe(viewLifecycleOwner) { _ ->
            questionnaireData?.let {
                bucketViewModel.updateBuckets(it)
            }
        }

        bucketViewModel.buckets.observe(viewLifecycleOwner, this)
    }

    /**
     * An empty list makes the action button finish the activity, tinted with the primary colour. A
     * later non-empty list clears that listener so the hidden button cannot still close the
     * screen. The adapter receives a mutable copy of the list.
     */
    override fun onChanged(buckets: List<DetailItem>) {
        if (buckets.isEmpty()) {
            binding?.container?.setVisible(true)
            binding?.list?.setVisible(false)
            context?.let { ctx ->
                val color = ContextCompat.getColor(ctx, R.color.PRIMARY)
                binding?.actionButton?.setBackgroundColor(color)
            }
            binding?.actionButton?.setOnClickListener {
                activity?.finish()
            }
        } else {
            binding?.actionButton?.setOnClickListener(null)
            binding?.container?.setVisible(false)
            binding?.list?.setVisible(true)
            adapter.setItems(buckets.toMutableList())
        }
    }

    override fun onItemClick(data: DetailItem, position: Int, view: View?) {
        if (data.patientDetail is BucketItem) {
            questionnaireData?.let {
                bucketViewModel.selectBucket(it, data.patientDetail as BucketItem)
            }

            // Observers from earlier clicks are dropped first, so only the latest click reacts;
            // otherwise each click would add another observer and one selection could trigger
            // several navigations.
            bucketViewModel.selectedData.removeObservers(viewLifecycleOwner)
            bucketViewModel.selectedData.observe(viewLifecycleOwner) { selected ->
                selected ?: return@observe
                // A bucket named "-1" means show every questionnaire under the selection; any
                // other name shows only the selected bucket.
                if ((data.patientDetail as BucketItem).name == "-1") {
                    questionnaireViewModel.showAll(selected.questionnaireUnderSelectedBucket)
                } else {
                    questionnaireViewModel.showBucket(selected.questionnaireUnderSelectedBucket, selected.selectedBucket)
                }
            }
        }
    }
}
