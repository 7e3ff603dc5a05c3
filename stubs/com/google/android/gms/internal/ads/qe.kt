// Compiled name of the Play Billing stand-in's QueryProductDetailsParams.Product builder (k product id,
// l product type, a() build); Play Billing is not served here.
package com.google.android.gms.internal.ads

import com.android.billingclient.api.QueryProductDetailsParams

class qe(variant: Int) {
    var k = ""
    var l = ""
    fun a() = QueryProductDetailsParams.Product(k, l)
}
