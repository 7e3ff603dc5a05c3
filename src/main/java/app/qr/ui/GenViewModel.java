package app.qr.ui;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.android.gms.internal.ads.vm1;

/**
 * Holds the last generated bitmap for the generate screens; it stays null until set.
 */
public final class GenViewModel extends androidx.lifecycle.b_2 {
    public Bitmap bitmap;

    public GenViewModel(Application application) {
        super(application);
        vm1.i("application", application);
    }
}
