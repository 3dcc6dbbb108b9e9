/*
 * Wraps a single item state that PSConfig returns from getDefaults.
 */
package com.sollario.reader_sdk.component.object.config;

public class PSConfigDefaults {
    public PSConfigItemState defaultsItemState;
}
