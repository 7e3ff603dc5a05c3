/*
 * Binds history QrFile rows into RecyclerView items: each row gets its kind's icon and label from
 * the ScanConstants tables, plus the stored preview. HistoryListFragment replaces items as a whole
 * and then notifies. Taps pass this adapter and the row position to ColorItemClickListener. A long
 * press deletes through the shared view model and offers an undo that re-inserts the same QrFile
 * object.
 */
package app.generate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.velnonor.barcode_scanner.R;

import java.util.ArrayList;
import java.util.List;

import app.qr.ui.ColorItemClickListener;
import app.scan.ScanConstants;
import data.qrfile.QrFile;
import history.HistoryScanAndGenViewModel;

/** History rows: kind icon, label and preview; tap reopens, long press deletes with a 2 s undo. */
public final class GenerateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and reassigned from outside without being copied, so whoever swaps it must call a
     * notify method afterwards.
     */
    public List<QrFile> items = new ArrayList<>();
    public final HistoryScanAndGenViewModel viewModel;

    public GenerateAdapter(HistoryScanAndGenViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous ViewHolder is enough because each bind looks its views up by id rather than
        // caching them in the holder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QrFile file = items.get(position);
        // Scans whose kind was not recognised are shown as text.
        int kind = file.itemNo >= 0 && file.itemNo < ScanConstants.icons.length ? file.itemNo : 0;
        View row = holder.itemView;
        ((ImageView) row.findViewById(R.id.historyIcon)).setImageResource(ScanConstants.icons[kind]);
        ((TextView) row.findViewById(R.id.historyLabel)).setText(ScanConstants.labels[kind]);
        ((TextView) row.findViewById(R.id.historyPreview)).setText(file.preview);
        row.setOnClickListener(new ColorItemClickListener(this, position, 1));
        row.setOnLongClickListener(view -> {
            // file is the captured row object, so undo inserts it again with its non-zero id, and
            // the row comes back under its old primary key.
            viewModel.delete(file);
            // The snackbar stays for 2000 ms. Once it hides, undo is gone and the delete stands.
            Snackbar.make(view, R.string.history_deleted, 2000)
                    .setAction(R.string.history_undo, undo -> viewModel.insert(file))
                    .show();
            // Returning true consumes the long press, so the row's click listener does not also
            // fire.
            return true;
        });
    }
}
