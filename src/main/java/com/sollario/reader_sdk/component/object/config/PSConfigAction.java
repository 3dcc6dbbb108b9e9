/*
 * Names an action and carries a map of named arguments, with a copy method that duplicates the
 * map.
 */
package com.sollario.reader_sdk.component.object.config;

import java.util.HashMap;
import java.util.Map;

public class PSConfigAction {
    public String name;
    public HashMap<String, Object> args;

    /**
     * The args map is new, but its values are the same objects, so a mutable value changed through
     * the copy also changes in the original. A null args stays null in the copy.
     */
    @Override
    public PSConfigAction clone() {
        try {
            PSConfigAction clone = new PSConfigAction();
            clone.name = name;

            if (args != null) {
                clone.args = new HashMap<>();
                for (Map.Entry<String, Object> entry : args.entrySet()) {
                    clone.args.put(entry.getKey(), entry.getValue());
                }
            }
            return clone;
        } catch (Exception ex) { ex.printStackTrace(); }
        return null;
    }
}
