package com.flurry.sdk;

/**
 * Stand-in for FlurryLogger, the plain name ParsingUtil2 gives Flurry's logger; the analytics core (12.13.0) calls
 * that logger cy, so this hands each line on to it (log is at info level).
 */
public final class FlurryLogger {

    public static void logAtLevel(int level, String tag, String message) {
        cy.a(level, tag, message);
    }

    public static void log(String tag, String message) {
        cy.c(tag, message);
    }
}
