package com.velnonor.barcode_scanner

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Main screen: a title, the nav host with the Scanner, Generate and History tabs, and the bottom
 * bar that switches between them. The tabs set the title and show or hide the bar themselves.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Null until onCreate. The tabs reach these views to set the title and show or hide the bar.
     */
    var titleView: TextView? = null
    var bottomBar: BottomNavigationView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has its own title view, so the action bar is hidden.
        supportActionBar?.hide()
        setContentView(R.layout.activity_main)
        titleView = findViewById(R.id.titleView)
        bottomBar = findViewById(R.id.bottomBar)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Menu item ids must match destination ids in the navigation graph, or tapping an item
        // does not navigate.
        NavigationUI.setupWithNavController(bottomBar!!, navHost.navController)
    }
}
