/*
 * Empty popup-manager type that PSPopupManager implements.
 */
package com.sollario.reader_sdk.component.reader.popups;

public interface IPopupManager {
	
}
