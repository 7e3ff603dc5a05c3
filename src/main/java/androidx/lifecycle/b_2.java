package androidx.lifecycle;

import android.app.Application;

/** A view model that knows the application (AndroidViewModel). */
public class b_2 extends AndroidViewModel {
    public b_2(Application application) {
        super(application);
    }
}
