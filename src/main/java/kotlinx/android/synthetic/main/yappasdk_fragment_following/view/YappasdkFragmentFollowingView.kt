// Views of the layout yappasdk_fragment_following by id, as the kotlin-android-extensions plugin (gone from Kotlin 2) gave them.
package kotlinx.android.synthetic.main.yappasdk_fragment_following.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.ixsarel.sdk.R

/**
 * Each getter searches the receiver's subtree on every access and caches nothing. Call it on the
 * inflated root of this layout, or on a parent of it, and keep the result wherever it is read
 * repeatedly.
 */
internal val View.yappasdk_followingRecyclerView: RecyclerView
    get() = findViewById(R.id.yappasdk_followingRecyclerView)

internal val View.yappasdk_go_home: MaterialButton
    get() = findViewById(R.id.yappasdk_go_home)

internal val View.yappasdk_go_home_no_results: MaterialButton
    get() = findViewById(R.id.yappasdk_go_home_no_results)

/**
 * Declared as ConstraintLayout, so the view with this id must be one; a view of another class
 * raises ClassCastException in the getter.
 */
internal val View.yappasdk_txt_no_results: ConstraintLayout
    get() = findViewById(R.id.yappasdk_txt_no_results)

internal val View.yappasdk_no_following: ConstraintLayout
    get() = findViewById(R.id.yappasdk_no_following)

internal val View.yappasdk_search_user: EditText
    get() = findViewById(R.id.yappasdk_search_user)

internal val View.yappasdk_search_icon: ImageView
    get() = findViewById(R.id.yappasdk_search_icon)
