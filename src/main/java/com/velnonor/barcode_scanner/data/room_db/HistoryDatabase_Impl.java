/*
 * Room's concrete HistoryDatabase, which Room.databaseBuilder finds through its _Impl name.
 * createOpenHelper wraps a SchemaDelegate and the schema hashes in a RoomOpenHelper and lets the
 * configured factory build the SQLite helper. The invalidation tracker watches the same single
 * table that clearAllTables empties. historyDao creates one QrFileDao on first use and returns
 * that same object on later calls.
 */
package com.velnonor.barcode_scanner.data.room_db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import delegate.SchemaDelegate;

import data.qrfile.QrFileDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HistoryDatabase_Impl extends HistoryDatabase {

    public static final int DEFAULT_FLAGS = 0;

    public volatile QrFileDao dao;

    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "this_is_table_name");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper checks the identity hash stored in the database against these strings
        // when it opens the database.
        RoomOpenHelper callback = new RoomOpenHelper(config, new SchemaDelegate(this, 1, 1), "4a1003a48af2a593daed904e23e0f8cc", "16a9d6aa3811aedd45f41661f9604cfa");
        // The name comes from DatabaseConfiguration, which HistoryDatabase's builder set to
        // history.
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        Map typeConvertersMap = new HashMap();
        // QrFileDao is registered with an empty list of required type converters.
        typeConvertersMap.put(QrFileDao.class, Collections.emptyList());
        return typeConvertersMap;
    }

    @Override
    public void clearAllTables() {
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `this_is_table_name`");
    }

    /** What Room's generated onOpen does: keep the open database and start tracking changes. */
    public void onOpened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public final QrFileDao historyDao() {
        QrFileDao dao;
        // The unlocked read is the fast path; the repeated null check under the lock keeps two
        // threads from each creating a DAO.
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            if (this.dao == null) {
                this.dao = new QrFileDao(this);
            }
            dao = this.dao;
        }
        return dao;
    }
}
