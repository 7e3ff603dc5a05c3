package encoder;

import android.content.Context;

import androidx.room.Room;

import com.velnonor.barcode_scanner.data.room_db.HistoryDatabase;

/** HistoryDatabase's companion: getInstance gives the one "history" database of the process. */
public final class BarcodeEncoder {
    public final int kind;

    public BarcodeEncoder(int kind, int flags) {
        this.kind = kind;
    }

    public HistoryDatabase getInstance(Context context) {
        HistoryDatabase database = HistoryDatabase.instance;
        if (database == null) {
            synchronized (this) {
                database = HistoryDatabase.instance;
                if (database == null) {
                    database = Room.databaseBuilder(context.getApplicationContext(), HistoryDatabase.class, "history").build();
                    HistoryDatabase.instance = database;
                }
            }
        }
        return database;
    }
}
