/*
 * Mutable holder pairing a name and id with a JSON groups array, which starts null.
 */
package app.sdk.model;

import org.json.JSONArray;

public class DomainRecord {

    public String name;
    public JSONArray groups = null;
    public String id;
}
