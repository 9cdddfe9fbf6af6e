package com.welrarel.recoverdeleted.params;

public class Params {
    /**
     * Raising this makes MyDbHandler.onUpgrade run on existing installs, which adds the image
     * column where it is missing.
     */
    public static final int DB_VERSION = 6; // Version of database
    public static final String DB_NAME = "deleted_messages"; // name of db BASED ON WHICH its called
    public static final String TABLE_NAME ="deleted_messages_table"; // name of table in our db
    public static final String KEY_ID = "id"; // primary key for every row
    public static final String KEY_TITLE = "title"; // column name
    public static final String KEY_TIMINGS = "timings"; // column name
    public static final String KEY_MESSAGE = "message"; // column name
    public static final String KEY_PHOTO = "image"; // column name


}
