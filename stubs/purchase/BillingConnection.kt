// Compiled name of the Play Billing stand-in's client (BillingClient.newBuilder(context)
// .enablePendingPurchases().setListener(listener).build()); Play Billing is not served here.
package purchase

import android.content.Context
import callbacks.SetupCallback

class BillingConnection(enablePendingPurchases: Boolean, context: Context, listener: SetupCallback) :
    billingclient.BillingConnection(context, listener)
