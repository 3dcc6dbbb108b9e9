/*
 * Fragment base that inflates layoutId() through DataBinding in onCreateView and exposes the
 * binding as vb.
 */
package com.ixsarel.sdk.utils.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class DataBindingFragment<VB : ViewDataBinding> : BaseFragment() {

    private var asyncLayoutInflater: AsyncLayoutInflater? = null

    lateinit var vb: VB
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        vb = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        // Uses the view's lifecycle, so bound observers stop when the view is destroyed even if
        // the fragment stays on the back stack.
        vb.lifecycleOwner = viewLifecycleOwner
        return vb.root
    }


}
