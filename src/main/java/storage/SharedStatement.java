package storage;

import androidx.room.SharedSQLiteStatement;

import sqlite.CompiledStatement;

/** Room's SharedSQLiteStatement (one compiled statement reused) with an entity bind and insert. */
public abstract class SharedStatement {
    private final SharedSQLiteStatement shared;

    public SharedStatement(Database database, int flags) {
        shared = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return SharedStatement.this.createQuery();
            }
        };
    }

    public abstract String createQuery();

    public abstract void bind(CompiledStatement statement, Object entity);

    public CompiledStatement acquire() {
        return new CompiledStatement(shared.acquire());
    }

    public void release(CompiledStatement statement) {
        shared.release(statement.statement);
    }

    public void insert(Object entity) {
        CompiledStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
