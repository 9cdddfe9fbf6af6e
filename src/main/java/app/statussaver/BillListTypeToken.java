/*
 * TypeToken subclass that hands Gson the List of BillItem type for deserialising.
 */
package app.statussaver;

import billing.BillItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BillListTypeToken extends TypeToken<List<BillItem>> {
    public BillListTypeToken() {
    }
}
