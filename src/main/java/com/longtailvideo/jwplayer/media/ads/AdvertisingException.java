/*
 * Unchecked exception for advertising errors, carrying only a message.
 */
package com.longtailvideo.jwplayer.media.ads;

public class AdvertisingException extends RuntimeException {
    public AdvertisingException(String message) {
        super(message);
    }
}
