// Small replacement of the ActiveAndroid library for this project's build:
// holds the app's one SQLite database and its transactions.
package com.external.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class ActiveAndroid {
    private static final String DATABASE_NAME = "iu.db";

    private static SQLiteDatabase database;

    private ActiveAndroid() {
    }

    /** Opens (creating if needed) the app's database; tables are created when a model class is first used. */
    public static synchronized void initialize(Context context) {
        String path = context.getDatabasePath(DATABASE_NAME).getPath();
        if (database != null && database.isOpen() && path.equals(database.getPath()))
            return;
        if (database != null && database.isOpen())
            database.close();
        database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        TableInfo.forgetCreatedTables();
    }

    /** The open database; used by Model and the query classes. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null)
            throw new IllegalStateException("ActiveAndroid.initialize(Context) has not been called");
        return database;
    }

    /** Transactions nest as SQLiteDatabase transactions do. */
    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }
}
