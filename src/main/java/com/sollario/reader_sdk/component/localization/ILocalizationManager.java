/*
 * Looks up the translated text for a key in a given locale.
 */
package com.sollario.reader_sdk.component.localization;

import java.util.Locale;

public interface ILocalizationManager {

    String translate(String key, Locale locale);

}
