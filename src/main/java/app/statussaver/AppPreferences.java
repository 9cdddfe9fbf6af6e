/*
 * Process-wide wrapper around one private SharedPreferences file, handed out through getInstance.
 * Strings are read and written by key, and the stored bill list is read back from JSON with Gson.
 */
package app.statussaver;

import android.content.Context;
import android.content.SharedPreferences;

import billing.BillItem;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class AppPreferences {
    public final SharedPreferences preferences;
    public static AppPreferences instance;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("AllInOneDownloader", Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        // The first caller's context opens the file; contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public final List<BillItem> getBillList() {
        final List<BillItem> billList = new ArrayList();
        // A missing key gives null, and then the fresh empty list is returned.
        final String string = this.preferences.getString("bill_list", (String)null);
        if (string != null) {
            final Gson gson = new Gson();
            // The type token keeps BillItem as the element type despite generic erasure.
            final Type type = new BillListTypeToken().getType();
            return (List)gson.fromJson(string, type);
        }
        return (List)billList;
    }

    public final String getPreference(String key) {
        // Missing keys read as the empty string, which is also the value clearLoginData writes.
        return this.preferences.getString(key, "");
    }

    public final void putPreference(String key, String value) {
        this.preferences.edit().putString(key, value).apply();
    }


}
