/*
 * Holds the preview ImageView of one multicolor_item cell, looked up once when the holder is
 * created so binding does no view search. A layout without R.id.preview fails here with
 * NullPointerException.
 */
package app.qr.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.velnonor.barcode_scanner.R;

public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public PreviewViewHolder(View itemView) {
        super(itemView);
        View viewById = itemView.findViewById(R.id.preview);
        Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.preview)");
        this.imageView = (ImageView) viewById;
    }
}
