/*
 * Room open-helper delegate for the history database. It creates or drops its single table and
 * passes open events on to the database implementation. The version goes to the superclass for
 * Room's schema-version check.
 */
package delegate;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.velnonor.barcode_scanner.data.room_db.HistoryDatabase_Impl;

/** The history database's schema: the one table this_is_table_name. */
public final class SchemaDelegate extends RoomOpenHelper.Delegate {
    private final HistoryDatabase_Impl database;

    public SchemaDelegate(HistoryDatabase_Impl database, int version, int kind) {
        super(version);
        this.database = database;
    }

    @Override
    protected void createAllTables(SupportSQLiteDatabase db) {
        // dataType and itemNo are NOT NULL, while preview and rawResult may be NULL. The column
        // names match the INSERT in InsertionAdapter.
        db.execSQL("CREATE TABLE IF NOT EXISTS `this_is_table_name` (`preview` TEXT, `dataType` INTEGER NOT NULL, `itemNo` INTEGER NOT NULL, `rawResult` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    }

    @Override
    protected void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `this_is_table_name`");
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    protected void onOpen(SupportSQLiteDatabase db) {
        // onOpened lets the database implementation finish its own open handling. onCreate stays
        // empty because createAllTables already builds the table.
        database.onOpened(db);
    }
}
