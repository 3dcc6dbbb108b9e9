package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

/**
 * Stand-in for OneTrust's OTCallback: told whether fetching the consent data succeeded.
 */
public interface OTCallback {

    void onSuccess(OTResponse response);

    void onFailure(OTResponse response);
}
