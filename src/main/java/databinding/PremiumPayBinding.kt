/*
 * Holds direct references to the premium purchase screen's views, found once by id on the inflated
 * root so callers avoid repeated lookups. Month, year and lifetime plans each have a tile and a
 * ring image. Month and year show offer and regular prices; lifetime shows only an offer price.
 * The confirm button has its own label and crown icon.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.velnonor.barcode_scanner.R

/** View binding of res/layout/premium_pay.xml, written by hand. */
class PremiumPayBinding(val root: View) {
    /**
     * Each property is resolved at construction. Because the types are non-null, an id missing
     * from the layout fails right here instead of at first use.
     */
    val congrats: LottieAnimationView = root.findViewById(R.id.congrats)
    val CrownLottie: LottieAnimationView = root.findViewById(R.id.CrownLottie)
    val icCrown: ImageView = root.findViewById(R.id.icCrown)
    val featureList: HorizontalScrollView = root.findViewById(R.id.featureList)
    val termCondition: TextView = root.findViewById(R.id.termCondition)
    val privacyPolicy: TextView = root.findViewById(R.id.privacyPolicy)
    val pay4Month: View = root.findViewById(R.id.pay4Month)
    val pay4Year: View = root.findViewById(R.id.pay4Year)
    val pay4Lifetime: View = root.findViewById(R.id.pay4Lifetime)
    val pay4MonthRing: ImageView = root.findViewById(R.id.pay4MonthRing)
    val pay4YearRing: ImageView = root.findViewById(R.id.pay4YearRing)
    val pay4LifetimeRing: ImageView = root.findViewById(R.id.pay4LifetimeRing)
    val offerPriceMonth: TextView = root.findViewById(R.id.offerPriceMonth)
    val regularPriceMonth: TextView = root.findViewById(R.id.regularPriceMonth)
    val offerPriceYear: TextView = root.findViewById(R.id.offerPriceYear)
    val regularPriceYear: TextView = root.findViewById(R.id.regularPriceYear)
    /**
     * Lifetime has only this offer price; it has no regular-price view.
     */
    val offerPriceLifetime: TextView = root.findViewById(R.id.offerPriceLifetime)
    val confirmBtn: View = root.findViewById(R.id.confirmBtn)
    val confirmBtnText: TextView = root.findViewById(R.id.confirmBtnText)
    val icBtnCrown: ImageView = root.findViewById(R.id.icBtnCrown)

    companion object {
        // Inflates with no parent, so the root's layout_ attributes take effect only once a caller
        // attaches binding.root, for example through setContentView.
        fun inflate(inflater: LayoutInflater) = PremiumPayBinding(inflater.inflate(R.layout.premium_pay, null))
    }
}
