package androidx.activity.result;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.b1_2;

/** ViewModelProvider(owner): p gets or makes the owner's view model of a class. */
public final class c_2 {
    public final ViewModelProvider provider;

    public c_2(b1_2 owner) {
        this.provider = new ViewModelProvider(owner);
    }

    public <T extends ViewModel> T p(Class<T> modelClass) {
        return provider.get(modelClass);
    }
}
