/*
 * Shows one static text page, choosing between the terms and the privacy policy from an int extra.
 */
package com.velnonor.barcode_scanner

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** Terms and conditions (extra R.string.selection = 1) or the privacy policy (2). */
class Settings : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // The extra's key is the text of R.string.selection. A missing extra defaults to 1 (the
        // terms), and any other value, such as 2, shows the privacy policy.
        val terms = intent.getIntExtra(getString(R.string.selection), 1) == 1
        setTitle(if (terms) R.string.term_and_conditons else R.string.privacy_policy)
        findViewById<TextView>(R.id.settingsText)
            .setText(if (terms) R.string.term_and_conditions_details_4_pay else R.string.privacy_policy_details)
    }
}
