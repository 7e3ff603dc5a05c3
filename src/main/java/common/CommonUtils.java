package common;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import storage.BoundQuery;
import storage.Database;

/** Room's DBUtil.query. */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static Cursor query(Database database, BoundQuery query) {
        return DBUtil.query(database, query.query, false, null);
    }
}
