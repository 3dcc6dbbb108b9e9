package com.flurry.sdk.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmNotificationImplTest {

    @Test
    public void parseMessageTurnsTheStringExtrasIntoJson() throws Exception {
        // Only string extras are taken, and JSON text becomes a nested object or array. The int
        // extra count is dropped.
        Intent intent = new Intent().putExtra("title", "Sale").putExtra("fl.Data", "{\"campaign\": \"c7\"}")
                .putExtra("tags", "[\"news\", \"sport\"]").putExtra("count", 3);

        JSONObject message = AdmNotificationImpl.getInstance().parseMessage(intent);

        assertEquals("Sale", message.getString("title"));
        assertEquals("c7", message.getJSONObject("fl.Data").getString("campaign"));
        assertEquals("sport", message.getJSONArray("tags").getString(1));
        assertFalse(message.has("count"));
        // An intent with no extras gives null, not an empty object.
        assertNull(AdmNotificationImpl.getInstance().parseMessage(new Intent()));
    }
}
