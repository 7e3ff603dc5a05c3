/*
 * Passes the billing client to vm1.n, may rewrite the stored premium flag, and then starts the
 * main activity 2000 ms later.
 */
package app.billing

import android.os.Handler
import android.os.Looper
import com.google.android.gms.internal.ads.vm1
import com.velnonor.barcode_scanner.SplashScreenActivity
import app.scan.AppSettings

suspend fun checkPremium(
    billingClient: u2.b_2,
    activity: SplashScreenActivity
){
    val isPremiumExpired = vm1.n(billingClient)
    if (isPremiumExpired) {
        AppSettings.Companion.getInstance(activity.baseContext).apply {
            // Stores the negation of isPremium(), so this write flips the current flag rather than
            // setting a fixed value.
            prefs.edit().putBoolean("premium", !isPremium()).apply()
        }
    }
    Handler(Looper.getMainLooper()).postDelayed({ activity.startMainActivity() }, 2000)
}
