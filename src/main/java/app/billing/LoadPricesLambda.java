/*
 * Fills the premium screen's price labels from two product query results, one for subscriptions
 * and one for one-time products. For the monthly and yearly products it shows the local price plus
 * a larger reference price scaled by a fixed ratio. For the lifetime product it shows the one-time
 * price. Prices arrive in micros and are divided by one million. The body never suspends, so
 * invoke runs it to the end at once, and the activity's binding must already be set.
 */
package app.billing;

import billingclient.OneTimeOffer;
import billingclient.PricingPhase;
import billingclient.ProductInfo;
import billingclient.ProductQueryResult;
import billingclient.SubscriptionOffer;

import kotlin.jvm.internal.Intrinsics;
import com.velnonor.barcode_scanner.PremiumPayActivity;

import continuation.ContinuationHandle;
import kotlin.ResultKt;
import kotlin.Unit;
import databinding.PremiumPayBinding;
import functions.TwoArgFunction;
import suspend.SuspendLambdaBase;
import util.CurrencySymbols;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import coroutines.Scope;

public final class LoadPricesLambda extends SuspendLambdaBase implements TwoArgFunction {
    public final PremiumPayActivity activity;
    /**
     * One-time product result, read after subscriptions. Only the lifetime id is used from it.
     */
    public final ProductQueryResult inAppProducts;
    /**
     * Subscription result, read first. A null product list skips the whole subscription pass.
     */
    public final ProductQueryResult subscriptions;

    public LoadPricesLambda(ProductQueryResult subscriptionResult, ProductQueryResult inAppResult, PremiumPayActivity premiumPayActivity, ContinuationHandle continuation) {
        super(continuation);
        this.subscriptions = subscriptionResult;
        this.inAppProducts = inAppResult;
        this.activity = premiumPayActivity;
    }

    @Override // functions.TwoArgFunction
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh copy bound to the given completion and runs its body synchronously,
        // returning Unit rather than a suspension marker.
        LoadPricesLambda loadPricesLambda = (LoadPricesLambda) create((Scope) scope, (ContinuationHandle) completion);
        Unit unit = Unit.INSTANCE;
        loadPricesLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // suspend.SuspendCore
    public final ContinuationHandle create(Object value, ContinuationHandle continuation) {
        // Copies the three captured values into a new instance tied to the given continuation.
        return new LoadPricesLambda(this.subscriptions, this.inAppProducts, this.activity, continuation);
    }

    @Override // suspend.SuspendCore
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown before any label is written.
        ResultKt.throwOnFailure(result);
        List list = this.subscriptions.products;
        PremiumPayActivity premiumPayActivity = this.activity;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ProductInfo product = (ProductInfo) it.next();
                List offers = product.subscriptionOffers;
                // Only the first offer and its first pricing phase are read. A product with null
                // offers fails the not-null check, and an empty list throws on get(0).
                SubscriptionOffer offer = offers == null ? null : (SubscriptionOffer) offers.get(0);
                Intrinsics.checkNotNull(offer);
                long j = ((PricingPhase) ((List) offer.pricing.phases).get(0)).priceMicros;
                List offers2 = product.subscriptionOffers;
                SubscriptionOffer offer2 = offers2 == null ? null : (SubscriptionOffer) offers2.get(0);
                Intrinsics.checkNotNull(offer2);
                String str = ((PricingPhase) ((List) offer2.pricing.phases).get(0)).currencyCode;
                Intrinsics.checkNotNullExpressionValue(str, "product.subscriptionOffe\u2026List[0].priceCurrencyCode");
                String str2 = product.productId;
                // Products other than monthly and yearly are skipped without error.
                if (Intrinsics.areEqual(str2, "com.velnonor.barcode_scanner.monthly_pack")) {
                    // Converts micros to units: 4990000 micros gives 4.99.
                    double d = j / 1000000.0d;
                    String symbol = CurrencySymbols.symbolFor(str);
                    // reference price scaled from the local monthly price
                    String formatted = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(d / 1.99d * 2.99d)}, 1));
                    Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
                    PremiumPayBinding premiumPayBinding = premiumPayActivity.binding;
                    if (premiumPayBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Each product writes both of its labels, and the binding is null-checked
                    // before each write.
                    premiumPayBinding.monthlyOriginalPrice.setText(symbol + formatted);
                    PremiumPayBinding premiumPayBinding2 = premiumPayActivity.binding;
                    if (premiumPayBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The actual price is plain double-to-string, not formatted. For example, 5.0
                    // prints as 5.0 rather than 5.00, unlike the reference price.
                    premiumPayBinding2.monthlyPrice.setText(symbol + d);
                } else if (Intrinsics.areEqual(str2, "com.velnonor.barcode_scanner.yearly_pack")) {
                    double d3 = j / 1000000.0d;
                    String yearlySymbol = CurrencySymbols.symbolFor(str);
                    // reference price scaled from the local yearly price
                    String formatted2 = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(d3 / 14.99d * 35.88d)}, 1));
                    Intrinsics.checkNotNullExpressionValue(formatted2, "format(format, *args)");
                    PremiumPayBinding premiumPayBinding3 = premiumPayActivity.binding;
                    if (premiumPayBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    premiumPayBinding3.yearlyOriginalPrice.setText(yearlySymbol + formatted2);
                    PremiumPayBinding premiumPayBinding4 = premiumPayActivity.binding;
                    if (premiumPayBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    premiumPayBinding4.yearlyPrice.setText(yearlySymbol + d3);
                }
            }
        }
        List list4 = this.inAppProducts.products;
        if (list4 != null) {
            Iterator it2 = list4.iterator();
            while (it2.hasNext()) {
                ProductInfo product2 = (ProductInfo) it2.next();
                if (Intrinsics.areEqual(product2.productId, "com.velnonor.barcode_scanner.lifetime_pack")) {
                    OneTimeOffer priceOffer = product2.oneTimeOffer();
                    // With no one-time offer, the price falls back to 1 micro, which displays as
                    // 1.0E-6 after division.
                    long j2 = priceOffer != null ? priceOffer.priceMicros : 1L;
                    OneTimeOffer currencyOffer = product2.oneTimeOffer();
                    String currencyCode;
                    if (currencyOffer == null || (currencyCode = currencyOffer.currencyCode) == null) {
                        // A missing offer or a null currency code becomes an empty string before
                        // the symbol lookup.
                        currencyCode = "";
                    }
                    double d5 = j2 / 1000000.0d;
                    // Also plain double-to-string: 2999000 micros shows 2.999 with no rounding.
                    String str3 = CurrencySymbols.symbolFor(currencyCode) + d5;
                    PremiumPayBinding premiumPayBinding5 = premiumPayActivity.binding;
                    if (premiumPayBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    premiumPayBinding5.lifetimePrice.setText(str3);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
