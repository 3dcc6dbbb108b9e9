/*
 * Adds a private circular progress bar view to the edition browser item.
 */
package com.sollario.reader_sdk.component.object.editionbrowser;

import com.sollario.reader_sdk.widget.CircularProgressBar;

public abstract class ProgressBrowserItem extends EditionBrowserItem
{
    private CircularProgressBar mStatus;
}
