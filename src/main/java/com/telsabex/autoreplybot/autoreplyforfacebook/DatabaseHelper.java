package com.telsabex.autoreplybot.autoreplyforfacebook;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Prepares a prebuilt SQLite database shipped in the assets. The constructor fixes the static
 * dbPath, copyDatabase copies the asset there when no openable file exists, and openDatabase then
 * opens it read-only. onCreate and onUpgrade create nothing, so the tables come only from the
 * copied file. The column and table name fields hold the schema names for code that queries the WA
 * table.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * The same name is used for the asset to read and for the file written under dbPath.
     */
    private static String DB_NAME = "AutoRespondeWA";
    /**
     * Static and empty until a DatabaseHelper is constructed; databaseExists and copyDatabase
     * build their file paths from it.
     */
    private static String dbPath = "";
    String contactNameColumn = "contactname";
    final Context context;
    String delayColumn = "delay";
    String enabledColumn = "onoff";
    String idColumn = "id";
    String ignoreContactColumn = "fignorcontact";
    String latitudeColumn = "lat";
    String longitudeColumn = "lng";
    String matchTypeColumn = "matchtype";
    private SQLiteDatabase myDataBase;
    String receivedMessageColumn = "recmsg";
    String sendMessageColumn = "sendmsg";
    String specificContactColumn = "fspeccontact";
    String tableName = "WA";

    /**
     * Creates no tables; a database made through this helper alone stays empty until copyDatabase
     * overwrites the file.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
        // For a data directory /data/data/pkg this gives /data/data/pkg/databases/, where
        // SQLiteOpenHelper keeps its files.
        DatabaseHelper.dbPath = context.getApplicationInfo().dataDir + "/databases/";
        Log.e("Path of Db :", dbPath);
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Write-ahead logging can only be turned off through this call on API 16 and up, so older
        // devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            db.disableWriteAheadLogging();
        }
    }

    /**
     * Does nothing when the file already opens. Otherwise getReadableDatabase runs first, so the
     * databases directory and file exist before the stream overwrites the file in 1024-byte
     * chunks.
     */
    public final void copyDatabase() throws IOException {
        if (!databaseExists()) {
            getReadableDatabase();
            try {
                Log.i("Database", "New database is being copied to device!");
                byte[] buffer = new byte[1024];
                try {
                    InputStream open = this.context.getAssets().open(DB_NAME);
                    FileOutputStream fileOutputStream = new FileOutputStream(dbPath + DB_NAME);
                    // A failed read or write ends the copy; it is not logged as copied
                    while (true) {
                        try {
                            while (true) {
                                int read = open.read(buffer);
                                // InputStream.read returns -1 at the end of the asset, so the test
                                // <= 0 ends the loop.
                                if (read <= 0) {
                                    break;
                                }
                                fileOutputStream.write(buffer, 0, read);
                            }
                            fileOutputStream.close();
                            fileOutputStream.flush();
                            open.close();
                            Log.i("Database", "New database has been copied to device!");
                            return;
                        } catch (IOException e) {
                            throw e;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception ex) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Counts the database as present only if the file opens read-only; the handle is closed at
     * once, and only its nullness is used.
     */
    private static boolean databaseExists() {
        SQLiteDatabase sQLiteDatabase = null;
        try {
            // Opened read-only, a missing or corrupt file throws and counts as absent.
            sQLiteDatabase = SQLiteDatabase.openDatabase(dbPath + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        }
        if (sQLiteDatabase != null) {
            sQLiteDatabase.close();
        }
        return sQLiteDatabase != null;
    }

    /**
     * Any failure is swallowed and leaves myDataBase as it was, which is null if no open has ever
     * succeeded.
     */
    public final void openDatabase() {
        try {
            this.myDataBase = SQLiteDatabase.openDatabase(dbPath + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
        } catch (Exception e) {
        }
    }
}
