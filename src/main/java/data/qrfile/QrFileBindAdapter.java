package data.qrfile;

import sqlite.CompiledStatement;
import storage.Database;
import storage.SharedStatement;

/**
 * Kind 0 binds a delete by id, any other kind binds a full-row update by id.
 */
public final class QrFileBindAdapter extends SharedStatement {
    public final int kind;

    public QrFileBindAdapter(Database database,int kind) {
        super(database, 0);
        this.kind =kind;
    }

    public void bindEntity(CompiledStatement statement, QrFile file) {

        switch (kind){
            case 0:{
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
                // Parameter 5 is the new id and 6 the id in WHERE; both take file.id, so an update
                // never moves a row to another id.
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
                // With OR ABORT a constraint failure throws and undoes only this statement.
                return "UPDATE OR ABORT `this_is_table_name` SET `preview` = ?,`dataType` = ?,`itemNo` = ?,`rawResult` = ?,`id` = ? WHERE `id` = ?";


        }
    }

    @Override
    public void bind(CompiledStatement query, Object file) {

        switch (kind){

            case 0: {
                bindEntity(query, (QrFile) file);

                break;
            }
            default: {
                bindEntity(query, (QrFile) file);

                break;
            }
        }
    }
}
