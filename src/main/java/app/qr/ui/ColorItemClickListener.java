/*
 * Handles taps on items of two RecyclerView adapters, chosen by type: 0 for MultiColorAdapter
 * cells and any other value for GenerateAdapter rows. A GenerateAdapter tap copies the item into
 * shared AppConstants state and opens either the scan result screen or the input screen, which
 * read that state. A multicolor tap loads the chosen asset image, merges it with the customize
 * screen's QR bitmap and closes the picker dialog.
 */
package app.qr.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.AppConstants;
import qrstyle.BitmapMerger;
import app.generate.GenerateAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.velnonor.barcode_scanner.fragments.generate.CustomizeQrCodeActivity;
import com.velnonor.barcode_scanner.fragments.generate.GenInputTextActivity;
import com.velnonor.barcode_scanner.fragments.scanner.ScannerResultActivity;

import java.io.IOException;
import java.io.InputStream;

public final class ColorItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. The adapter must be of the class that branch casts to, or a
     * ClassCastException is thrown.
     */
    public final int type;
    public final RecyclerView.Adapter<?> adapter;
    /**
     * This is the adapter position captured at bind time, used to index the adapter's list or path
     * array.
     */
    public final int position;

    public ColorItemClickListener(RecyclerView.Adapter<?> adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            default: {
                GenerateAdapter adapter = (GenerateAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                int pos = position;
                AppConstants.currentQrFile = adapter.items.get(pos);
                AppConstants.selectedType = adapter.items.get(pos).itemNo;
                AppConstants.scanText = adapter.items.get(pos).rawResult;
                // Marks the next screen as opened from a saved item; GenerateItemClickListener
                // sets this flag to false for new codes.
                AppConstants.fromHistory = true;
                // This counter is shared with GenInputClickListener, which shows an ad when its
                // own increment lands on a multiple of 5, so taps here shift that schedule.
                AppConstants.clickCount++;
                Intent intent;
                Context ctx;
                // The target screen follows the dataType of the first item, not the tapped one: 0
                // opens the scan result screen and any other value opens the input screen.
                if (adapter.items.get(0).dataType == 0) {
                    ctx = view.getContext();
                    intent = new Intent(view.getContext(), ScannerResultActivity.class);
                } else {
                    ctx = view.getContext();
                    intent = new Intent(view.getContext(), GenInputTextActivity.class);
                }
                ctx.startActivity(intent);
            }
            break;
            case 0: {
                MultiColorAdapter adapter = (MultiColorAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                String[] paths = adapter.filePaths;
                int pos = position;
                String multiColorImagePath = paths[pos];
                GenViewModel viewModel = adapter.viewModel;
                viewModel.getClass();
                // Load the chosen asset image, merge it into the QR bitmap and close the dialog.
                CustomizeQrCodeActivity act = (CustomizeQrCodeActivity) adapter.activity;
                String imagePath = adapter.filePaths[pos];
                Intrinsics.checkNotNullParameter(imagePath, "multiColorImagePath");
                // The adapter's activity must be a CustomizeQrCodeActivity, because the cast above
                // and the assets, bitmap and showQrCode calls all depend on it.
                AssetManager assets = act.getAssets();
                Intrinsics.checkNotNullExpressionValue(assets, "activity.assets");
                Bitmap bitmapImage = null;
                // An unreadable asset is swallowed and leaves bitmapImage null, as does data
                // BitmapFactory cannot decode; either way checkNotNull below throws
                // NullPointerException before the merge.
                try (InputStream is = assets.open(imagePath)) {
                    Intrinsics.checkNotNullExpressionValue(is, "assetManager.open(filePath!!)");
                    bitmapImage = BitmapFactory.decodeStream(is);
                } catch (IOException ignored) {
                }
                // The customize screen must have set qrCodeBitmap before the picker is used; if it
                // has not, this throws before the asset bitmap is checked.
                Bitmap bmp2 = act.qrCodeBitmap;
                if (bmp2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("qrCodeBitmap");
                    throw null;
                }
                Intrinsics.checkNotNull(bitmapImage);
                act.showQrCode(BitmapMerger.merge(bmp2, bitmapImage));
                // This dialog is the MultiColorDialog that created the adapter, so the picker
                // closes once the merged code is shown.
                adapter.dialog.dismiss();
            }
            break;
        }
    }
}
