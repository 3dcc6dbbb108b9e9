/*
 * Declares the advert contract: loading an advert by id, and querying or dropping pending advert
 * requests.
 */
package com.sollario.reader_sdk.component.adverts;

public interface IAdvertManager {

    void loadAdvert(String advertId);

    void getActiveRequests();

    void removePendingRequest();


}
