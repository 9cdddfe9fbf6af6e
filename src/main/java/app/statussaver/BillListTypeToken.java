package app.statussaver;

import billing.BillItem;
import reflection.GenericTypeHolder;

import java.util.List;

/**
 * Supplies the List<BillItem> Type that getBillList passes to Gson.
 */
class BillListTypeToken extends GenericTypeHolder<List<BillItem>> {
    public BillListTypeToken() {
    }
}
