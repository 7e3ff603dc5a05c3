// Compiled names of the Play Billing stand-in's classes (stubs/com/android/billingclient/api), which is
// not served here.
package u2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import n9.m_2

typealias b_2 = BillingClient

/** QueryProductDetailsParams' builder: a() sets the product list. */
class s : QueryProductDetailsParams() {
    fun a(list: List<QueryProductDetailsParams.Product>) { productList = list }
}

/** QueryProductDetailsParams built from s. */
class u_2(builder: s) : QueryProductDetailsParams(builder.productList)

/** ProductDetailsResult. */
class p_2(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

/** Completes the deferred with the product details answer. */
class d_2(private val deferred: m_2<p_2>) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        deferred.complete(p_2(billingResult, productDetailsList))
    }
}
