/*
 * Serves every click on the premium screen, with the variant fixed at construction choosing the
 * action. Variants 0 and 1 open the terms or privacy text in a dialog, and 2 to 4 select plans 1
 * to 3. Any other value is the buy action, which passes two checks before starting a purchase on
 * an IO coroutine.
 */
package app.billing;

import android.view.View;

import app.scan.AppSettings;

import android.widget.Toast;
import com.google.android.gms.internal.ads.zl0;
import com.velnonor.barcode_scanner.PremiumPayActivity;
import com.velnonor.barcode_scanner.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import snackbar.SnackbarHelper;

public final class PremiumClickListener implements View.OnClickListener {
    public final int variant;
    public final PremiumPayActivity activity;

    public PremiumClickListener(PremiumPayActivity premiumPayActivity, int i) {
        this.variant = i;
        this.activity = premiumPayActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PremiumPayActivity premiumPayActivity = this.activity;
        switch (this.variant) {
            case 0: {
                // Cases 0 and 1 differ only in the title and message string resources.
                zl0 dialog = new zl0(premiumPayActivity);
                dialog.o(R.string.term_and_conditons);
                dialog.n(R.string.term_and_conditions_details_4_pay);
                dialog.l();
                dialog.q();
                return;
            }
            case 1: {
                zl0 dialog = new zl0(premiumPayActivity);
                dialog.o(R.string.privacy_policy);
                dialog.n(R.string.privacy_policy_details);
                dialog.l();
                dialog.q();
                return;
            }
            // Plan numbers sit one below the variant: 2 selects 1, 3 selects 2 and 4 selects 3.
            // These are the numbers BillingCallback compares selectedPlan with.
            case 2:
                premiumPayActivity.selectPlan(1);
                return;
            case 3:
                premiumPayActivity.selectPlan(2);
                return;
            case 4:
                premiumPayActivity.selectPlan(3);
                return;
            default:
                // Billing readiness is checked first, so a premium user whose billing setup failed
                // sees the snackbar, not the already-premium toast.
                if (!premiumPayActivity.isBillingReady) {
                    SnackbarHelper.make(view, premiumPayActivity.getString(R.string.no_gmail_acc)).show();
                } else if (AppSettings.companion.getInstance(premiumPayActivity).isPremium()) {
                    Toast.makeText(premiumPayActivity, "Congratulations!!!\nYou are already Premium User", Toast.LENGTH_SHORT).show();
                } else {
                    // The purchase starts in a new IO-dispatcher scope, and the click returns
                    // without waiting.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartPurchaseTask(premiumPayActivity, null));
                }
                return;
        }
    }
}
