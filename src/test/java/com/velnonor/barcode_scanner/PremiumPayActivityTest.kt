/*
 * Robolectric tests of the premium purchase screen against a billing client whose catalogue and
 * purchase list the test sets. Before each test the catalogue gets monthly and yearly
 * subscriptions plus a one-time lifetime product, and purchases are cleared. Each test then stores
 * the premium flag, builds the activity and idles the main looper. The tests read price texts and
 * the confirm button label as plans are tapped, check which product confirm launches and what a
 * delivered purchase changes, sample pixels of the Lottie views, and follow the terms and privacy
 * links into Settings.
 */
package com.velnonor.barcode_scanner

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.scan.AppSettings
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.*
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class PremiumPayActivityTest {
    private lateinit var activity: PremiumPayActivity

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun click(id: Int) = activity.findViewById<View>(id).performClick()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun setPremium(premium: Boolean) =
        AppSettings.Companion.getInstance(RuntimeEnvironment.getApplication()).prefs.edit().putBoolean("premium", premium).commit()
    private fun start(premium: Boolean) {
        setPremium(premium)
        activity = Robolectric.buildActivity(PremiumPayActivity::class.java).setup().get()
        idle()
    }
    /**
     * Builds a subscription with one base offer holding a single pricing phase; only the formatted
     * price string differs between plans, while the numeric amount is the same for both.
     */
    private fun sub(id: String, price: String) =
        ProductDetails(id, "subs", listOf(SubscriptionOfferDetails("base", "token-$id", PricingPhases(listOf(PricingPhase(price, 1990000))))))

    @Before
    fun catalogue() {
        BillingClient.products = listOf(
            sub("com.velnonor.barcode_scanner.monthly_pack", "$1.99"),
            sub("com.velnonor.barcode_scanner.yearly_pack", "$14.99"),
            ProductDetails("com.velnonor.barcode_scanner.lifetime_pack", "inapp", null, OneTimePurchaseOfferDetails("$29.00")))
        BillingClient.purchases.clear()
    }

    /** The colour at the centre of a Lottie view's drawable, once its animation has loaded. */
    private fun shown(id: Int): Int {
        val view = activity.findViewById<LottieAnimationView>(id)
        // Polls up to 100 times, each a 20 ms sleep plus a looper idle, until the composition is
        // loaded; if it never loads, the drawable is still measured and drawn below.
        for (i in 0 until 100) if (view.composition == null) { Thread.sleep(20); idle() }
        // Draws the drawable at its intrinsic size into an offscreen bitmap and samples the centre
        // pixel.
        val bitmap = Bitmap.createBitmap(view.drawable.intrinsicWidth, view.drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        view.drawable.draw(Canvas(bitmap))
        return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
    }

    /**
     * Native graphics mode makes drawing produce real pixels, which the colour checks through
     * shown() depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun plansPricesAndPurchase() {
        start(false)
        assertEquals(0xFF3F51B5.toInt(), shown(R.id.CrownLottie))
        assertEquals("$1.99", text(R.id.offerPriceMonth))
        assertEquals("$14.99", text(R.id.regularPriceYear))
        // The lifetime price arrives as "$29.00" but is shown as "$29", so the screen drops a zero
        // fraction from the price it displays.
        assertEquals("$29", text(R.id.offerPriceLifetime))
        // Before any plan is tapped the button offers the trial; tapping yearly, then lifetime,
        // changes the label each time.
        assertEquals("Start 3 Days Free Trial", text(R.id.confirmBtnText))
        click(R.id.pay4Year)
        assertEquals("Subscribe Now", text(R.id.confirmBtnText))
        click(R.id.pay4Lifetime)
        assertEquals("Go Premium Now", text(R.id.confirmBtnText))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.icBtnCrown).visibility)

        // Confirm launches the billing flow for the last plan tapped, the lifetime product, and
        // premium stays false until a purchase arrives.
        click(R.id.confirmBtn)
        idle()
        assertEquals("com.velnonor.barcode_scanner.lifetime_pack",
            BillingClient.launched!!.productDetailsParamsList[0].productDetails!!.productId)
        assertEquals(false, AppSettings.Companion.getInstance(activity).isPremium())

        // After a purchase is delivered and the looper idles, it must be acknowledged, premium
        // must be set and the congrats view must be visible with its animation drawn.
        BillingClient.deliver(Purchase("bought"))
        idle()
        assertTrue(BillingClient.purchases[0].isAcknowledged)
        assertTrue(AppSettings.Companion.getInstance(activity).isPremium())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.congrats).visibility)
        assertEquals(0x664BAF50, shown(R.id.congrats))
    }

    @Test
    fun proUserConfirmCloses() {
        start(true)
        // With premium already stored, the button reads as a notice, and confirm only finishes the
        // screen.
        assertEquals("You are already a Pro user", text(R.id.confirmBtnText))
        click(R.id.confirmBtn)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun termsAndPrivacyOpenSettings() {
        start(false)
        // Each row holds a view id, the expected selection extra, a title string and a body
        // string; the Kotlin list is destructured into those four values.
        for ((id, extra, title, body) in listOf(
            listOf(R.id.termCondition, 1, R.string.term_and_conditons, R.string.term_and_conditions_details_4_pay),
            listOf(R.id.privacyPolicy, 2, R.string.privacy_policy, R.string.privacy_policy_details))) {
            click(id)
            // The intent that was started is used to build a real Settings screen, so the check
            // covers both the extra sent and how Settings shows it.
            val intent: Intent = shadowOf(activity).nextStartedActivity
            assertEquals(extra, intent.getIntExtra(activity.getString(R.string.selection), 0))
            val settings = Robolectric.buildActivity(Settings::class.java, intent).setup().get()
            assertEquals(activity.getString(title), settings.title.toString())
            assertEquals(activity.getString(body), settings.findViewById<TextView>(R.id.settingsText).text.toString())
        }
    }
}
