/*
 * Plain flags and int values for a view's appearance and layout, without behavior.
 */
package com.sollario.reader_sdk.component.object.config;

public class PSConfigGenericViewSettings {
    public boolean exists;
    public int backgroundColor;
    public int bkgCornerRadius;
    public int columns;
    public int selectionColour;
    public int textColor;
    public int buttonColor;
    public int buttonTextColor;
}
