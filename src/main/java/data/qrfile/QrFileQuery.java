/*
 * Runs one prepared SELECT over the scan table and turns every returned row into a QrFile, serving
 * as the Callable behind the DAO's LiveData lists. Each refresh calls call(), which opens a cursor
 * on the DAO's RoomDatabase, maps the rows and closes the cursor. The same prepared statement is
 * reused across calls and is released only when this object is finalized. The kind value records
 * which list the query serves, but all three branches run the same mapping code.
 */
package data.qrfile;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QrFileQuery implements Callable {
    /**
     * Reused on every run and released only in finalize.
     */
    public final RoomSQLiteQuery statement;
    /**
     * Only its database field is read, so it must be a kind-0 DAO whose database is a
     * RoomDatabase.
     */
    public final QrFileDao dao;
    /**
     * 0, 1 or 2 as passed by the DAO; any value other than 0 and 1 takes the default branch.
     */
    public final int kind;

    public QrFileQuery(QrFileDao dao, final RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement =statement;
    }


    public ArrayList<QrFile> queryFiles() {
        ArrayList<QrFile> result;
        switch (kind){
            case 0: {
                // False asks Room not to copy the cursor into memory first, and the null signal
                // means the query cannot be cancelled.
                final Cursor cursor = DBUtil.query((RoomDatabase) dao.database, statement, false, null);
                try {
                    // Columns are found by name, not by fixed position, so SELECT * still maps
                    // correctly if column order changes; a missing column throws instead of
                    // reading the wrong data.
                    final int preview = CursorUtil.getColumnIndexOrThrow(cursor, "preview");
                    final int dataType = CursorUtil.getColumnIndexOrThrow(cursor, "dataType");
                    final int itemNo = CursorUtil.getColumnIndexOrThrow(cursor, "itemNo");
                    final int rawResult = CursorUtil.getColumnIndexOrThrow(cursor, "rawResult");
                    final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Sized to the row count up front; an empty result gives an empty list, never
                    // null.
                    result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The constructor takes dataType and itemNo before the two text values,
                        // unlike the table's column order.
                        final QrFile record = new QrFile(cursor.getInt(dataType), cursor.getInt(itemNo), cursor.isNull(preview) ? null : cursor.getString(preview), cursor.isNull(rawResult) ? null : cursor.getString(rawResult));
                        // id is not a constructor argument, so it is set here; without this every
                        // record would keep id 0 and later deletes or updates by id would target
                        // the wrong row.
                        record.id = cursor.getInt(id);
                        result.add(record);
                    }
                } finally {
                    // Closed in finally so a failed column lookup or read still releases the
                    // cursor.
                    cursor.close();
                }
                break;
            }
            case 1: {
                final Cursor cursor = DBUtil.query((RoomDatabase) dao.database, statement, false, null);
                try {
                    final int preview = CursorUtil.getColumnIndexOrThrow(cursor, "preview");
                    final int dataType = CursorUtil.getColumnIndexOrThrow(cursor, "dataType");
                    final int itemNo = CursorUtil.getColumnIndexOrThrow(cursor, "itemNo");
                    final int rawResult = CursorUtil.getColumnIndexOrThrow(cursor, "rawResult");
                    final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final QrFile record = new QrFile(cursor.getInt(dataType), cursor.getInt(itemNo), cursor.isNull(preview) ? null : cursor.getString(preview), cursor.isNull(rawResult) ? null : cursor.getString(rawResult));
                        record.id = cursor.getInt(id);
                        result.add(record);
                    }
                } finally {
                    cursor.close();
                }
                break;
            }
            default: {
                final Cursor cursor = DBUtil.query((RoomDatabase) dao.database, statement, false, null);
                try {
                    final int preview = CursorUtil.getColumnIndexOrThrow(cursor, "preview");
                    final int dataType = CursorUtil.getColumnIndexOrThrow(cursor, "dataType");
                    final int itemNo = CursorUtil.getColumnIndexOrThrow(cursor, "itemNo");
                    final int rawResult = CursorUtil.getColumnIndexOrThrow(cursor, "rawResult");
                    final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final QrFile record = new QrFile(cursor.getInt(dataType), cursor.getInt(itemNo), cursor.isNull(preview) ? null : cursor.getString(preview), cursor.isNull(rawResult) ? null : cursor.getString(rawResult));
                        record.id = cursor.getInt(id);
                        result.add(record);
                    }
                } finally {
                    cursor.close();
                }
                break;
            }
        }



        // Rows keep the statement's ORDER BY, newest id first for every query the DAO builds.
        return result;
    }

    /**
     * Called by the LiveData on each refresh; every kind returns a new list from queryFiles.
     */
    public Object call() {
        switch (kind){
            case 0:{             return queryFiles();

            }case 1:{             return queryFiles();

            }
            default:{             return queryFiles();

            }
        }
    }

    /**
     * Returns the statement to RoomSQLiteQuery's shared pool; since this runs on garbage
     * collection, when the release happens is not predictable.
     */
    public void finalize() {
        switch (kind){
            case 0:{             statement.release();
                break;
            }case 1:{             statement.release();
                break;
            }
            default:{             statement.release();
                break;
            }
        }
    }
}
