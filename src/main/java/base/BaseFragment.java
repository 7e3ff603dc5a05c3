package base;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/** The tabs' fragment base: j and n give the context, R requires it, Y starts an activity. */
public abstract class BaseFragment extends Fragment {
    public final Context j() {
        return getContext();
    }

    public final Context n() {
        return getContext();
    }

    public final Context R() {
        return requireContext();
    }

    public final void Y(Intent intent) {
        startActivity(intent);
    }
}
