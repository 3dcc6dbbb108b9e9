/*
 * View contract for setting and reading back the list of navigation items shown in a menu.
 */
package com.sollario.reader_sdk.component.menu;

import com.sollario.reader_sdk.component.object.navigation.NavigationItem;

import java.util.List;

public interface IMenuContentView {

    void setItemsList(List<NavigationItem> navigationItems);
    List<NavigationItem> getItemsList();
}
