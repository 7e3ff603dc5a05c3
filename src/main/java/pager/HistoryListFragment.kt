/*
 * Builds its RecyclerView in code and feeds it from the shared view model's list, chosen by the
 * dataType argument.
 */
package pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.generate.GenerateAdapter
import history.HistoryScanAndGenViewModel

/** One history tab: the live list of one dataType, newest first. */
class HistoryListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model is taken from the activity, so both history tabs share one instance and
        // its two database streams.
        val viewModel = ViewModelProvider(requireActivity()).get(HistoryScanAndGenViewModel::class.java)
        val adapter = GenerateAdapter(viewModel)
        // Any dataType other than 0 shows generated files. requireArguments throws if no arguments
        // were set; HistoryPagerAdapter sets them.
        val files = if (requireArguments().getInt("dataType") == 0) viewModel.scannedFiles else viewModel.generatedFiles
        // viewLifecycleOwner stops delivery once the view is destroyed. Each emission replaces the
        // whole list and redraws every row.
        files.observe(viewLifecycleOwner) {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }
}
