/*
 * Holds an exists flag and a size string as public fields, with no accessors or checks.
 */
package com.sollario.reader_sdk.component.object.config;

public class PSConfigPageBrowserSettings {
    public boolean exists;
    public String size;
}
