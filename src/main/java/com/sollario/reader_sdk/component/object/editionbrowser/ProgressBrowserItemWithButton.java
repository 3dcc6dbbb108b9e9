/*
 * Holds a private button view and extends no browser item class.
 */
package com.sollario.reader_sdk.component.object.editionbrowser;

import android.widget.Button;

public class ProgressBrowserItemWithButton
{
    private Button mEditionButton;
}
