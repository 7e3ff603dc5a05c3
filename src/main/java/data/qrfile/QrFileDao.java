/*
 * Gives access to the scan table in one of two modes chosen by the constructor. Built over a
 * RoomDatabase, it runs inserts, deletes and updates as QrFileWriteTask jobs through Room's
 * coroutine executor, and builds LiveData lists backed by QrFileQuery. Built over another DAO, it
 * forwards writes to that DAO and serves LiveData lists it created once at construction. Writes
 * and lists share the same table, so a write invalidates the table and refreshes any observed
 * list.
 */
package data.qrfile;

import androidx.lifecycle.LiveData;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import adapters.InsertionAdapter;

public final class QrFileDao {

    // With kind 0 these hold the database and its insert, delete and update adapters;
    // with kind 1 they hold the wrapped DAO and its live queries.
    public final Object database;
    public final Object allFiles;
    public final Object typeOneFiles ;
    public final Object typeZeroFiles ;
    /**
     * 0 when built over a RoomDatabase, 1 when built over another DAO; every method switches on
     * it.
     */
    public final int kind ;

    public QrFileDao(final RoomDatabase database) {
        kind = 0;
        this.database = database;
        this.allFiles = new InsertionAdapter(this, database, 7);
         this.typeZeroFiles = new QrFileBindAdapter(database,0);
         this.typeOneFiles = new QrFileBindAdapter(database,1);
    }

    public Object insert(QrFile qrFile, Continuation<Object> continuation) {
        final int i = kind;
        switch (i) {
            case 0: {
                // The true flag runs the task inside a transaction; the returned value may be the
                // coroutine suspension marker.
                return CoroutinesRoom.execute((RoomDatabase)database, true, new QrFileWriteTask(this,qrFile,0), continuation);
            }

            default: {
                final Object result = ((QrFileDao) database).insert(qrFile, continuation);
                // A finished result is collapsed to Unit.INSTANCE, but the suspension marker is
                // passed through unchanged so the caller's coroutine still sees that the call
                // suspended.
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            }

        }

    }

    public Object delete(QrFile qrFile, Continuation<Object> continuation) {

        final int i = kind;
        switch (i) {
            case 0: {
                // Task kind 1 uses the delete adapter held in typeZeroFiles.
                return CoroutinesRoom.execute((RoomDatabase)database, true, new QrFileWriteTask(this,qrFile,1), continuation);
            }

            default: {
                final Object result = ((QrFileDao) database).delete(qrFile, continuation);
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            }

        }
    }

    public Object update(QrFile qrFile, Continuation<Object> continuation) {

        final int i = kind;
        switch (i) {
            case 0: {
                // Task kind 2 uses the update adapter held in typeOneFiles.
                return CoroutinesRoom.execute((RoomDatabase)database, true, new QrFileWriteTask(this,qrFile,2), continuation);
            }

            default: {
                final Object result = ((QrFileDao) database).update(qrFile, continuation);
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            }

        }
    }
    /**
     * The wrapped DAO must be of kind 0: its database field is cast to RoomDatabase below, and its
     * getters must build queries instead of returning stored fields.
     */
    public QrFileDao(QrFileDao instance) {
        kind = 1;
        Intrinsics.checkNotNullParameter(instance, "qrFileDao");
        this.database = instance;
       // The second argument is the number of bind placeholders, and these queries have none.
       RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM this_is_table_name ORDER BY id DESC", 0);
       // The LiveData reruns query kind 1 against the wrapped DAO's database whenever the named
       // table is invalidated while it is observed.
       this.allFiles = ((RoomDatabase) instance.database).getInvalidationTracker().createLiveData(new String[] {"this_is_table_name"}, new QrFileQuery(instance,statement, 1));
       // Taken once here, so every getter call on this wrapper returns the same LiveData
       // instances.
       this.typeZeroFiles = instance.getTypeZeroFiles();
       this.typeOneFiles = instance.getTypeOneFiles();
    }


    /**
     * Kind 0 builds a new LiveData and a new query on every call; kind 1 returns the one cached by
     * the constructor.
     */
    public LiveData getTypeZeroFiles() {
        final int i = kind;
        switch (i) {
            case 0: {
                final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM this_is_table_name WHERE dataType=0 ORDER BY id DESC", 0);
                return ((RoomDatabase) this.database).getInvalidationTracker().createLiveData(new String[] {"this_is_table_name"}, new QrFileQuery(this, statement,0));
            }

            default:
                return (LiveData) typeZeroFiles;
        }

    }

    public LiveData getTypeOneFiles() {
        final int i = kind;
        switch (i) {
            case 0: {
                final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM this_is_table_name WHERE dataType=1 ORDER BY id DESC", 0);
                // Query kind 2 serves the dataType=1 list, since kinds 0 and 1 are used by the
                // type-0 and all-rows lists.
                return ((RoomDatabase) this.database).getInvalidationTracker().createLiveData(new String[] {"this_is_table_name"}, new QrFileQuery(this, statement,2));
            }

            default:
                return (LiveData) typeOneFiles;    }


    }
}
