package billing;

/**
 * One stored purchase record of the list AppPreferences keeps under bill_list.
 */
public final class BillItem {
}
