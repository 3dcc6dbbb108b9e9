// Views of the layout yappasdk_fragment_register_success by id, as the kotlin-android-extensions plugin (gone from Kotlin 2) gave them.
package kotlinx.android.synthetic.main.yappasdk_fragment_register_success

import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.ixsarel.sdk.R

internal val Fragment.yappasdk_continue: MaterialButton
    get() = requireView().findViewById(R.id.yappasdk_continue)
