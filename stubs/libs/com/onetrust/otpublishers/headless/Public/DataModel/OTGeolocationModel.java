package com.onetrust.otpublishers.headless.Public.DataModel;

/**
 * Stand-in for OneTrust's OTGeolocationModel: where the user is, as the consent data gives it.
 */
public class OTGeolocationModel {

    public String country;
    public String state;
}
