/*
 * List prefilled with three product id strings, in a fixed order, on construction.
 */
package app.statussaver;

import java.util.ArrayList;

public final class ProductIdList extends ArrayList<String> {
    public ProductIdList() {
        this.add("welrarel_one_week");
        this.add("welrarel_one_month");
        this.add("welrarel_premium_sub");
    }
}
