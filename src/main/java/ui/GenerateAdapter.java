/*
 * Feeds a grid from the parallel label and icon arrays in ScanConstants. getCount and getItem read
 * only the labels array, getView binds the icon and label at the same index, and the item id is
 * the position itself, so the icons array must be at least as long as the labels array.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.scan.ScanConstants;
import com.velnonor.barcode_scanner.R;

/** The Generate grid: one cell per kind, icon and label from ScanConstants; the position is the kind. */
public final class GenerateAdapter extends BaseAdapter {
    private final Context context;

    public GenerateAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return ScanConstants.labels.length;
    }

    @Override
    public Object getItem(int position) {
        return ScanConstants.labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when the grid passes one; otherwise inflates a new cell without
        // attaching it, because the grid adds the returned view itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.generate_grid_item, parent, false);
        ((ImageView) view.findViewById(R.id.genItemIcon)).setImageResource(ScanConstants.icons[position]);
        ((TextView) view.findViewById(R.id.genItemLabel)).setText(ScanConstants.labels[position]);
        return view;
    }
}
