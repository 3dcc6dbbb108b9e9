/*
 * Click listener that opens the captured popup menu each time its view is tapped.
 */
package com.ixsarel.sdk.ui.home.conversations

import android.view.View
import com.ixsarel.sdk.utils.extensions.ui.IxsarelPopupMenu

internal class ConversationViewHolderBindClosure1x5(private val popup: IxsarelPopupMenu) : View.OnClickListener {
    override fun onClick(view: View) {
        popup.show()
    }

}
