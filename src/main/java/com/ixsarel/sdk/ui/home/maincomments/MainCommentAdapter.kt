/*
 * Backs a RecyclerView of main comments, with placeholder rows and a single selected comment. The
 * adapter owns the shared items list: addInitialYap fills it with placeholders and sets
 * defaultYap, and addToList and addNewComment clear those placeholders before adding real
 * comments. getItemViewType passes each item's type to onCreateViewHolder, which picks the holder
 * class. A click on a holder goes to selectComment, which records the selection, redraws the
 * affected rows and reports the comment and its index through onSelectedItem.
 */
package com.ixsarel.sdk.ui.home.maincomments

import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.ixsarel.sdk.BR
import com.ixsarel.sdk.R
import com.ixsarel.sdk.bindings.setUserAvatar
import com.ixsarel.sdk.model.CommentConversation
import com.ixsarel.sdk.model.DefaultMainComment
import com.ixsarel.sdk.model.MainComment
import com.ixsarel.sdk.utils.adapter.BaseAdapter
import com.ixsarel.sdk.utils.base.BaseViewHolder
import com.ixsarel.sdk.utils.extensions.loadUser
import com.ixsarel.sdk.utils.extensions.hide
import com.ixsarel.sdk.utils.extensions.show
import kotlinx.android.synthetic.main.yappasdk_item_comment.view.yappasdk_selected
import kotlinx.android.synthetic.main.yappasdk_item_comment.view.yappasdk_userAvatar
import kotlinx.android.synthetic.main.yappasdk_item_comment.view.yappasdk_userAvatar_verified
import kotlinx.android.synthetic.main.yappasdk_item_comment_default.view.yappasdk_placeholder
import kotlinx.android.synthetic.main.yappasdk_item_comment_default.view.yappasdk_userAvatar_default
import org.koin.core.inject

class MainCommentAdapter(
    private val items: MutableList<MainComment>,
    private val onSelectedItem: (MainComment, Int) -> Unit
) : BaseAdapter<MainCommentAdapter.MainCommentViewHolder>() {

    private var selectedItem: MainComment? = null
    /**
     * Starts at 0 before anything is selected; it is read only after hasSelectedItem() is true.
     */
    private var selectedItemIndex: Int = 0
    var defaultYap = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainCommentViewHolder {
        return when (viewType) {
           // View type 3 inflates the default layout with DefaultCommentViewHolder; every other
           // type uses the regular comment layout.
           3  -> DefaultCommentViewHolder(
               bindViewHolder(parent, R.layout.yappasdk_item_comment_default),
                this
            )
            else -> MainCommentViewHolder(
                bindViewHolder(parent, R.layout.yappasdk_item_comment),
                this
            )
        }
    }

    fun addToList(data: List<MainComment>) {
        // Placeholders are removed first so they never stay in front of the real comments being
        // appended.
        clearDefaultYap()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun addInitialYap() {
        defaultYap = true
        with(items) {
            clear()
            // DefaultCommentViewHolder swaps the avatar for a placeholder only on rows whose id is
            // 0.
            add(DefaultMainComment(-1))
            add(DefaultMainComment())
            add(DefaultMainComment())
            add(DefaultMainComment())
        }
        notifyDataSetChanged()
    }

    private fun clearDefaultYap() {
        // Does nothing, and sends no notification, unless placeholders are currently shown.
        if (defaultYap) {
            defaultYap = false
            with(items) {
                clear()
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onBindViewHolder(holder: MainCommentViewHolder, position: Int) {
        holder.setupBindings(items[position])
        holder.bind(item = items[position])
    }

    override fun getItemCount() = items.size

    fun hasSelectedItem(): Boolean {
        return selectedItem != null
    }

    fun commentAt(index: Int): MainComment {
        return items[index]
    }

    fun getFirstComment(): MainComment? {
        // Skips placeholder rows, so it returns null for an empty list or one holding only
        // placeholders.
        return items.firstOrNull { it !is DefaultMainComment }
    }

    fun findComment(mainCommentId: Int): MainComment? {
        return items.firstOrNull { it.id == mainCommentId }
    }

    fun updateReplies(mainCommentId: Int) {
        // indexOfFirst gives -1 when no comment has that id, and the update is then skipped.
        items.indexOfFirst { it.id == mainCommentId }.takeIf { it != -1 }
            ?.let { commentIndex ->
                val comment = items[commentIndex]
                comment.repliesCounter = comment.repliesCounter.inc()
                notifyItemChanged(commentIndex)
            }

    }

    fun addNewComment(comment: MainComment) {
        clearDefaultYap()
        items.add(comment)
        // After the add, itemCount - 1 is the new last position; with 4 comments the new one is at
        // 4.
        notifyItemInserted(itemCount - 1)
    }

    fun notifyDeletion(conversation: CommentConversation) {
        // Only a deleted conversation lowers its main comment's reply counter.
        if (conversation.isDeleted) {
            items.indexOfFirst { it.id == conversation.mainCommentId }.takeIf { it != -1 }
                ?.let { commentIndex ->
                    val comment = items[commentIndex]
                    comment.repliesCounter = comment.repliesCounter.dec()
                    notifyItemChanged(commentIndex)
                }
        }
    }

    /**
     * Returns the selected row's index, or -1 when the argument is null or equal to the current
     * selection. Example: with row 2 selected, clicking row 5 redraws rows 2 and 5, stores 5 and
     * calls onSelectedItem with that comment and 5. The first selection redraws nothing, because
     * no earlier row needs clearing.
     */
    fun selectComment(selectedComment: MainComment?, fetch: Boolean = true): Int {
        var index = -1
        if (selectedComment == null || selectedItem == selectedComment) {
            return index
        }
        for ((i, comment) in items.withIndex()) {
            if (comment.id == selectedComment.id) {
                index = i
                break
            }
        }

        // Read before selectedItem is overwritten, so it tells whether an earlier selection
        // existed.
        val temp = hasSelectedItem()
        selectedItem = selectedComment
        if (temp) {
            notifyItemChanged(selectedItemIndex)
            notifyItemChanged(index)
        }
        selectedItemIndex = index
        if (fetch) {
            // fetch = false records the selection without calling back.
            onSelectedItem(selectedItem!!, selectedItemIndex)
        }
        return index
    }

    fun isSelected(comment: MainComment): Boolean {
        return selectedItem == comment
    }

    open class MainCommentViewHolder(
        private val binding: ViewDataBinding,
        private val adapter: MainCommentAdapter
    ) :
        BaseViewHolder(binding) {

        /**
         * Resolved through Koin on first use.
         */
        private val preferences: SharedPreferences by inject()

        open fun bind(item: MainComment) {
            with(itemView) {
                yappasdk_selected.visibility =
                    if (adapter.isSelected(item)) View.VISIBLE else View.INVISIBLE
                setOnClickListener {
                    select(item)
                }

                item.user.run {

                    // Prefer the locally stored user when it is the author of this comment
                    val primaryUser = preferences.loadUser()
                    // Matching is by authId, so the stored copy of the current user supplies this
                    // comment's avatar.
                    val selectedUser = if (primaryUser?.authId == item.user.authId) {
                        primaryUser
                    } else {
                        this
                    }

                    setUserAvatar(yappasdk_userAvatar, selectedUser)
                    setUserAvatar(yappasdk_userAvatar_verified, selectedUser)
                }
            }
        }

        private fun select(comment: MainComment) {
            adapter.selectComment(comment)
            // The marker is shown directly because a first selection triggers no row refresh.
            itemView.yappasdk_selected.show()
        }

        fun setupBindings(item: MainComment) {
            // Called before bind in onBindViewHolder, so the data-binding model is set before the
            // views are changed by hand.
            binding.setVariable(BR.model, item)
            binding.executePendingBindings()
        }

    }

    class DefaultCommentViewHolder(
        private val binding: ViewDataBinding,
        private val adapter: MainCommentAdapter
    ) :
        MainCommentViewHolder(binding,adapter) {

        /**
         * Does not call the parent's bind, so placeholder rows get no click listener, selection
         * marker or avatar loading.
         */
        override fun bind(item: MainComment) {
            with(itemView){
                if (item.id == 0) {
                    yappasdk_userAvatar_default.hide()
                    yappasdk_placeholder.show()
                }
            }
        }
    }
}
