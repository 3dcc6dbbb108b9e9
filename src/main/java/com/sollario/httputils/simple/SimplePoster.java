/*
 * Builds an OkHttp POST request for the inherited URL, picking one body from the public fields in
 * a fixed order: a non-empty form map, then a JSON object, then non-empty XML text. With none set,
 * post is never called, so the builder keeps OkHttp's default GET method.
 */
package com.sollario.httputils.simple;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SimplePoster extends SimpleHttp {

    public JSONObject mJObject;
    public HashMap<String, String> mFormContent;
    public String mXmlContent;

    @Override
    protected Request.Builder getUriRequest() {
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(mUrl);
            builder.addHeader("Accept", "application/json");
            // A form map wins even when mJObject or mXmlContent is also set, while an empty map
            // falls through to the JSON check.
            if(mFormContent != null && mFormContent.size() > 0 )
            {
                builder.addHeader("Content-type", "application/x-www-form-urlencoded");
                FormBody.Builder body = new FormBody.Builder();
                for(Map.Entry<String,String> entry : mFormContent.entrySet())
                {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    body.add(key, value);
                }
                builder.post(body.build());
            }else if(mJObject != null)
            {
                if(!TextUtils.isEmpty(mCustomContentType))
                    builder.addHeader("Content-type", mCustomContentType);
                else
                    builder.addHeader("Content-type", "application/json");
                // the body's type is the one sent: the custom one where set
                builder.post(RequestBody.create(TextUtils.isEmpty(mCustomContentType) ? JSON : MediaType.parse(mCustomContentType), mJObject.toString().getBytes()));
            }else{
                // Null or empty XML leaves the builder without a body.
                if(!TextUtils.isEmpty(mXmlContent))
                {
                    builder.post(RequestBody.create(XML, mXmlContent.getBytes()));
                }
            }

            return builder;
        }catch (Exception e)
        {
            // Any exception, such as OkHttp rejecting a malformed URL, yields null, so callers
            // must check for it.
            e.printStackTrace();
            return null;
        }
    }

}
