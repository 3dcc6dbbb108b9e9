package com.flurry.android.marketing;

import com.flurry.android.FlurryModule;
import com.flurry.sdk.marketing.MarketingModuleImpl;

/**
 * Stand-in for Flurry's FlurryMarketingModule: the module an app adds to FlurryAgent with its options; the core
 * initializes it (MarketingModuleImpl.init).
 */
public class FlurryMarketingModule extends MarketingModuleImpl implements FlurryModule {

    public FlurryMarketingModule(FlurryMarketingOptions options) {
        super(options);
    }
}
