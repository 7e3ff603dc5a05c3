/*
 * Declares the Room database that exposes QrFileDao. The accessor in Companion lazily builds one
 * shared instance, stored in a file named history.
 */
package com.velnonor.barcode_scanner.data.room_db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import data.qrfile.QrFileDao;

public abstract class HistoryDatabase extends RoomDatabase {

    public static final Accessor Companion = new Accessor();

    public static volatile HistoryDatabase instance;

    public abstract QrFileDao historyDao();

    /** getInstance gives the one "history" database of the process. */
    public static final class Accessor {
        public HistoryDatabase getInstance(Context context) {
            // The volatile field is read once without locking and again inside the lock, so
            // concurrent first callers build only one database.
            HistoryDatabase database = instance;
            if (database == null) {
                synchronized (this) {
                    database = instance;
                    if (database == null) {
                        // Using the application context keeps the singleton from holding the
                        // caller's activity.
                        database = Room.databaseBuilder(context.getApplicationContext(), HistoryDatabase.class, "history").build();
                        instance = database;
                    }
                }
            }
            return database;
        }
    }
}
