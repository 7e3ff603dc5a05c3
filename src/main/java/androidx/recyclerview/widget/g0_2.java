package androidx.recyclerview.widget;

import android.view.ViewGroup;

/** A RecyclerView adapter: a is the row count, d binds a row, e creates a row holder. */
public abstract class g0_2 extends RecyclerView.Adapter<e1_2> {
    public abstract int a();

    public abstract void d(e1_2 holder, int position);

    public abstract e1_2 e(RecyclerView parent, int viewType);

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final void onBindViewHolder(e1_2 holder, int position) {
        d(holder, position);
    }

    @Override
    public final e1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return e((RecyclerView) parent, viewType);
    }
}
