/*
 * Extends the zip download stub with one mutable GenericRequest slot, which is set and read
 * through plain accessors.
 */
package com.sollario.reader_sdk.component.object.content;

import com.sollario.downloads.objects.ZipDownloadStub;
import com.sollario.reader_sdk.component.downloads2.request.GenericRequest;

public class ZipStubWithRequest extends ZipDownloadStub {

    /**
     * This stays null until setRequest is called, and getRequest returns whatever was last set.
     */
    private GenericRequest mRequest;

    public GenericRequest getRequest() {
        return mRequest;
    }

    public void setRequest(GenericRequest request) {
        this.mRequest = request;
    }
}
