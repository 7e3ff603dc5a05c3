/*
 * Shows an ad inside a frame: a banner, or a native poster ad that can fall back to a banner. The
 * init block runs first: it reads the type, size and position from XML attributes, looks up the ad
 * unit ids from app string resources, and inflates the holder layout into this view.
 * onFinishInflate then picks the banner or native path and starts the request.
 */
package com.velnonor.library.advert.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar

import app.ads.library.advert.AdEventListener
import app.ads.library.advert.AdStyleable
import app.ads.library.advert.BannerAdController
import app.ads.library.advert.NativeAdController

import com.velnonor.barcode_scanner.R

class PosterAdView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(
    context, attrs, 0
) {
    /**
     * The type, size and position are set once in init. Any attribute missing from the XML gives
     * 0, so a view with no type set takes the banner path.
     */
    val adType: Int
    val adSize: Int
    val adPosition: Int
    /**
     * These initializers are declared above init, so they run first and do not reset the ids that
     * init looks up.
     */
    var bannerAdId: String? = null
    var nativeAdId: String? = null
    var bannerAdController: BannerAdController? = null
    var nativeAdController: NativeAdController? = null
    var adListener: AdEventListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        val adProgress =
            findViewById<ProgressBar>(R.id.adProgress)
        val adFrameLayout =
            findViewById<FrameLayout>(R.id.adFrameLayout)
        // ad type 0 shows a banner only, any other value shows a native poster ad
        if (adType == 0) {
            // This view becomes the banner's container, and the caller's listener gets the banner
            // events directly.
            bannerAdController = context?.let { BannerAdController(it) }
            bannerAdController?.adContainer = this
            bannerAdController?.setup(
                bannerAdId ?: "", adSize, adListener
            )
            bannerAdController?.loadAd()
        } else {
            // The fallback banner gets no listener of its own. The listener goes to the native
            // controller together with it.
            val bannerController = BannerAdController(context)
            bannerController.setup(
                bannerAdId ?: "", adSize, null
            )
            bannerController.adContainer = this
            nativeAdController =
                context?.let {
                    NativeAdController.getInstance(
                        it, nativeAdId ?: ""
                    )
                }
            nativeAdController?.setFallbackBannerController(bannerController, adListener)
            nativeAdController?.requestPosterAd(this, adPosition)
        }
    }

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            AdStyleable.AdView,
            0,
            0
        )
        try {
            adType = a.getInteger(
                0,
                0
            )
            adSize = a.getInteger(
                1,
                0
            )
            adPosition = a.getInteger(
                3,
                0
            )
            a.getBoolean(
                2, true
            )
        } finally {
            a.recycle()
        }
        // If the resource name is missing, getIdentifier returns 0 and getString throws. The id
        // then stays null, and onFinishInflate passes an empty id instead.
        bannerAdId = try {
            context.applicationContext.getString(
                context.applicationContext.resources.getIdentifier(
                    "admob_banner_id",
                    "string", context.applicationContext.packageName
                )
            )
        } catch (e: Exception) {
            null
        }
        nativeAdId = try {
            context.applicationContext.getString(
                context.applicationContext.resources.getIdentifier(
                    "admob_native_ad_id",
                    "string",
                    context.applicationContext.packageName
                )
            )
        } catch (e: Exception) {
            null
        }
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        // Passing this as the root attaches the holder layout's views as children of this frame.
        inflater.inflate(
            R.layout.native_ad_holder,
            this
        )
    }
}
