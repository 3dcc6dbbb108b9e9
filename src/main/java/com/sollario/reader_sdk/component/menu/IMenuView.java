package com.sollario.reader_sdk.component.menu;

import com.sollario.reader_sdk.component.config.EditionState;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBarItems;

public interface IMenuView {

	void onDestroy();

	/**
	 * Update the menu with the new content which was retrieved.
	 */
	void updateMenuContent(PSConfigMenu menuData, PSConfigNavigationBarItems editionNavigationItems, boolean refreshRequired);

	/**
	 * If the menu data has been changed, call this method to refresh the UI.
	 */
	void refreshMenu();

	/**
	 * Has the menu been set with data.
	 */
	boolean isLoaded();

	/**
	 * Set whether the Menu has been loaded with data.
	 */
	void setLoaded(boolean loaded);

	EditionState getEditionState();

	void setEditionState(EditionState state);

}
