/*
 * Stores captured messages in one SQLite table, where each row holds a title, a timing, the
 * message text and an image as bytes. addUserMessages appends a row per message. getUniqueTitles
 * collapses the rows into one per title for a list of conversations, and getUniqueMessages returns
 * every row for one title. onUpgrade adds the image column to tables created before it existed.
 */
package com.welrarel.recoverdeleted.data;

import static com.welrarel.recoverdeleted.params.Params.*;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.welrarel.recoverdeleted.model.Messages;

import java.util.ArrayList;
import java.util.List;

public class MyDbHandler extends SQLiteOpenHelper {


    /**
     * FLOAT gives timings REAL affinity. Text that reads as a number is stored as a real and comes
     * back from getString in SQLite's text form of that real, and other text is kept as is.
     */
    public String create = "CREATE TABLE " + TABLE_NAME + "(" +
            KEY_ID + " INTEGER PRIMARY KEY," +
            KEY_TITLE + " TEXT," +
            KEY_TIMINGS + " FLOAT," +
            KEY_MESSAGE + " TEXT," +
            KEY_PHOTO + " BLOB " + ")";


    public MyDbHandler(Context context) {
        super(context, DB_NAME, null, DB_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        sqLiteDatabase.execSQL(create);
        Log.d("Table Status", "Table created successfully"); // msg to log
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Every version rise runs this one step, whatever the old version was; a table that
        // already has the image column keeps it.
        Cursor columns = sqLiteDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " LIMIT 0", null);
        // LIMIT 0 fetches no rows but still reports the column names, and getColumnIndex returns
        // -1 when the image column is absent.
        boolean hasPhoto = columns.getColumnIndex(KEY_PHOTO) >= 0;
        columns.close();
        if(newVersion>oldVersion && !hasPhoto)
        {
            // Rows that already exist get NULL in the new image column.
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN "+KEY_PHOTO + " BLOB ");
        }
    }


    /**
     * The insert does not check for duplicates, so capturing the same message twice stores two
     * rows.
     */
    public void addUserMessages( Messages messages) {


        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, messages.getTitle());
        values.put(KEY_TIMINGS, messages.getTimings());
        values.put(KEY_MESSAGE, messages.getMessage());
        values.put(KEY_PHOTO, messages.getImage());

        db.insert(TABLE_NAME, null, values);

        Log.d("UserMessage","Successfully inserted");

    }

    public void deleteAll()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM "+TABLE_NAME);
        db.close();
    }

    public List<Messages> getUniqueTitles() {
        List<Messages> messagesList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // GROUP BY title gives one row per distinct title, and all NULL titles form a single
        // group. The message and image are bare columns, so the query does not fix which row of
        // the group supplies them.
        String selectQuery = "SELECT "+ KEY_TITLE +"," + KEY_PHOTO +"," + KEY_MESSAGE + " FROM " + TABLE_NAME+" GROUP BY "+KEY_TITLE;

        try (Cursor cursor = db.rawQuery(selectQuery, null)) {
            if (cursor.moveToFirst()) {
                do {
                    Messages messages = new Messages();
                    messages.setTitle(cursor.getString(0));
                    // getBlob returns null for rows that have no image, such as rows that existed
                    // before the column was added.
                    messages.setImage(cursor.getBlob(1));
                    messages.setMessage(cursor.getString(2));

                    messagesList.add(messages);
                } while (cursor.moveToNext());
            }
        }catch (Exception e)
        {
            e.printStackTrace();
            Log.d("AntiDelete Home","Something went wrong on Delete Message Home screen");
        }
        db.close();

        return messagesList;
    }

    public List<Messages> getUniqueMessages(String title) {
        List<Messages> messagesList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The query has no ORDER BY, so the order of the messages is whatever SQLite returns.
        String selectQuery = "SELECT "+ KEY_MESSAGE +","+ KEY_TIMINGS + ","+KEY_PHOTO+ " FROM " + TABLE_NAME + " WHERE "+KEY_TITLE+"=?";

        // A null title becomes the text "null", so it never matches rows whose title is NULL.
        try (Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(title)})) {
            if (cursor.moveToFirst()) {
                do {
                    Messages messages = new Messages();
                    messages.setMessage(cursor.getString(0));
                    messages.setTimings(cursor.getString(1));
                    messages.setImage(cursor.getBlob(2));

                    messagesList.add(messages);
                } while (cursor.moveToNext());
            }
        }catch (Exception e)
        {
            e.printStackTrace();
            Log.d("AntiDelete Msg","Something went wrong on Delete Message- Message Screen");
        }
        db.close();

        return messagesList;
    }
    }
