/*
 * Feeds the multicolor picker grid with one cell per asset path. Each cell shows its asset through
 * Glide and, when tapped, merges it into the QR code via ColorItemClickListener type 0. The owning
 * dialog is kept so the tap can dismiss it.
 */
package app.qr.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import kotlin.jvm.internal.Intrinsics;
import com.velnonor.barcode_scanner.R;

public final class MultiColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MultiColorDialog dialog;
    public final Activity activity;
    public final String[] filePaths;
    public final GenViewModel viewModel;

    public MultiColorAdapter(MultiColorDialog dialog, Activity activity, String[] filePaths) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.dialog = dialog;
        this.activity = activity;
        this.filePaths = filePaths;
        // The activity must be a ViewModelStoreOwner. The provider returns the view model held for
        // that activity, creating it on first use, so other users of the same owner share one
        // instance.
        GenViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(GenViewModel.class);
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        return filePaths.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PreviewViewHolder previewHolder = (PreviewViewHolder) holder;
        // Loads use the application context, so Glide does not tie them to the activity lifecycle.
        Context applicationContext = activity.getApplicationContext();
        RequestManager with = Glide.with(applicationContext);
        Uri uri = Uri.parse("file:///android_asset/" + filePaths[position]);
        RequestBuilder<Drawable> builder = with.as(Drawable.class).load(uri);
        builder.into(previewHolder.imageView);
        // Each bind creates a new listener that carries that bind's position.
        previewHolder.imageView.setOnClickListener(new ColorItemClickListener(this, position, 0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        LayoutInflater from = LayoutInflater.from(context);
        int layout = R.layout.multicolor_item;
        // With attachToRoot false, RecyclerView adds the view itself; the parent is still passed
        // so the item layout's layout params apply.
        View inflate = from.inflate(layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   \u2026olor_item, parent, false)");
        return new PreviewViewHolder(inflate);
    }
}
