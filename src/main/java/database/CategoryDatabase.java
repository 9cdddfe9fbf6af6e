/*
 * Uses a prebuilt SQLite file as the database instead of letting the helper create one.
 * copyDatabase writes the asset to dbPath, and openDatabase then opens that file directly into the
 * database field. The copy must come before the open, because opening a missing file read-write
 * without the create flag throws.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the hashtag database odb.sqlite (tables categorie and tags), which ships in the assets and
 * is copied into the databases folder, dbPath, on first use.
 */
public class CategoryDatabase extends SQLiteOpenHelper {
    public static final String NAME = "odb.sqlite";
    /**
     * Static and rewritten by every constructor; it ends with a slash so NAME can be appended.
     */
    public static String dbPath;
    public SQLiteDatabase database;

    public CategoryDatabase(Context context) {
        super(context, NAME, null, 1);
        this.context = context;
        dbPath = context.getDatabasePath(NAME).getParent() + "/";
    }

    private final Context context;

    public void openDatabase() {
        database = SQLiteDatabase.openDatabase(dbPath + NAME, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Copies assets/odb.sqlite to dbPath in 1024-byte chunks; false when that fails.
     */
    public boolean copyDatabase() {
        try (InputStream inputStream = context.getAssets().open(NAME)) {
            // mkdirs creates the databases folder if it is not there yet, before the file is
            // opened for writing.
            new File(dbPath).mkdirs();
            OutputStream outputStream = new FileOutputStream(dbPath + NAME);
            byte[] buff = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop; the last chunk may be
            // shorter than 1024 bytes, hence the length argument.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
