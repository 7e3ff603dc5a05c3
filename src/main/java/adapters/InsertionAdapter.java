package adapters;

import data.qrfile.QrFile;
import data.qrfile.QrFileDao;
import sqlite.CompiledStatement;
import storage.Database;
import storage.SharedStatement;

/** The insert statement of this_is_table_name; id 0 lets SQLite pick the next id. */
public final class InsertionAdapter extends SharedStatement {

    public InsertionAdapter(QrFileDao dao, Database database, int kind) {
        super(database, kind);
    }

    @Override
    public String createQuery() {
        return "INSERT OR ABORT INTO `this_is_table_name` (`preview`,`dataType`,`itemNo`,`rawResult`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
    }

    @Override
    public void bind(CompiledStatement statement, Object entity) {
        QrFile file = (QrFile) entity;
        statement.bindString(1, file.preview);
        statement.bindLong(2, file.dataType);
        statement.bindLong(3, file.itemNo);
        statement.bindString(4, file.rawResult);
        statement.bindLong(5, file.id);
    }
}
