/*
 * Connects the marketing feature to the SDK module lifecycle. init records the module name, sets
 * up messaging with the options given at construction, and creates a core module for the context.
 * destroy resets the message dispatcher and tears down that core module. init must run before
 * destroy, since destroy dereferences the core module that init creates.
 */
package com.flurry.sdk.marketing;

import android.content.Context;

import com.flurry.android.marketing.FlurryMarketingModule;
import com.flurry.android.marketing.FlurryMarketingOptions;
import com.flurry.sdk.da;
import com.flurry.sdk.dc;
import com.flurry.sdk.dz;

public class MarketingModuleImpl implements dc {

    private static final String TAG = "FlurryMarketingModuleImpl";
    private static final String MARKETING_MODULE_NAME = "marketing";
    /**
     * Set in init and cleared in destroy, so it is null before init and after destroy.
     */
    private MarketingCoreModule flurryMarketingCoreModule;
    private FlurryMarketingModule flurryMarketingModule;

    private FlurryMarketingOptions flurryMarketingOptions;

    /**
     * With this constructor the options stay null and are passed as null to
     * MessagingImpl.initialize.
     */
    protected MarketingModuleImpl() {
    }

    protected MarketingModuleImpl(FlurryMarketingOptions flurryMarketingOptions) {
        this.flurryMarketingOptions = flurryMarketingOptions;
    }

    @Override
    public void init(Context context) throws da {
        dz.a(MARKETING_MODULE_NAME, "12.7.0");
        MessagingImpl.initialize(flurryMarketingOptions);
        flurryMarketingCoreModule = new MarketingCoreModule(context);
    }

    @Override
    public void destroy() {
        MessagingDispatcher.reset();
        flurryMarketingCoreModule.destroy();
        flurryMarketingCoreModule = null;
    }

}
