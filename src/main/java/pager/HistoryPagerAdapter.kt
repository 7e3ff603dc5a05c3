/*
 * FragmentPagerAdapter for the history screen's two tabs. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab reaches RESUMED.
 */
package pager

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The two history tabs: scanned codes (dataType 0) and generated codes (dataType 1). */
class HistoryPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = 2

    /**
     * The manager calls getItem only for a position it holds no fragment for yet, so each tab's
     * dataType argument is set once.
     */
    override fun getItem(position: Int): Fragment =
        HistoryListFragment().apply { arguments = bundleOf("dataType" to position) }

    override fun getPageTitle(position: Int) = if (position == 0) "Scanned" else "Generated"
}
