package com.flurry.android.marketing.messaging.notification;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Stand-in for Flurry's FlurryMessage: a push message from Flurry, built from an FCM message's data; it travels in
 * the intent of the notification that shows it.
 */
public class FlurryMessage implements Serializable {

    public int notificationId;
    String from;
    long sentTime;
    int ttl;
    String title;
    String body;
    String color;
    String sound;
    HashMap<String, String> appData;
    HashMap<String, String> flurryData;
    String icon;
    String clickAction;
    String priority;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getColor() {
        return color;
    }

    public String getIcon() {
        return icon;
    }

    public String getClickAction() {
        return clickAction;
    }

    public String getPriority() {
        return priority;
    }

    public HashMap<String, String> getFlurryData() {
        return flurryData;
    }

    public static class Builder {
        private final FlurryMessage message = new FlurryMessage();

        public Builder setFrom(String from) {
            message.from = from;
            return this;
        }

        public Builder setSentTime(long sentTime) {
            message.sentTime = sentTime;
            return this;
        }

        public Builder setTtl(int ttl) {
            message.ttl = ttl;
            return this;
        }

        public Builder setTitle(String title) {
            message.title = title;
            return this;
        }

        public Builder setBody(String body) {
            message.body = body;
            return this;
        }

        public Builder setColor(String color) {
            message.color = color;
            return this;
        }

        public Builder setSound(String sound) {
            message.sound = sound;
            return this;
        }

        public Builder setNotificationId(int notificationId) {
            message.notificationId = notificationId;
            return this;
        }

        public Builder setAppData(HashMap<String, String> appData) {
            message.appData = appData;
            return this;
        }

        public Builder setFlurryData(HashMap<String, String> flurryData) {
            message.flurryData = flurryData;
            return this;
        }

        public Builder setIcon(String icon) {
            message.icon = icon;
            return this;
        }

        public Builder setClickAction(String clickAction) {
            message.clickAction = clickAction;
            return this;
        }

        public Builder setPriority(String priority) {
            message.priority = priority;
            return this;
        }

        public FlurryMessage build() {
            return message;
        }
    }
}
