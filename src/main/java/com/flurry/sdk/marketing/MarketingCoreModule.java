package com.flurry.sdk.marketing;

import android.content.Context;

/**
 * The marketing core, initialized as it is made.
 */
final class MarketingCoreModule extends MarketingCoreModuleBase {

    MarketingCoreModule(Context context) {
        init(context);
    }
}
