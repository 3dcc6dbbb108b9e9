/*
 * Keeps a mutable map from integer keys to exceptions plus a public counter that starts at zero.
 */
package com.longtailvideo.jwplayer.core.eventbridge;

import java.util.HashMap;
import java.util.Map;

public final class ErrorTracker {

    public final Map<Integer, Exception> errors;
    public int count;

    public ErrorTracker() {
        this.errors = new HashMap<Integer, Exception>();
    }

}
