/*
 * Shows the code-generation screen as a grid. onCreateView inflates the layout, keeps the grid,
 * shows the host activity's bottom bar and sets its title. onViewCreated then fills the grid with
 * a GenerateAdapter and sends item taps to a GenerateItemClickListener built with this fragment.
 */
package com.velnonor.barcode_scanner.fragments.generate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.fragment.app.Fragment
import com.velnonor.barcode_scanner.MainActivity
import com.velnonor.barcode_scanner.R
import ui.GenerateAdapter
import app.qr.ui.GenerateItemClickListener

class GenerateFragment : Fragment() {

    lateinit var genGrid: GridView
    /**
     * The host is reached through the parent fragment's activity. This fragment must therefore sit
     * inside another fragment whose activity is a MainActivity, or requireParentFragment or the
     * cast throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_generate, container, false).also { root ->
            genGrid = root.findViewById(R.id.genGrid)
            (requireParentFragment().activity as MainActivity).bottomBar?.visibility = View.VISIBLE
            (requireParentFragment().activity as MainActivity).titleView?.text = getString(R.string.titleGenerate)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // genGrid was assigned in onCreateView, which runs before onViewCreated, so the lateinit
        // field is ready here.
        genGrid.adapter = GenerateAdapter(requireContext())
        genGrid.onItemClickListener = GenerateItemClickListener(this)
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
