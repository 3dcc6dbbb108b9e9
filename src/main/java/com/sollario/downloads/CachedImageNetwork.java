package com.sollario.downloads;

import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;

/**
 * The network the download queues run their requests on
 */
public class CachedImageNetwork extends BasicNetwork {

    public CachedImageNetwork(BaseHttpStack httpStack) {
        super(httpStack);
    }
}
