/*
 * Holds the generated bitmap as an AndroidViewModel; save and share read it and throw
 * NullPointerException while it is null.
 */
package app.qr.ui;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.lifecycle.AndroidViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class GenViewModel extends AndroidViewModel {
    public Bitmap bitmap;

    public GenViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }
}
