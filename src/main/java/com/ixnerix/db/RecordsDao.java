/*
 * Keeps search keywords for one username in a SQLite table, one row per username and keyword pair,
 * which addRecords keeps by updating before it inserts. Reads return keywords newest first, capped
 * by a count; writes then call the optional NotifyDataChanged listener. The database methods are
 * synchronized on the instance, and closeDatabase closes the helper.
 */
package com.ixnerix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** Search history per user name in SQLite, newest first; a keyword searched again moves to the top. */
public class RecordsDao {
    public interface NotifyDataChanged {
        void notifyDataChanged();
    }

    private static final String TABLE = "records";
    private final Helper helper;
    private final String username;
    private NotifyDataChanged notifyDataChanged;

    public RecordsDao(Context context, String username) {
        // The helper is given the application context rather than the context passed in.
        this.helper = new Helper(context.getApplicationContext());
        this.username = username;
    }

    public void setNotifyDataChanged(NotifyDataChanged notifyDataChanged) {
        this.notifyDataChanged = notifyDataChanged;
    }

    public void removeNotifyDataChanged() {
        notifyDataChanged = null;
    }

    private void changed() {
        // Reads the field once into a local, so a removeNotifyDataChanged call between the check
        // and the call cannot lead to a call on null.
        NotifyDataChanged n = notifyDataChanged;
        if (n != null) {
            n.notifyDataChanged();
        }
    }

    public synchronized void addRecords(String keyword) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("time", System.currentTimeMillis());
        // Updating an existing pair's time moves it to the top without a duplicate row; a new row
        // is inserted only when no row matched, e.g. searching shoes twice leaves one row with the
        // later time.
        if (db.update(TABLE, v, "username = ? AND keyword = ?", new String[]{username, keyword}) == 0) {
            v.put("username", username);
            v.put("keyword", keyword);
            db.insert(TABLE, null, v);
        }
        changed();
    }

    public synchronized List<String> getRecordsByNumber(int number) {
        List<String> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"keyword"}, "username = ?",
                new String[]{username}, null, null, "time DESC, id DESC", String.valueOf(number))) {
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
        }
        return list;
    }

    /**
     * Deletes only this username's rows; other users' history is kept.
     */
    public synchronized void deleteUsernameAllRecords() {
        helper.getWritableDatabase().delete(TABLE, "username = ?", new String[]{username});
        changed();
    }

    public synchronized void closeDatabase() {
        helper.close();
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "search_records.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, keyword TEXT, time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
