/*
 * Drives MainActivity to the generate screen through its bottom bar and checks that the grid
 * offers sixteen cells, each matching the label and icon at the same index in ScanConstants. It
 * then taps one cell and builds the form activity from the intent that tap started. AppConstants
 * statics are first set as if a history item were open, so the test can see that a fresh pick from
 * the grid clears them.
 */
package com.velnonor.barcode_scanner.fragments.generate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.AppConstants;
import app.scan.ScanConstants;
import com.velnonor.barcode_scanner.MainActivity;
import com.velnonor.barcode_scanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GenerateFragmentTest {
    @Test
    public void gridShowsSixteenKindsAndATapOpensAnEmptyForm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBottomBar().setSelectedItemId(R.id.generateFragment);
        // Run the fragment navigation posted by setSelectedItemId before the title and grid are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Generate", main.getTitleView().getText().toString());
        GridView grid = main.findViewById(R.id.genGrid);
        assertEquals(16, grid.getAdapter().getCount());
        for (int i = 0; i < 16; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(ScanConstants.labels[i], ((TextView) cell.findViewById(R.id.genItemLabel)).getText().toString());
            // The drawable shadow records the resource id it was inflated from, so each icon can
            // be matched to ScanConstants.icons without comparing pixels.
            assertEquals(ScanConstants.icons[i].intValue(), shadowOf(((ImageView) cell.findViewById(R.id.genItemIcon)).getDrawable()).getCreatedFromResId());
        }
        // After the tap these must come back as fromHistory false and scanText null, so the form
        // starts empty instead of showing "old".
        AppConstants.fromHistory = true;
        AppConstants.scanText = "old";
        // Index 4 is the kind whose form shows the wifiType control, and selectedType must become
        // 4.
        grid.performItemClick(null, 4, 4);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GenInputTextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Integer.valueOf(4), AppConstants.selectedType);
        assertFalse(AppConstants.fromHistory);
        assertNull(AppConstants.scanText);
        GenInputTextActivity form = Robolectric.buildActivity(GenInputTextActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, form.findViewById(R.id.wifiType).getVisibility());
        assertEquals("", ((EditText) form.findViewById(R.id.ET1)).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.QRImageCard).getVisibility());
    }
}
