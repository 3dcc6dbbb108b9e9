package com.sollario.reader_sdk.component.analytics.module;

/**
 *
 * Base class for custom analytics trackers.
 *
 */
abstract public class AnalyticsModule {

    abstract public void track();

}
