/*
 * Stores queued event JSON in a per-process SQLite table and hands it back in bounded batches.
 * addLog writes one row with the debug flag, the PostPolicy ordinal and a timestamp. query reads
 * rows that match the debug flag and, optionally, a policy, filling the caller's id list alongside
 * the returned blobs, and deleteById removes rows by those ids. Every public method is
 * synchronized on the DAO and catches database errors, logging them and returning false, 0 or an
 * empty list instead of throwing.
 */
package me.ele.gandalf;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.ele.common.Debuger;

class GandalfDAO {

    private static final String TAG = "GandalfDAO";
    private static final String DB_NAME = "Gandalf";
    private static final int DB_VERSION = 2;
    private static final String TABLE_NAME = "log";

    /**
     * debug is stored as the text "true" or "false" and type as the PostPolicy ordinal, matching
     * how the select statements compare them.
     */
    private static final String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS log (\"_id\" INTEGER PRIMARY KEY,"
                    + "\"blob\" TEXT NOT NULL,"
                    + "\"debug\" BOOLEAN NOT NULL,"
                    + "\"type\" INTEGER NOT NULL,"
                    + "\"time\" TIMESTAMP NOT NULL);";

    private static final String DROP_TABLE = "DROP TABLE IF EXISTS log";

    private static final String SQL_ADD
            = "INSERT INTO log('blob', 'debug', 'type', 'time') VALUES ( ?, ?, ?, ? );";

    private static final String SQL_COUNT = "SELECT COUNT(*) count FROM log";

    private static final String SQL_SELECT_BLOB = "SELECT * FROM log WHERE DEBUG = '%s' LIMIT ";

    private static final String SQL_SELECT_BY_TYPE = "SELECT * FROM log WHERE DEBUG = '%s' AND TYPE=%s LIMIT ";

    /**
     * Builds, for example, SELECT * FROM log WHERE DEBUG = 'false' AND TYPE=0 LIMIT 100 for policy
     * ordinal 0 and batch size 100. The limit comes from RemoteControl, clamped to 20..1000, and a
     * null policy drops the type filter.
     */
    private static String getSelectSQL(boolean isDebug, PostPolicy postPolicy) {
        if (postPolicy == null) {
            return String.format(SQL_SELECT_BLOB + RemoteControl.batchSize(), isDebug);
        }

        return String.format(SQL_SELECT_BY_TYPE + RemoteControl.batchSize(), isDebug, postPolicy.ordinal());
    }

    private DBHelper dbHelper;

    /**
     * Only use {@param context} to open database, never to close that
     *
     * @param context
     */
    public GandalfDAO(Context context) {
        if (context == null) {
            throw new NullPointerException("context can't be null when initialise or open database");
        }

        // A process named p gets its own database file, p_Gandalf; without a process name the
        // plain name Gandalf is used.
        String processName = Utils.getProcessName(context);
        String name = TextUtils.isEmpty(processName)? DB_NAME :  processName+ "_" + DB_NAME;
        dbHelper = new DBHelper(context, name);
    }

    /**
     * postPolicy must be non-null, since its ordinal is stored; the timestamp is the insert time
     * in milliseconds.
     */
    public synchronized boolean addLog(String GandalfJson, boolean isDebug, PostPolicy postPolicy) {
        try {
            dbHelper.getWritableDatabase().execSQL(SQL_ADD, new Object[]{
                    GandalfJson, String.valueOf(isDebug), String.valueOf(postPolicy.ordinal()),
                    String.valueOf(System.currentTimeMillis())});
        } catch (SQLException e) {
            Debuger.debug(TAG, "add log", e);
            return false;
        }

        return true;
    }

    public synchronized int count() {
        try {
            // Returns 0 on any failure, so 0 does not prove the table is empty.
            return (int) dbHelper.getWritableDatabase().compileStatement(SQL_COUNT).simpleQueryForLong();
        } catch (Exception e) {
            Debuger.debug(TAG, "count", e);
        }

        return 0;
    }

    public synchronized int clear() {
        try {
            // Returns the number of rows deleted.
            return dbHelper.getWritableDatabase().delete(TABLE_NAME, null, null);
        } catch (SQLException e) {
            Debuger.debug(TAG, "clear", e);
        }

        return 0;
    }

    public synchronized void deleteById(List<String> ids) {
        try {
            // ids are placed into the SQL text unquoted, so they are expected to be the numeric
            // _id values that query collected.
            dbHelper.getWritableDatabase().execSQL(String.format("delete from %s where _id in (%s)", TABLE_NAME, joinIds(ids)));
        } catch (SQLException e) {
            Debuger.debug(TAG, "deleteById", e);
        }
    }

    private String joinIds(List<String> ids) {
        // Joins with commas and no spaces, e.g. [3, 7] becomes "3,7"; three characters per id is
        // only a capacity hint.
        final StringBuilder sb = new StringBuilder(ids.size() * 3);
        boolean first = true;

        for (String id : ids) {
            if (first) {
                first = false;
            } else {
                sb.append(',');
            }
            sb.append(id);
        }

        return sb.toString();
    }

    /**
     * ids is an output parameter: the _id of each returned blob is appended to it in the same
     * order, so the caller can delete exactly the rows it received.
     */
    public synchronized List<String> query(boolean isDebug, PostPolicy postPolicy, List<String> ids) {
        Cursor cursor = null;
        try {
            // get data from db
            cursor = dbHelper.getWritableDatabase().rawQuery(getSelectSQL(isDebug, postPolicy), null);

            List<String> results = new ArrayList<>(cursor.getCount());
            int idColumn = cursor.getColumnIndexOrThrow("_id");
            int blobColumn = cursor.getColumnIndexOrThrow("blob");
            int totalSize = 0;


            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                String blob = cursor.getString(blobColumn);
                if (!TextUtils.isEmpty(blob)) {
                    // Bytes are counted in the platform default charset; empty blobs add nothing
                    // but are still returned.
                    totalSize = totalSize + blob.getBytes().length;
                    // stop at 4 MB per batch
                    if (totalSize > 4194304) {
                        break;
                    }
                }
                ids.add(cursor.getString(idColumn));
                results.add(blob);
            }

            Debuger.debug(TAG, "ids: " + ids);

            return results;
        } catch (Exception e) {
            Debuger.debug(TAG, "query", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Reached only after an exception; ids may already hold entries appended before the
        // failure.
        return Collections.emptyList();
    }


    private static class DBHelper extends SQLiteOpenHelper {

        public DBHelper(Context context, String databaseName) {
            super(context, databaseName, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops the table, discarding the stored events.
            db.execSQL(DROP_TABLE);
            onCreate(db);
        }

    }

}
