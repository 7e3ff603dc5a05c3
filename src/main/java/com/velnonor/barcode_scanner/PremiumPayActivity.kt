/*
 * Runs the premium purchase screen on top of a BillingClient. onCreate connects the client, and
 * once the connection succeeds queryProducts sends two independent queries: one for subscriptions
 * and one for one-time products. Their callbacks fill the price labels and store the matching
 * ProductDetails in BillingViewModel. Tapping a plan card only records the choice in selectedPlan,
 * and the confirm button starts the billing flow for the stored detail of that plan. Completed
 * purchases come back through the listener into acknowledgePurchase, which sets the "premium"
 * preference and plays the congratulation animation. A confirm tap before the queries return finds
 * no detail and launches nothing.
 */
package com.velnonor.barcode_scanner

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.billing.BillingViewModel
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.acknowledgePurchase
import com.bumptech.glide.Glide
import databinding.PremiumPayBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.scan.AppSettings

/**
 * Codes 1, 2 and 3 stand for month, year and lifetime in selectPlan, in the confirm click handler,
 * and through getProductDetails in the SubscriptionPlan values.
 */
class PremiumPayActivity : AppCompatActivity() {
    companion object {
        const val NONE = 0
    }

    private lateinit var binding: PremiumPayBinding
    /**
     * Starts at 1 (NONE + 1), so the monthly card is highlighted when onCreate ends with
     * selectPlan(selectedPlan).
     */
    private var selectedPlan = NONE + 1
    private var isReady = true

    /**
     * Shares the BillingClient and holds the ProductDetails found by queryProducts;
     * getProductDetails reads them back when the confirm button is pressed.
     */
    private val viewModel: BillingViewModel by viewModels()

    /**
     * Queried as SUBS products; queryProducts also loops over these ids to match returned details
     * to price labels.
     */
    private val subscriptionIds = listOf(
        "com.velnonor.barcode_scanner.monthly_pack",
        "com.velnonor.barcode_scanner.yearly_pack"
    )

    /**
     * Queried separately as INAPP (one-time) products; only this id fills the lifetime price
     * label.
     */
    private val lifetimeIds = listOf(
        "com.velnonor.barcode_scanner.lifetime_pack"
    )

    // BillingClient setup
    private lateinit var billingClient: BillingClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PremiumPayBinding.inflate(layoutInflater)
        // Requested before setContentView, because window features can only be requested before
        // content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()

        setContentView(binding.root)

        // Both Lottie views load any images their animations reference from the "lottie_anim"
        // assets folder; congrats is shown only after a purchase is acknowledged.
        binding.congrats.setImageAssetsFolder("lottie_anim")
        binding.CrownLottie.setImageAssetsFolder("lottie_anim")
        Glide.with(this).load(R.drawable.ic_crown).into(binding.icCrown)

        Log.d("xyz", "setupBillingClient")
        // Only starts the asynchronous chain; prices appear later, when the product queries
        // return.
        setupBillingClient()

        // Posted with a 100 ms delay so the scroll runs after the list has been laid out and its
        // content width is known.
        binding.featureList.postDelayed({
            // Scroll the feature cards to show that there are more of them
            binding.featureList.fullScroll(View.FOCUS_RIGHT)
        }, 100)

        // The two links differ only in the int extra, 1 here and 2 for privacy, put under the key
        // read from R.string.selection.
        binding.termCondition.setOnClickListener {
            startActivity(
                Intent(this, Settings::class.java).putExtra(
                    getString(R.string.selection),
                    1
                )
            )
        }

        binding.privacyPolicy.setOnClickListener {
            startActivity(
                Intent(this, Settings::class.java).putExtra(
                    getString(R.string.selection),
                    2
                )
            )
        }

        // A tap changes only the highlighted plan; nothing is bought until confirm is pressed.
        binding.pay4Month.setOnClickListener { selectPlan(1); }
        binding.pay4Year.setOnClickListener { selectPlan(2) }
        binding.pay4Lifetime.setOnClickListener { selectPlan(3) }

        // A user who is already premium just closes the screen. Otherwise subscribeToPro is a
        // suspend function, so it runs in a lifecycleScope coroutine, and any exception is only
        // logged.
        binding.confirmBtn.setOnClickListener {
            if (AppSettings.Companion.getInstance(this).isPremium()) {
                finish()
            } else {
                lifecycleScope.launch {
                    try {
                        // A selectedPlan outside 1 to 3 matches no branch and launches nothing.
                        when (selectedPlan) {
                            1 -> subscribeToPro(subscriptionPlan = SubscriptionPlan.Month)
                            2 -> subscribeToPro(subscriptionPlan = SubscriptionPlan.Year)
                            3 -> subscribeToPro(subscriptionPlan = SubscriptionPlan.Lifetime)
                        }
                    } catch (e: Exception) {
                        Log.e("xyz", "Exception--> ${e.message}")
                    }
                }
            }
        }

        // For premium users the button shows a fixed text and an inactive background. selectPlan
        // skips its text changes for them, so this text stays, although the rings still move.
        if (AppSettings.Companion.getInstance(this).isPremium()) {
            binding.confirmBtnText.setText(getString(R.string.already_pro_user_txt))
            binding.icBtnCrown.setVisibility(View.GONE)
            binding.confirmBtn.setBackgroundResource(R.drawable.btn_confirm_bg_inactive)
        }

        // Applies the default selection so one ring is highlighted from the start.
        selectPlan(selectedPlan)
    }

    // Billing Client initialization
    private fun setupBillingClient() {
        // Receives the result of each billing flow. Only an OK result with a non-null list is
        // handled, and its purchases are acknowledged one after another in one coroutine;
        // cancellations and errors are dropped.
        val purchaseListener = PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                lifecycleScope.launch {
                    purchases.forEach { acknowledgePurchase(it) }
                }
            }
        }
        // With pending purchases enabled, a purchase can arrive in the PENDING state, and
        // acknowledgePurchase leaves it untouched.
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(purchaseListener)
            .build()
        viewModel.billingClient = billingClient
        // The connection is set up asynchronously. Products are queried only when setup reports
        // OK.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    lifecycleScope.launch {
                        queryProducts()
                    }
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * Starts two queries that do not wait for each other, so either callback may run first. Both
     * touch views only inside runOnUiThread, because the billing callbacks are not assumed to run
     * on the main thread.
     */
    private suspend fun queryProducts() {

        // "subs" for subscriptions, "inapp" for one-time products
        val queryMonthlyProductDetailsParams = viewModel.buildQueryParams(
            subscriptionIds,
            BillingClient.ProductType.SUBS
        )

        billingClient.queryProductDetailsAsync(
            queryMonthlyProductDetailsParams
        ) { billingResult, productDetailsList ->

            Log.d("xyz", "responseCodeAllMonth--> ${billingResult.responseCode}")
            // On an error or an empty list the stored monthly and yearly details and the layout's
            // price text stay as they were.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
                viewModel.allMonthlyProductDetailsList = productDetailsList

                runOnUiThread {
                    // firstOrNull leaves a detail null if the store did not return that id, and
                    // confirming that plan then launches nothing.
                    viewModel.monthlyProductDetail = viewModel.allMonthlyProductDetailsList.firstOrNull {
                        it.productId == "com.velnonor.barcode_scanner.monthly_pack"
                    }
                    viewModel.yearlyProductDetail = viewModel.allMonthlyProductDetailsList.firstOrNull {
                        it.productId == "com.velnonor.barcode_scanner.yearly_pack"
                    }
                    viewModel.allMonthlyProductDetailsList.forEach {
                        Log.d("xyz", "ProductDetails--> ${it.productId}")
                        // The inner loop only selects the pId equal to the product's own id, so
                        // each returned product is processed once.
                        subscriptionIds.forEach { pId ->
                            if (it.productId == pId) {
                                /* For subscriptions: */
                                val subscriptionOfferDetails =
                                    it.subscriptionOfferDetails // This is a List<ProductDetails.SubscriptionOfferDetails>

                                // Assuming there's at least one offer for this subscription
                                if (!subscriptionOfferDetails.isNullOrEmpty()) {
                                    // Each offer becomes (offerPrice, regularPrice, basePlanId).
                                    // For phase amounts above zero both checks pass, so both
                                    // fields end as the formatted price of the last paid phase.
                                    // For example, phases of 0 micros (trial) and then 2,990,000
                                    // micros give both fields that second phase's text; an offer
                                    // with only free phases keeps "0".
                                    val allOffers = subscriptionOfferDetails
                                        .map { subscriptionOfferDetails ->
                                            var regularPrice = "0"
                                            var offerPrice = "0"
                                            subscriptionOfferDetails.pricingPhases.pricingPhaseList.forEach { pricingPhase ->
                                                if (pricingPhase.priceAmountMicros != 0L) {
                                                    regularPrice = pricingPhase.formattedPrice
                                                }

                                                if (pricingPhase.priceAmountMicros > 0L) {
                                                    offerPrice = pricingPhase.formattedPrice
                                                }
                                            }
                                            Triple<String, String, String>(offerPrice, regularPrice, subscriptionOfferDetails.basePlanId)
                                        }
                                        .sortedBy { it.third }
                                    // The guard above makes the count at least 1. One offer shows
                                    // index 0, two show index 1, and three or more show index 2 of
                                    // the list sorted by basePlanId. With five offers the third in
                                    // sort order is shown, not the last.
                                    when (allOffers.count()) {
                                        1 -> {
                                            allOffers[0].let {
                                                // pId picks the month or year label pair: first is
                                                // the offer price and second is the regular price.
                                                when (pId) {
                                                    "com.velnonor.barcode_scanner.monthly_pack" -> {
                                                        binding.offerPriceMonth.text = it.first
                                                    }

                                                    "com.velnonor.barcode_scanner.yearly_pack" -> {
                                                        binding.offerPriceYear.text = it.first
                                                    }
                                                }
                                            }
                                            allOffers[0].let {
                                                when (pId) {
                                                    "com.velnonor.barcode_scanner.monthly_pack" -> {
                                                        binding.regularPriceMonth.text = it.second
                                                    }

                                                    "com.velnonor.barcode_scanner.yearly_pack" -> {
                                                        binding.regularPriceYear.text = it.second
                                                    }
                                                }
                                            }
                                        }

                                        2 -> {
                                            allOffers[1].let {
                                                when (pId) {
                                                    "com.velnonor.barcode_scanner.monthly_pack" -> {
                                                        binding.offerPriceMonth.text = it.first
                                                    }

                                                    "com.velnonor.barcode_scanner.yearly_pack" -> {
                                                        binding.offerPriceYear.text = it.first
                                                    }
                                                }
                                            }
                                            allOffers[1].let {
                                                when (pId) {
                                                    "com.velnonor.barcode_scanner.monthly_pack" -> {
                                                        binding.regularPriceMonth.text = it.second
                                                    }

                                                    "com.velnonor.barcode_scanner.yearly_pack" -> {
                                                        binding.regularPriceYear.text = it.second
                                                    }
                                                }
                                            }
                                        }

                                        else -> {
                                            allOffers[2].let {
                                                when (pId) {
                                                    "com.velnonor.barcode_scanner.monthly_pack" -> {
                                                        binding.offerPriceMonth.text = it.first
                                                    }

                                                    "com.velnonor.barcode_scanner.yearly_pack" -> {
                                                        binding.offerPriceYear.text = it.first
                                                    }
                                                }
                                            }
                                            allOffers[2].let {
                                                when (pId) {
                                                    "com.velnonor.barcode_scanner.monthly_pack" -> {
                                                        binding.regularPriceMonth.text = it.second
                                                    }

                                                    "com.velnonor.barcode_scanner.yearly_pack" -> {
                                                        binding.regularPriceYear.text = it.second
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }


                    }
                }
            }
        }

        // This one-time product query runs whether or not the subscription query succeeded.
        val queryInAppDetailsParams = viewModel.buildQueryParams(
            lifetimeIds,
            BillingClient.ProductType.INAPP
        )

        billingClient.queryProductDetailsAsync(
            queryInAppDetailsParams
        ) { billingResult, productDetailsList ->

            Log.d("xyz", "responseCodeAllIn--> ${billingResult.responseCode}")

            // The list is stored only on OK. The check below reads the view model's list, so after
            // a failed query any list the view model already holds still fills the label.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                viewModel.allLifetimeIdProductDetailsList =
                    productDetailsList
            }

            if (viewModel.allLifetimeIdProductDetailsList.isNotEmpty()) {
                runOnUiThread {
                    viewModel.mLifetimeProductDetail =
                        viewModel.allLifetimeIdProductDetailsList.firstOrNull {
                            it.productId == "com.velnonor.barcode_scanner.lifetime_pack"
                        }

                    viewModel.allLifetimeIdProductDetailsList.forEach {
                        Log.d("xyz", "ProductDetails--> ${it.productId}")
                        lifetimeIds.forEach { pId ->
                            if (it.productId == pId) {
                                /* For one-time purchases:*/
                                val price = it.oneTimePurchaseOfferDetails?.formattedPrice?.replace(
                                    ".00", ""
                                )
                                binding.offerPriceLifetime.text = price
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one ProductDetailsParams for the chosen plan and launches the purchase screen. A null
     * detail only produces a log line of null.
     */
    private suspend fun subscribeToPro(subscriptionPlan: SubscriptionPlan) {
        val productDetails: ProductDetails? = getProductDetails(subscriptionPlan)
        val billingParams = if (productDetails != null) {
            Log.d("xyz", "ProductDetails--> ${productDetails.productId}")
            BillingFlowParams.newBuilder().setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .run {
                            setProductDetails(productDetails)
                            when (productDetails.productType) {
                                BillingClient.ProductType.SUBS -> {
                                    // Subscriptions need an offer token. This takes the first
                                    // entry in the library's own list order, independent of the
                                    // sorting used for the price labels, and sets no token if none
                                    // exists.
                                    productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken?.let {
                                        setOfferToken(it)
                                    }
                                    this
                                }

                                // One-time products are bought without an offer token.
                                BillingClient.ProductType.INAPP -> this
                                else -> this
                            }.build()
                        }
                )
            ).setIsOfferPersonalized(true)
                .build()
        } else {
            null
        }

        Log.d("xyz", "responseBillingParams--> $billingParams")

        if (billingParams != null) {
            // The result is not read here; the outcome arrives through purchaseListener set in
            // setupBillingClient.
            billingClient.launchBillingFlow(this, billingParams)
        }
    }

    /**
     * The when covers every SubscriptionPlan value. Each branch returns null until the matching
     * query callback has stored a detail.
     */
    private fun getProductDetails(subscriptionPlan: SubscriptionPlan): ProductDetails? {
        return when (subscriptionPlan) {
            SubscriptionPlan.Month -> {
                viewModel.monthlyProductDetail
            }

            SubscriptionPlan.Year -> {
                viewModel.yearlyProductDetail
            }

            SubscriptionPlan.Lifetime -> {
                viewModel.mLifetimeProductDetail
            }
        }
    }

    /**
     * Only completed, not yet acknowledged purchases are handled, so pending purchases and
     * purchases already acknowledged elsewhere do not set the premium flag here. The suspend
     * acknowledgePurchase extension waits for the store's answer.
     */
    private suspend fun acknowledgePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(
                        purchase.purchaseToken
                    ).build()

                val ackPurchaseResult = billingClient.acknowledgePurchase(acknowledgePurchaseParams)

                if (ackPurchaseResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val config = AppSettings.Companion.getInstance(this@PremiumPayActivity)
                    // apply() writes the flag asynchronously. The button text on this screen is
                    // not refreshed, only the animation below.
                    config.prefs.edit().putBoolean("premium", true).apply()
                    // Switches to Main explicitly so the Lottie view is touched on the UI thread
                    // whatever dispatcher the caller used.
                    withContext(Dispatchers.Main) {
                        // Inform the user that they have purchased a subscription
                        binding.congrats.visibility = View.VISIBLE
                        binding.congrats.playAnimation()
                    }
                }
            }
        }
    }

    /**
     * Clears all three rings and the crown first, then marks the chosen card. For any value other
     * than 1 to 3, selectedPlan is still stored but no ring stays selected.
     */
    private fun selectPlan(i: Int) {
        selectedPlan = i
        setRingDrawable(binding.pay4MonthRing, R.drawable.ic_selected_no_ring)
        setRingDrawable(binding.pay4YearRing, R.drawable.ic_selected_no_ring)
        setRingDrawable(binding.pay4LifetimeRing, R.drawable.ic_selected_no_ring)
        // Hidden on every call, so the button crown appears only for the lifetime plan and only
        // for non-premium users.
        binding.icBtnCrown.setVisibility(View.GONE)
        when (selectedPlan) {
            1 -> { //3 days free trial
                if (!AppSettings.Companion.getInstance(this).isPremium()) {
                    binding.confirmBtnText.setText(getString(R.string.start_3_days_free_trial_txt))
                }
                setRingDrawable(binding.pay4MonthRing, R.drawable.ic_selected_ring)
            }

            2 -> {
                if (!AppSettings.Companion.getInstance(this).isPremium()) {
                    binding.confirmBtnText.setText(getString(R.string.subscribe_now_txt))
                }
                setRingDrawable(binding.pay4YearRing, R.drawable.ic_selected_ring)
            }

            3 -> {
                if (!AppSettings.Companion.getInstance(this).isPremium()) {
                    binding.confirmBtnText.setText(getString(R.string.go_premium_now_txt))
                    binding.icBtnCrown.setVisibility(View.VISIBLE)
                }
                setRingDrawable(binding.pay4LifetimeRing, R.drawable.ic_selected_ring)
            }
        }
    }

    /**
     * Loads the drawable through ContextCompat, which resolves it with this activity's theme.
     */
    private fun setRingDrawable(radioBtn: ImageView, drawable: Int) {
        radioBtn.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                drawable
            )
        )
    }

}

/**
 * Adding a value here forces a new branch in getProductDetails, because that when is used as an
 * expression and must be exhaustive.
 */
enum class SubscriptionPlan { Month, Year, Lifetime }
