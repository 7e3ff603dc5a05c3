package storage;

import androidx.room.RoomSQLiteQuery;

/** Room's pooled RoomSQLiteQuery. */
public final class BoundQuery {
    public final RoomSQLiteQuery query;

    private BoundQuery(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static BoundQuery acquire(int argumentCount, String sql) {
        return new BoundQuery(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void release() {
        query.release();
    }
}
