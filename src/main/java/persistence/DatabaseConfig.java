package persistence;

import android.content.Context;

import androidx.room.DatabaseConfiguration;

import dbhelper.OpenHelper;

/** Room's DatabaseConfiguration with the parts the generated database reads. */
public final class DatabaseConfig {
    public final DatabaseConfiguration configuration;
    public final Context context;
    public final String name;
    public final OpenHelper.Factory factory;

    public DatabaseConfig(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.context = configuration.context;
        this.name = configuration.name;
        this.factory = new OpenHelper.Factory(configuration.sqliteOpenHelperFactory);
    }
}
