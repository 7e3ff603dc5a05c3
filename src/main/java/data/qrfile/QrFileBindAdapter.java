/*
 * Builds the delete and update statements for the scan table and fills their placeholders from a
 * record. The kind chosen at construction selects both the SQL text and the binding layout, so the
 * two always agree: 0 deletes by id, and any other value rewrites every column of the row whose id
 * matches. The write task acquires a statement from this adapter, binds one record and runs it.
 */
package data.qrfile;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class QrFileBindAdapter extends EntityDeletionOrUpdateAdapter<QrFile> {
    /**
     * 0 selects the delete statement; any other value selects the update.
     */
    public final int kind;

    public QrFileBindAdapter(RoomDatabase database,int kind) {
        super(database);
        this.kind =kind;
    }

    public void bindEntity(SupportSQLiteStatement statement, QrFile file) {

        switch (kind){
            case 0:{
                // The delete has a single placeholder, the id in its WHERE clause.
                statement.bindLong(1, file.id);
                break;
            }
            default:{

                if (file.preview == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, file.preview);
                }
                statement.bindLong(2, file.dataType);
                statement.bindLong(3, file.itemNo);
                if (file.rawResult == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, file.rawResult);
                }
                // Placeholder 5 sets the id column and 6 is the WHERE match; both take the same
                // id, so the update never moves a row to a new id.
                statement.bindLong(5, file.id);
                statement.bindLong(6, file.id);



                break;
            }
        }
    }

    @Override
    public String createQuery() {
        switch (kind){
            case 0:
                return "DELETE FROM `this_is_table_name` WHERE `id` = ?";
            default:
                // OR ABORT makes a constraint failure abort this statement and undo its changes.
                return "UPDATE OR ABORT `this_is_table_name` SET `preview` = ?,`dataType` = ?,`itemNo` = ?,`rawResult` = ?,`id` = ? WHERE `id` = ?";


        }
    }

    @Override
    public void bind(SupportSQLiteStatement query, QrFile file) {

        switch (kind){

            case 0: {
                bindEntity(query, file);

                break;
            }
            default: {
                bindEntity(query, file);

                break;
            }
        }
    }
}
