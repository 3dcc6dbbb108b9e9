/*
 * Declares the analytics contract: hooks for standard reader events (page change, login, edition
 * opened) and a factory that creates an analytics module.
 */
package com.sollario.reader_sdk.component.analytics;

import com.sollario.reader_sdk.component.analytics.module.AnalyticsModule;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;

public interface IAnalyticsManager  {

    // region track standard events

    void trackPageChanged(BaseReaderPage page);

    void trackLogin();

    void trackEditionOpened(ReaderEdition edition);

    // endregion

    AnalyticsModule instantiateModule();

}
