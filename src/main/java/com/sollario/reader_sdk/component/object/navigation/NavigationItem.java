package com.sollario.reader_sdk.component.object.navigation;

/**
 * An item of a menu's content list
 */
public class NavigationItem {
}
