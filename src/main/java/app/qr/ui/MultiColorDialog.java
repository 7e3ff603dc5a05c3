/*
 * A titleless dialog with two layouts chosen by mode. Mode 0 shows the multicolor image grid built
 * from ScanConstants.imagePaths, and any other mode shows the language list, whose English row is
 * wired to ClickHandler action 5. The activity passed in serves as the grid's context and as the
 * view model owner for MultiColorAdapter.
 */
package app.qr.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickHandler;
import app.scan.ScanConstants;
import kotlin.jvm.internal.Intrinsics;
import com.velnonor.barcode_scanner.R;

public final class MultiColorDialog extends Dialog {
    public static final int $stable = 0;
    /**
     * This field is read only in onCreate, where MULTI_COLOR_MODE selects the grid.
     */
    public final int mode;

    public MultiColorDialog(FragmentActivity activity, int mode) {
        super(activity);
        this.activity = activity;
        this.mode = mode;
    }

    public final Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        switch (mode) {
            case MULTI_COLOR_MODE: {
                super.onCreate(savedInstanceState);
                // The feature must be requested before setContentView.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(R.layout.multicolor_dialog);
                View view = findViewById(R.id.recyclerMultiColorList);
                Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.recyclerMultiColorList)");
                RecyclerView recyclerView = (RecyclerView) view;
                // Item changes do not resize the RecyclerView, so it can skip a full relayout when
                // the adapter changes.
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
                String[] imagePaths = ScanConstants.imagePaths;
                Activity activity = this.activity;
                // Passing this lets a tapped cell dismiss the dialog.
                MultiColorAdapter adapter = new MultiColorAdapter(this, activity, imagePaths);
                recyclerView.setAdapter(adapter);
            }
            break;
            default: {
                super.onCreate(savedInstanceState);
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(R.layout.lang_list_dialog);
                // The english view must be a TextView, or the cast below throws
                // ClassCastException.
                View engView = findViewById(R.id.english);
                ((TextView) engView).setOnClickListener(new ClickHandler(5, this));
            }
            break;
        }
    }

    public static final int MULTI_COLOR_MODE = 0;
}
