package androidx.recyclerview.widget;

import android.view.View;

/** A RecyclerView row holder. */
public class e1_2 extends RecyclerView.ViewHolder {
    public e1_2(View itemView) {
        super(itemView);
    }
}
