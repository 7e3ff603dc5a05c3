package storage;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

/** Room's RoomDatabase with its invalidation tracker as a field. */
public abstract class Database extends RoomDatabase {
    public final InvalidationTracker invalidationTracker = getInvalidationTracker();
}
