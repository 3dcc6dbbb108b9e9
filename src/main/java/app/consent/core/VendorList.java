package app.consent.core;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Vendors of the consent data, each {id, name, purposes (group ids)}; the vendor list shows one.
 */
public class VendorList extends ArrayList<JSONObject> {

    /** Shows these vendors, in place of the ones shown (clear) or after them. */
    public void refresh(List<JSONObject> vendors, boolean clear) {
        if (clear) {
            clear();
        }
        addAll(vendors);
    }
}
