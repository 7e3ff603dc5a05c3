/*
 * Binds one QrFile into Room's insert statement for the history table. Room compiles createQuery
 * once and calls bind for each entity it inserts.
 */
package adapters;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import data.qrfile.QrFile;
import data.qrfile.QrFileDao;

/** The insert statement of this_is_table_name; id 0 lets SQLite pick the next id. */
public final class InsertionAdapter extends EntityInsertionAdapter<QrFile> {

    public InsertionAdapter(QrFileDao dao, RoomDatabase database, int kind) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif turns an id of 0 into NULL, so the AUTOINCREMENT key assigns a fresh id. OR ABORT
        // makes an insert with an existing id fail.
        return "INSERT OR ABORT INTO `this_is_table_name` (`preview`,`dataType`,`itemNo`,`rawResult`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, QrFile file) {
        statement.bindString(1, file.preview);
        statement.bindLong(2, file.dataType);
        statement.bindLong(3, file.itemNo);
        statement.bindString(4, file.rawResult);
        // Indexes 1 to 5 follow the column list in createQuery, so id goes last to meet the nullif
        // placeholder.
        statement.bindLong(5, file.id);
    }
}
