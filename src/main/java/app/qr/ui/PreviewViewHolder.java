package app.qr.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.e1_2;

import com.google.android.gms.internal.ads.vm1;
import com.velnonor.barcode_scanner.R;

/**
 * Row holder for one multi-color preview image.
 */
public final class PreviewViewHolder extends e1_2 {
    public final ImageView imageView;

    public PreviewViewHolder(View itemView) {
        super(itemView);
        // The row layout must contain a view with id preview that is an ImageView.
        View viewById = itemView.findViewById(R.id.preview);
        vm1.h("view.findViewById(R.id.preview)", viewById);
        this.imageView = (ImageView) viewById;
    }
}
