/*
 * Wraps one SQLite database, DataRecover, which holds five tables: adsdata, Applock, AppInstall,
 * BackgroundImg and BannerAdd. A caller builds a Database with a Context and calls open(), which
 * makes a DatabaseHelper and takes a writable handle; the caller then uses the table methods and
 * calls close() when done. Any table method called before open() dereferences a null sqLiteDb.
 * DatabaseHelper.onCreate builds all the tables the first time the file is opened. Most query
 * methods return a cursor already moved to its first row, so callers read columns straight away
 * but must check getCount() when a match may be missing. The synchronized insert, update, delete
 * and fetch methods take any table name and a raw where clause.
 */
package com.Fensabex.Browser.musicplayer7741.FiveStar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class Database {

    public static final int NEWS_TABLE_INT = 0;


    /**
     * Every table below lives in this one file, which SQLiteOpenHelper opens by this name.
     */
    public static final String DATABASE_NAME = "DataRecover";
    private static final int DATABASE_VERSION = 1;

    /**
     * Table name used by the ads methods; it must match the name in buildNewAdsTableQuery.
     */
    public static final String AdsData = "adsdata";

    /**
     * Static, so each new Database replaces the context that open() on any instance passes to
     * DatabaseHelper.
     */
    private static Context HCtx = null;

    public SQLiteDatabase sqLiteDb;
    public DatabaseHelper dbHelper;
    /**
     * Set by the DatabaseHelper constructor so that onCreate has a context for its toast.
     */
    static Context ct;


    /**
     * Column order fixes the positional values in insertAdsData: id first, then packageid,
     * packagename, appname, appicon, download, review, share.
     */
    private static String buildNewAdsTableQuery() {
        return "create table adsdata(id INTEGER PRIMARY KEY AUTOINCREMENT, packageid TEXT, packagename TEXT," +
                "appname TEXT, appicon TEXT," +
                "download TEXT," +
                "review TEXT," +
                "share TEXT); ";

    }


    public Database(Context ctx) {
        HCtx = ctx;
    }

    /**
     * Returns this so calls can chain, for example new Database(ctx).open().getLastRecord().
     * getWritableDatabase creates the file and runs onCreate when the file does not yet exist.
     */
    public Database open() throws SQLException {
        dbHelper = new DatabaseHelper(HCtx);
        sqLiteDb = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closing the helper also closes sqLiteDb, so open() must run again before further queries.
     * This throws if open() never ran, because dbHelper is still null.
     */
    public void close() {
        dbHelper.close();
    }


    public void insertAdsData(String Packageid, String Packagename, String Appname, String Appicon, String Download, String Review, String Share) throws SQLException {
        // The leading null lets AUTOINCREMENT pick the id, and the seven placeholders follow the
        // column order of buildNewAdsTableQuery. String.valueOf turns a null argument into the
        // text null, so that text is stored instead of SQL NULL.
        sqLiteDb.execSQL("insert into " + AdsData + " values(null,?,?,?,?,?,?,?);", new Object[]{String.valueOf(Packageid), String.valueOf(Packagename), String.valueOf(Appname), String.valueOf(Appicon), String.valueOf(Download), String.valueOf(Review), String.valueOf(Share)});
    }


    /**
     * Nothing in the schema keeps packagename unique, so the cursor may hold several rows and is
     * left on the first one. With no match, getCount() is 0.
     */
    public Cursor getUniqueRecord(String packagename) throws SQLException {
        Cursor mCursor = sqLiteDb.rawQuery("select * FROM " + AdsData + " where " + DataBaseField.Packagename + "=?", new String[]{String.valueOf(packagename)});
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public Cursor getLastRecord() throws SQLException {
        // AUTOINCREMENT ids only grow, so the highest id is the most recently inserted row. SQLite
        // ignores case in identifiers, so ID matches the id column.
        Cursor mCursor = sqLiteDb.rawQuery("select * FROM " + AdsData + "   ORDER BY ID DESC LIMIT 1", null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public Cursor updateDownload(String packagename, String download) throws SQLException {
        // SQLite matches column names without regard to case, so Download names the download
        // column. Every row with that packagename is changed.
        Cursor mCursor = sqLiteDb.rawQuery("update " + AdsData + " set " + "Download" + " =? where  " + DataBaseField.Packagename + "=?", new String[]{String.valueOf(download), String.valueOf(packagename)});
        // the update statement runs when the cursor is moved
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public Cursor updateReview(String packagename, String review) throws SQLException {
        // Uses the same rawQuery update pattern as updateDownload, writing the review column of
        // every row with that packagename.
        Cursor mCursor = sqLiteDb.rawQuery("update " + AdsData + " set " + "Review" + " =? where  " + DataBaseField.Packagename + "=?", new String[]{String.valueOf(review), String.valueOf(packagename)});
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public Cursor updateShare(String packagename, String share) throws SQLException {
        // Same as updateReview, but writes the share column.
        Cursor mCursor = sqLiteDb.rawQuery("update " + AdsData + " set " + "Share" + " =? where  " + DataBaseField.Packagename + "=?", new String[]{String.valueOf(share), String.valueOf(packagename)});
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }


    /**
     * Insert a record into the database
     */
    public synchronized long insert(String DATABASE_TABLE, ContentValues values) {
        // As SQLiteDatabase.insert does, this returns the new row id, or -1 when the insert fails.
        return sqLiteDb.insert(DATABASE_TABLE, null, values);
    }

    /**
     * Update a record in the database
     */
    public synchronized long update(String DATABASE_TABLE, ContentValues values, String whereClause) {
        // whereClause is used as written with no bound arguments, so any values must be inlined in
        // it, and a null clause updates every row. Returns the number of rows changed.
        return sqLiteDb.update(DATABASE_TABLE, values, whereClause, null);
    }

    /**
     * Delete a record from the database
     */
    public synchronized boolean delete(String DATABASE_TABLE, String whereCause) {
        // True only when at least one row matched whereCause; a null clause removes every row.
        return sqLiteDb.delete(DATABASE_TABLE, whereCause, null) > 0;
    }

    /**
     * Delete all records from the database
     */
    public synchronized boolean deleteall(String DATABASE_TABLE) {
        // A null where clause deletes every row, and on an already empty table this returns false.
        return sqLiteDb.delete(DATABASE_TABLE, null, null) > 0;
    }

    /**
     * Return a Cursor over the records matching the where clause
     *
     * @return Cursor over the matching items
     */
    public synchronized Cursor fetch(String DATABASE_TABLE, String where)
            throws SQLException {
        // Unlike the raw queries in this class, this cursor is not moved and starts before the
        // first row, so callers must call moveToFirst or moveToNext. The null columns argument
        // selects all columns.
        Cursor ret = sqLiteDb.query(DATABASE_TABLE, null, where, null, null,
                null, null);
        return ret;
    }


    /**
     * Return a Cursor over the list of all records in the database
     *
     * @return Cursor over all items, or null if the query fails
     */
    public synchronized Cursor fetchAll(String DATABASE_TABLE) {
        Cursor cursor = null;
        try {
            cursor = sqLiteDb.query(DATABASE_TABLE, null, null, null, null,
                    null, null);
        } catch (Exception e) {
        }
        return cursor;
    }


    public Cursor getPackageList() throws SQLException {
        Cursor mCursor = sqLiteDb.rawQuery("select * FROM Applock", null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public Cursor getPackageListUnique(String packagename, String flag) throws SQLException {
        // Placeholders bind in where-clause order, so flag comes first and packagename second, the
        // reverse of the parameter order.
        Cursor mCursor = sqLiteDb.rawQuery("select * FROM Applock where flag=? and packagename=?", new String[]{String.valueOf(flag), String.valueOf(packagename)});
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public Cursor getPackageListUnique(String flag) throws SQLException {
        Cursor mCursor = sqLiteDb.rawQuery("select * FROM Applock where flag=?", new String[]{String.valueOf(flag)});
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public Cursor getPackageList(String packagename) throws SQLException {
        Cursor mCursor = sqLiteDb.rawQuery("select * FROM Applock where packagename=?", new String[]{String.valueOf(packagename)});
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public Cursor getPackageListFirsttime(String packagename) throws SQLException {
        // Reads AppInstall, not Applock, filtered by packagename.
        Cursor mCursor = sqLiteDb.rawQuery("select * FROM AppInstall where packagename=?", new String[]{String.valueOf(packagename)});
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public void insertAppList(String packagename, String flag, String appname, String appicon) throws SQLException {
        // After the null id, the values follow Applock's columns: packagename, flag, appname,
        // appicon.
        sqLiteDb.execSQL("insert into Applock values(null,?,?,?,?);", new Object[]{String.valueOf(packagename), String.valueOf(flag), String.valueOf(appname), String.valueOf(appicon)});
    }

    public void insertAppInstall(String packagename, String flag) throws SQLException {
        // Adds an AppInstall row with packagename followed by flag.
        sqLiteDb.execSQL("insert into AppInstall values(null,?,?);", new Object[]{String.valueOf(packagename), String.valueOf(flag)});
    }

    /**
     * Differs from delete(table, where): this overload always targets Applock and removes every
     * row for the package.
     */
    public void delete(String packagename) throws SQLException {
        sqLiteDb.execSQL("delete from Applock where packagename=? ", new Object[]{String.valueOf(packagename)});
    }

    public Cursor updateAppList(String packagename, String flag) throws SQLException {
        // Uses the same rawQuery update pattern as updateDownload, setting flag on every Applock
        // row for the package.
        Cursor mCursor = sqLiteDb.rawQuery("update Applock set flag=? where  packagename=?", new String[]{String.valueOf(flag), String.valueOf(packagename)});
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public void insertBackList(String url, String flag, String type) throws SQLException {
        // url is stored in the path column, which getBackList(String) later matches.
        sqLiteDb.execSQL("insert into BackgroundImg values(null,?,?,?);", new Object[]{String.valueOf(url), String.valueOf(flag), String.valueOf(type)});
    }

    public Cursor getBackList() throws SQLException {
        Cursor mCursor = sqLiteDb.rawQuery("select * FROM BackgroundImg", null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public Cursor getBackListoff(String type) throws SQLException {
        // Returns rows of the given type with the newest first.
        Cursor mCursor = sqLiteDb.rawQuery("select * FROM BackgroundImg where type=?  ORDER BY ID DESC ", new String[]{String.valueOf(type)});
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public Cursor getBackFirstimg() throws SQLException {
        // The query has no ORDER BY, so it does not fix which row SQLite returns first.
        Cursor mCursor = sqLiteDb.rawQuery("select * FROM BackgroundImg limit 1", null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public Cursor getBackdecending(int pageno) throws SQLException {
        int offset;
        // page 0 skips the first row
        if (pageno == 0) {
            // 0*10+1 is also 1, so this branch gives the same offset the general formula would.
            offset = 1;
        } else {
            // Later pages start at pageno*10+1. Page 0 covers rows 1-10, leaving row 0 to
            // getBackFirstimg. Page 1 covers rows 11-20 and page 2 rows 21-30.
            offset = pageno * 10 + 1;
        }
        // With no ORDER BY, pages follow SQLite's return order, and a page past the end gives an
        // empty cursor.
        Cursor mCursor = sqLiteDb.rawQuery("select * FROM BackgroundImg  limit 10 offset " + offset, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public Cursor getBackList(String url) throws SQLException {
        Cursor mCursor = sqLiteDb.rawQuery("select * FROM BackgroundImg where path=?", new String[]{String.valueOf(url)});
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public Cursor getSdImg(String flag) throws SQLException {
        Cursor mCursor = sqLiteDb.rawQuery("select * FROM BackgroundImg where flag=?", new String[]{String.valueOf(flag)});
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public void deleteSdImg(String id) throws SQLException {
        // The other rows keep their ids, since AUTOINCREMENT never reuses a deleted id.
        sqLiteDb.execSQL("delete from BackgroundImg where ID=? ", new Object[]{String.valueOf(id)});
    }

    public Cursor getBackLastRecord() throws SQLException {
        // The highest id is the most recently added background.
        Cursor mCursor = sqLiteDb.rawQuery("select * FROM BackgroundImg ORDER BY ID DESC limit 1", null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public void insertBanner(String packagename, String appname, String icon, String desc) throws SQLException {
        // desc is stored in the description column, and the null lets the id autoincrement.
        sqLiteDb.execSQL("insert into BannerAdd values(null,?,?,?,?);", new Object[]{String.valueOf(packagename), String.valueOf(appname), String.valueOf(icon), String.valueOf(desc)});
    }

    public Cursor checkForUniqueRecord(String packagename) throws SQLException {
        // A getCount() above 0 means a BannerAdd row with this package already exists.
        Cursor mCursor = sqLiteDb.rawQuery("select * FROM BannerAdd where packagename=?", new String[]{String.valueOf(packagename)});
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public Cursor getBannerAddData() throws SQLException {
        // RANDOM() reorders the rows on each call, so repeated calls can return different banners.
        // An empty table gives an empty cursor.
        Cursor mCursor = sqLiteDb.rawQuery("select * FROM BannerAdd ORDER BY RANDOM() LIMIT 1", null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }


    /**
     * Holds the schema; Database.open() builds a new helper on every call.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context ctx) {
            // The name and version are fixed, and null selects the default cursor factory.
            super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
            ct = ctx;

        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // One try covers all five statements, so if one fails, the later tables are never
            // created and only the toast reports it.
            try {
                db.execSQL(buildNewAdsTableQuery());
                db.execSQL("create table Applock(id INTEGER PRIMARY KEY AUTOINCREMENT, packagename TEXT, flag TEXT, appname TEXT, appicon TEXT);");
                db.execSQL("create table AppInstall(id INTEGER PRIMARY KEY AUTOINCREMENT, packagename TEXT, flag TEXT);");
                db.execSQL("create table BackgroundImg(id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT, flag TEXT, type TEXT);");
                db.execSQL("create table BannerAdd(id INTEGER PRIMARY KEY AUTOINCREMENT, packagename TEXT, appname TEXT, icon TEXT, description TEXT);");
            } catch (SQLException e) {
                Toast.makeText(ct, "Table not created", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Left empty, so raising DATABASE_VERSION would keep the existing tables unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
