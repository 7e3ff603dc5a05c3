package cursors;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Room's CursorUtil. */
public final class AppConstants {
    private AppConstants() {
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
