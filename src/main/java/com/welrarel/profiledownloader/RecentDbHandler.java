/*
 * Keeps a list of usernames in a local SQLite table with an auto-numbered id column and a username
 * text column. addUsername inserts without checking for an existing row, so CheckIsDataAlreadyInDB
 * has to be called first to keep a name from being stored twice. getRecentChips reads back the
 * five newest names, and deleteChip and deleteAll remove rows.
 */
package com.welrarel.profiledownloader;

import static com.welrarel.profiledownloader.Parameters.*;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RecentDbHandler extends SQLiteOpenHelper {

    public String TAG = "RecentDbHandler";
    /**
     * INTEGER PRIMARY KEY makes id an alias of SQLite's rowid, so each insert gets a rising id
     * that getRecentChips orders on.
     */
    public String create = "CREATE TABLE recent_chips_table("+
            KEY_ID + " INTEGER PRIMARY KEY,"+
            USERNAME + " TEXT"+")";
    public RecentDbHandler( Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public boolean CheckIsDataAlreadyInDB(RecentChip recentChip) {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT * FROM " +TABLE_NAME + " WHERE " +
                USERNAME+ " = ?";
        // String.valueOf turns a null username into the text "null", so the lookup never matches a
        // NULL column value.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(recentChip.getUsername())});
        if(cursor.getCount() <= 0){
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    public void addUsername( RecentChip recentChip){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(USERNAME, recentChip.getUsername());
        // The table has no uniqueness rule on username, so repeated calls add duplicate rows.
        db.insert(TABLE_NAME, null, values);
    }

    public void deleteAll()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM "+TABLE_NAME);
        db.close();
    }

    public void deleteChip(RecentChip recentChip)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM "+TABLE_NAME + " WHERE "+USERNAME + "=?",
                new Object[]{String.valueOf(recentChip.getUsername())});
        db.close();
    }

    public List<RecentChip> getRecentChips() {
        List<RecentChip> usernamesList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Newest first by id, capped at five: with ids 1 to 7 stored, the result holds ids 7, 6,
        // 5, 4, 3.
        String selectQuery = "SELECT " + USERNAME + " FROM " + TABLE_NAME + " ORDER BY " + KEY_ID + " DESC LIMIT 5";

        Log.d(TAG,selectQuery);

        // try-with-resources closes the cursor, and on an exception the list keeps the rows read
        // before it.
        try (Cursor cursor = db.rawQuery(selectQuery, null)) {
            if (cursor.moveToFirst()) {
                do {
                    RecentChip recentChip = new RecentChip();
                    recentChip.setUsername(cursor.getString(0));
                    usernamesList.add(recentChip);
                } while (cursor.moveToNext());
            }
        }catch (Exception e)
        {

            e.printStackTrace();
            Log.d("TAG","Something went wrong in RecentDbHandler");

        }
        db.close();

        return usernamesList;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
       sqLiteDatabase.execSQL(create);
       Log.d(TAG,"Table created successfully");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Only logs, so a higher DB_VERSION leaves the existing table and rows unchanged.
        Log.d(TAG,"On upgrade called");
    }
}
