/*
 * Performs one write of a QrFile, chosen by kind: 0 inserts through the DAO's insertion adapter, 1
 * deletes through the delete adapter, and any other value updates through the update adapter. The
 * DAO hands an instance to Room's coroutine executor, which calls call(); call() runs
 * executeWrite. Each branch wraps its work in a database transaction so that a write that throws
 * is rolled back.
 */
package data.qrfile;

import kotlin.Unit;
import adapters.InsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class QrFileWriteTask implements Callable {

    public final QrFile qrFile;
    public final QrFileDao dao;
    /**
     * 0 insert, 1 delete, any other value update; each must match the adapter that its branch
     * casts from the DAO.
     */
    public final int kind;


    public QrFileWriteTask(QrFileDao dao, final QrFile qrFile,int kind) {
        this.kind = kind;
        this.dao = dao;
        this.qrFile = qrFile;
    }

    public Unit executeWrite() {
        Unit instance ;
        switch (kind){
            case 0: {
                instance = Unit.INSTANCE;
                // Assumes a kind-0 DAO, whose database field is the RoomDatabase.
                final Object database = dao.database;
                ((RoomDatabase) database).beginTransaction();
                // setTransactionSuccessful is reached only if the insert returns normally;
                // endTransaction in finally then commits, or rolls back if the insert threw, and
                // the exception still propagates.
                try {
                    ((InsertionAdapter) dao.allFiles).insert(qrFile);
                    ((RoomDatabase) database).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) database).endTransaction();
                }
                break;
            }case 1: {
                instance = Unit.INSTANCE;
                final Object database = dao.database;
                RoomDatabase db = (RoomDatabase) database;
                db.beginTransaction();
                try {
                    final QrFileBindAdapter adapter = (QrFileBindAdapter) dao.typeZeroFiles;
                    // The adapter's prepared statement is shared, so it is handed back by release
                    // in finally even if binding or execution throws.
                    final SupportSQLiteStatement statement = adapter.acquire();
                    try {
                        adapter.bind(statement, qrFile);
                        // The count of affected rows is not checked: a record whose id matches no
                        // row deletes nothing and raises no error.
                        statement.executeUpdateDelete();
                    } finally {
                        adapter.release(statement);
                    }
                    ((RoomDatabase) database).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) database).endTransaction();
                }
                break;
            }default: {
                instance = Unit.INSTANCE;
                final Object database = dao.database;
                RoomDatabase db = (RoomDatabase) database;
                db.beginTransaction();
                try {
                    // typeOneFiles holds the update adapter, which binds all five columns plus the
                    // id for the WHERE clause.
                    final QrFileBindAdapter adapter = (QrFileBindAdapter) dao.typeOneFiles;
                    final SupportSQLiteStatement statement = adapter.acquire();
                    try {
                        adapter.bind(statement, qrFile);
                        // As with delete, an update that matches no row changes nothing and raises
                        // no error.
                        statement.executeUpdateDelete();
                    } finally {
                        adapter.release(statement);
                    }
                    ((RoomDatabase) database).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) database).endTransaction();
                }
                break;
            }
        }


        return instance;
    }

    /**
     * The result of executeWrite is dropped; callers always get Unit.INSTANCE.
     */
    public Object call() {
        final int i = kind;
        switch (i){
            case 0: {executeWrite();
                break;
            }case 1: {executeWrite();
                break;
            }
            default: {executeWrite();
                break;
            }
        }


      return  Unit.INSTANCE;
    }
}
