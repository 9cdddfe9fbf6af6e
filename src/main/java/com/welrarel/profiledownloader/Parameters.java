package com.welrarel.profiledownloader;

public class Parameters {
    public static final int DB_VERSION = 1; // Version of database
    public static final String DB_NAME = "recent_chips"; // name of db BASED ON WHICH its called
    /**
     * RecentDbHandler spells this table name out in its create statement, so
     * renaming it here alone breaks its queries.
     */
    public static final String TABLE_NAME ="recent_chips_table"; // name of table in our db
    public static final String KEY_ID = "id"; // primary key for every row
    public static final String USERNAME = "username"; // column holding the username
}
