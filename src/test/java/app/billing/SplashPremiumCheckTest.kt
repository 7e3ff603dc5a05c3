/*
 * Robolectric tests that the splash screen clears a stored premium flag when the store holds no
 * purchase, and leaves an unset flag false. The helper empties the purchase list, writes the flag,
 * starts the splash and pumps the main looper until the splash starts an activity. It then checks
 * that the started activity is MainActivity and returns the flag as AppSettings reads it
 * afterwards.
 */
package app.billing

import android.os.Looper
import app.scan.AppSettings
import com.android.billingclient.api.BillingClient
import com.velnonor.barcode_scanner.MainActivity
import com.velnonor.barcode_scanner.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashPremiumCheckTest {
    /** Splash with no purchase in the store: returns the stored premium flag once MainActivity opens. */
    private fun splashWithStoredPremium(premium: Boolean): Boolean {
        BillingClient.purchases.clear()
        val settings = AppSettings.Companion.getInstance(RuntimeEnvironment.getApplication())
        // commit writes synchronously, so the flag is in place before the splash is built and
        // reads it.
        settings.prefs.edit().putBoolean("premium", premium).commit()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        var next = shadowOf(splash).nextStartedActivity
        // Up to 200 rounds, each sleeping 10 ms of real time and then advancing the main looper by
        // 2 s of its clock; the loop stops at the first started activity it sees.
        for (i in 0 until 200) {
            if (next != null) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            next = shadowOf(splash).nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return settings.isPremium()
    }

    @Test
    fun storedPremiumWithoutPurchaseIsCleared() = assertEquals(false, splashWithStoredPremium(true))

    @Test
    fun unpaidStaysUnpaid() = assertEquals(false, splashWithStoredPremium(false))
}
