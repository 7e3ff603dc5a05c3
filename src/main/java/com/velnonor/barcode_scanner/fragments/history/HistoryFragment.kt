/*
 * Shows scan history as swipeable tabs. onCreateView inflates the layout, hides the host's bottom
 * bar and sets its title. onViewCreated resets the shared tab index, backs the ViewPager with a
 * HistoryPagerAdapter and binds the TabLayout to it. It may then show a delete-tip dialog, gated
 * by a stored preference and by a process-wide flag in AppConstants.
 */
package com.velnonor.barcode_scanner.fragments.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import callbacks.DeleteTipsListener
import com.google.android.material.tabs.TabLayout
import com.velnonor.barcode_scanner.MainActivity
import com.velnonor.barcode_scanner.R
import app.AppConstants
import pager.DismissListener
import pager.HistoryPagerAdapter
import app.scan.AppSettings

class HistoryFragment : Fragment() {

    companion object {
        const val REQUEST_CODE = 0
    }

    lateinit var historyScrollTab: ViewPager
    lateinit var tabsClick: TabLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_history, container, false)

        // Both views come from the freshly inflated layout and are used only after onCreateView
        // returns.
        historyScrollTab = view.findViewById(R.id.historyScrollTab)
        tabsClick = view.findViewById(R.id.tabsClick)
        (requireParentFragment().activity as MainActivity).bottomBar?.visibility = View.GONE
        (requireParentFragment().activity as MainActivity).titleView?.text = "History"

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reset to 0 every time the view is created, before the adapter is attached.
        AppConstants.historyTabIndex = 0
        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment's own view.
        historyScrollTab.adapter = HistoryPagerAdapter(childFragmentManager)
        // The TabLayout takes its tabs and titles from the pager's adapter, so the adapter must be
        // set first, as it is on the line above.
        tabsClick.setupWithViewPager(historyScrollTab)
        // The tip shows only when history_delete_tips is false or missing (the default here is
        // false) and deleteTipsShown is false. If either one is true, the dialog is skipped.
        if (!AppSettings.Companion.getInstance(
                requireContext(),
            ).prefs.getBoolean("history_delete_tips", false) && !AppConstants.deleteTipsShown
        ) {
            val context = requireContext()
            val alertDialogBuilder = AlertDialog.Builder(context)
            alertDialogBuilder.setTitle("Delete tips")
            alertDialogBuilder.setMessage("To delete any item from history please long press on it. Then you will get just for 2 second to undo your deleted file." )
            // The positive button is built with code 1 and this fragment; the negative button gets
            // a DismissListener with code 0.
            alertDialogBuilder.setPositiveButton(
                "Don't show again",
                DeleteTipsListener(1, this)
            )
            alertDialogBuilder.setNegativeButton(
                "OK",
                DismissListener(
                    0
                )
            )
            alertDialogBuilder.show()
        }
    }
}
