/*
 * Navigates between fragment destinations by reusing a fragment already registered under the
 * destination's id instead of always creating one. navigate builds a single transaction on the
 * fragment manager. First it queues an operation for the current primary navigation fragment. Then
 * it either adds a newly created fragment to the nav host container or queues an operation for the
 * existing one. Finally it passes that fragment to i and hands the transaction to the manager.
 */
package app.billing;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.a_2;
import androidx.fragment.app.i0_2;
import androidx.fragment.app.p0_2;
import androidx.fragment.app.v_2;
import androidx.fragment.app.w0_2;

import kotlin.jvm.internal.Intrinsics;
import com.velnonor.barcode_scanner.R;

import fragmentnav.FragmentDestination;
import fragmentnav.FragmentNavigatorBase;

import navigation.Destination;
import navigation.NavigationOptions;
import navigation.NavigatorName;

// NavController의 Navigator를 커스텀하여 Fragment 상태를 유지하는 Navigator
@NavigatorName("keep_state_fragment")
public final class KeepStateNavigator extends FragmentNavigatorBase {
    public final Context context;
    public final p0_2 fragmentManager;
    /**
     * This is the nav host container id, the same one given to the base constructor. New fragments
     * are added into it.
     */
    public final int containerId;

    public KeepStateNavigator(Context context, p0_2 fragmentManager) {
        super(context, fragmentManager, R.id.nav_host_fragment);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = R.id.nav_host_fragment;
    }

    @Override
    public final Destination navigate(Destination destination, Bundle bundle, NavigationOptions navOptions) {
        FragmentDestination fragmentDestination = (FragmentDestination) destination;
        p0_2 manager = this.fragmentManager;
        // The tag is the destination id as text; for example, id 2131 gives "2131". A destination
        // always maps to the same tag, so a fragment created earlier can be found again.
        String tag = String.valueOf(fragmentDestination.id);

        manager.getClass();
        a_2 transaction = new a_2(manager);
        v_2 currentPrimaryNavigationFragment = manager.w;

        p0_2 transactionManager = transaction.q;
        boolean isDetached = false;
        // With no current primary fragment, nothing is queued for it and isDetached stays false.
        if (currentPrimaryNavigationFragment != null) {
            p0_2 attachedManager = currentPrimaryNavigationFragment.D;
            // The primary fragment must belong to no manager or to this transaction's manager.
            // Otherwise navigation fails with an IllegalStateException.
            if (attachedManager != null && attachedManager != transactionManager) {
                throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + currentPrimaryNavigationFragment.toString() + " is already attached to a FragmentManager.");
            }
            transaction.b(new w0_2(6, currentPrimaryNavigationFragment));
            isDetached = true;
        }

        // The tag lookup decides the branch. Null means this manager holds no fragment for this
        // destination yet.
        v_2 fragment = manager.D(tag);
        if (fragment == null) {
            String className = fragmentDestination.className;
            // A destination without a class name cannot be instantiated, so navigation throws
            // instead of adding nothing.
            if (className == null) {
                throw new IllegalStateException("Fragment class was not set".toString());
            }
            i0_2 factory = manager.F();
            this.context.getClassLoader();
            v_2 instantiate = factory.a(className);
            // The new fragment is added under the tag, so the lookup above finds it on the next
            // visit.
            transaction.e(this.containerId, instantiate, tag, 1);
            fragment = instantiate;
        } else {
            transaction.b(new w0_2(7, fragment));
        }

        transaction.i(fragment);
        transaction.p = true;

        // A transaction that already has g set is rejected with an IllegalStateException before it
        // reaches the manager.
        if (transaction.g) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
        }
        transaction.h = false;

        transactionManager.y(transaction, false);

        // The result depends only on whether a primary fragment existed, not on whether the target
        // was created or reused: null if one existed, the destination otherwise.
        return isDetached ? null : fragmentDestination;
    }
}
