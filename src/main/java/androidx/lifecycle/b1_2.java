package androidx.lifecycle;

/** An owner of view models (ViewModelStoreOwner). */
public interface b1_2 extends ViewModelStoreOwner {
}
