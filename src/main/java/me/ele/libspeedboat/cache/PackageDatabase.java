package me.ele.libspeedboat.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import me.ele.libspeedboat.model.PackageInfo;

/**
 *  数据库实现
 */

public class PackageDatabase implements PackageDao {

    private static final String DB_NAME = "OfflinePkg";
    private static final String TABLE_NAME = "offline_pkg";
    private static final int DB_VERSION = 1;

    private static PackageDatabase instance;
    private volatile SQLiteOpenHelper dbHelper;

    private PackageDatabase(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    public static PackageDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (PackageDatabase.class) {
                if (instance == null) {
                    instance = new PackageDatabase(context);
                }
            }
        }
        return instance;
    }

    @Override
    public List<PackageInfo> getAllPackages() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db == null)
            return null;

        List<PackageInfo> list = new ArrayList<>(10);
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, null);
        while (cursor.moveToNext()) {
            PackageInfo packageInfo = fromCursor(cursor);
            if (packageInfo != null) {
                list.add(packageInfo);
            }
        }
        cursor.close();
        return list;
    }

    @Override
    public PackageInfo getPackageByName(String name) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db == null || TextUtils.isEmpty(name)) {
           return null;
        }
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where name = ?",
                new String[] { name });
        PackageInfo packageInfo = null;
        if (cursor.moveToNext()) {
            packageInfo = fromCursor(cursor);
        }
        cursor.close();
        return packageInfo;
    }

    @Override
    public boolean savePackage(PackageInfo packageInfo) throws PackageIOException {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db == null || packageInfo == null) {
            return false;
        }

        try {
            ContentValues values = toContentValues(packageInfo);
            db.beginTransaction();
            boolean insertResult = db.replaceOrThrow(TABLE_NAME, null, values) != -1;
            if (!insertResult)
                throw new PackageIOException();
            db.setTransactionSuccessful();
            return true;
        } catch (Throwable throwable) {
            throw new PackageIOException(throwable);
        } finally {
            try {
                if (db != null)
                    db.endTransaction();
            } catch (Exception e) {
                throw new PackageIOException(e);
            }
        }
    }

    @Override
    public boolean deletePackage(PackageInfo packageInfo) {
        try {
            return savePackage(packageInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int countPackages() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db == null)
            return 0;
        return db.delete(TABLE_NAME, null, null);
    }

    @Override
    public int updatePackage(PackageInfo packageInfo) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db == null || packageInfo == null)
            return 0;
        String sql = "name = ?";
        String[] args = new String[] { packageInfo.pluginId };
        return db.delete(TABLE_NAME, sql, args);
    }

    @Override
    public boolean saveAllPackages(List<PackageInfo> packages) throws PackageIOException {
        if (packages == null) {
            return false;
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db == null) {
            return false;
        }

        try {
            db.beginTransaction();
            for (PackageInfo packageInfo : packages) {
                ContentValues values = toContentValues(packageInfo);
                boolean insertResult = db.replaceOrThrow(TABLE_NAME, null, values) != -1;
                if (!insertResult)
                    throw new PackageIOException();
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Throwable throwable) {
            throw new PackageIOException(throwable);
        } finally {
            try {
                if (db != null)
                    db.endTransaction();
            } catch (Exception e) {
                throw new PackageIOException(e);
            }
        }
    }

    @Override
    public boolean deleteAllPackages(List<PackageInfo> packages) {
        try {
            return saveAllPackages(packages);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private ContentValues toContentValues(PackageInfo packageInfo) {
        ContentValues values = new ContentValues();
        values.put("name", packageInfo.pluginId);
        values.put("version", packageInfo.version);
        values.put("md5", packageInfo.md5);
        int enable = packageInfo.enabled? 1 : 0;
        values.put("enable", enable);
        return values;
    }

    private PackageInfo fromCursor(Cursor cursor) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.pluginId = cursor.getString(0);
        packageInfo.version = cursor.getString(1);
        packageInfo.md5 = cursor.getString(2);
        packageInfo.enabled = cursor.getInt(3) != 0;
        return packageInfo;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String createTable = "create table " + TABLE_NAME + " (name TEXT PRIMARY KEY NOT NULL, version text NOT NULL, md5 text, enable integer)";
            db.execSQL(createTable);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            //ignore
        }
    }

}
