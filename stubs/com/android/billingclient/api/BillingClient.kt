// Stand-in for the Google Play Billing library (com.android.billingclient), which is not served here:
// only the members the app calls. It answers as for an unpaid user: setup OK, no purchases, no
// product details. Only a test's own call hands it product details (products) or delivers a
// purchase (deliver).
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

open class BillingClient(val context: Context, private val listener: PurchasesUpdatedListener?) {
    object BillingResponseCode { const val OK = 0 }
    object ProductType { const val SUBS = "subs"; const val INAPP = "inapp" }

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun enablePendingPurchases() = this
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        /**
         * This build() checks nothing. The Play Billing builder throws when no listener is set.
         */
        fun build() = BillingClient(context, listener)
    }

    init { last = this }

    /**
     * Setup finishes at once with OK on the calling thread. Play Billing binds to the Play service
     * and answers asynchronously.
     */
    fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(BillingResult())

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(BillingResult(), products.filter { p -> params.productList.any { it.productId == p.productId } })

    /** queryProductDetailsAsync under its compiled name. */
    fun a(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) = queryProductDetailsAsync(params, listener)

    /** No store UI here: the flow is only recorded; nothing is bought unless a test delivers it. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) = BillingResult().also { launched = params }

    /**
     * This ignores productType and returns every delivered purchase. Play Billing returns only the
     * purchases of the type asked for.
     */
    fun queryPurchasesAsync(productType: String, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(BillingResult(), purchases.toList())

    companion object {
        @JvmStatic fun newBuilder(context: Context) = Builder(context)

        // Test hooks.
        @JvmField var products = listOf<ProductDetails>()
        @JvmField val purchases = mutableListOf<Purchase>()
        @JvmField var launched: BillingFlowParams? = null
        private var last: BillingClient? = null
        @JvmStatic fun deliver(purchase: Purchase) {
            purchases += purchase
            last?.listener?.onPurchasesUpdated(BillingResult(), listOf(purchase))
        }
    }
}

/**
 * This marks matching purchases as acknowledged at once, without contacting Play.
 */
suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    BillingClient.purchases.filter { it.purchaseToken == params.purchaseToken }.forEach { it.isAcknowledged = true }
    return BillingResult()
}

open class BillingResult(val responseCode: Int = BillingClient.BillingResponseCode.OK)

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener { fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) }
fun interface ProductDetailsResponseListener { fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) }
fun interface PurchasesResponseListener { fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) }

class Purchase(val purchaseToken: String, val purchaseState: Int = PurchaseState.PURCHASED, var isAcknowledged: Boolean = false) {
    object PurchaseState { const val PURCHASED = 1 }
}

class ProductDetails(
    val productId: String,
    val productType: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? = null,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails? = null
) {
    class SubscriptionOfferDetails(val basePlanId: String, val offerToken: String, val pricingPhases: PricingPhases)
    class PricingPhases(val pricingPhaseList: List<PricingPhase>)
    class PricingPhase(val formattedPrice: String, val priceAmountMicros: Long)
    class OneTimePurchaseOfferDetails(val formattedPrice: String)
}

open class QueryProductDetailsParams(var productList: List<Product> = emptyList()) {
    class Product(val productId: String, val productType: String)
}

class BillingFlowParams(val productDetailsParamsList: List<ProductDetailsParams>) {
    class Builder {
        private var list = listOf<ProductDetailsParams>()
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { this.list = list }
        fun setIsOfferPersonalized(personalized: Boolean) = this
        fun build() = BillingFlowParams(list)
    }

    class ProductDetailsParams(val productDetails: ProductDetails?, val offerToken: String?) {
        class Builder {
            private var details: ProductDetails? = null
            private var token: String? = null
            fun setProductDetails(details: ProductDetails) = apply { this.details = details }
            fun setOfferToken(token: String) = apply { this.token = token }
            fun build() = ProductDetailsParams(details, token)
        }

        companion object { @JvmStatic fun newBuilder() = Builder() }
    }

    companion object { @JvmStatic fun newBuilder() = Builder() }
}

class AcknowledgePurchaseParams(val purchaseToken: String) {
    class Builder {
        private var token = ""
        fun setPurchaseToken(token: String) = apply { this.token = token }
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object { @JvmStatic fun newBuilder() = Builder() }
}
