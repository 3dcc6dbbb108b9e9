/*
 * Holds a list of keys, a name and a rule over values of type T; instances can only be created
 * through the nested Builder.
 */
package com.flurry.sdk.marketing;

import java.util.LinkedList;
import java.util.List;

public final class NotificationFilter<T> {
    public List<String> keys;
    public String name;
    public FilterRule<T> filter;

    private NotificationFilter(List<String> keys, String name, FilterRule<T> filter) {
        this.keys = keys;
        this.name = name;
        this.filter = filter;
    }

    public static final class Builder<T> {
        public List<String> keys;
        public String name;
        public FilterRule<T> filter;


        public Builder() {
            // Starts each builder with an empty mutable list that callers add keys to.
            this.keys = new LinkedList<>();
        }

        public NotificationFilter<T> build() {
            // Passes the builder's own list rather than a copy, so the filter and builder share
            // one keys list.
            return new NotificationFilter<>(keys, name, filter);
        }

    }

}
