/*
 * Starts a new code from the generate list. It clears the shared AppConstants fields a history
 * item may have left, stores the tapped position as the code type and opens the input screen.
 */
package app.qr.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.AppConstants;
import kotlin.jvm.internal.Intrinsics;
import com.velnonor.barcode_scanner.fragments.generate.GenInputTextActivity;
import com.velnonor.barcode_scanner.fragments.generate.GenerateFragment;

public final class GenerateItemClickListener implements AdapterView.OnItemClickListener {
    public final GenerateFragment fragment;

    public GenerateItemClickListener(GenerateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        GenerateFragment owner = fragment;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        AppConstants.fromHistory = false;
        AppConstants.scanText = null;
        AppConstants.selectedPreview = null;
        // The list position serves as the type code, so position 15 stores 15, which the
        // customization button refuses.
        AppConstants.selectedType = Integer.valueOf(position);
        AppConstants.fromHistory = false;
        AppConstants.scanText = null;
        AppConstants.selectedPreview = null;
        Intent intent = new Intent(owner.getContext(), GenInputTextActivity.class);
        owner.startActivity(intent);
    }
}
