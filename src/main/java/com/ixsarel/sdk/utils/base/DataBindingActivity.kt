/*
 * Activity base that turns BaseActivity's setContentView(layoutId()) call into data binding
 * inflation, exposing the result as vb.
 */
package com.ixsarel.sdk.utils.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class DataBindingActivity<VB : ViewDataBinding> : BaseActivity() {
    /**
     * Assigned during onCreate, so reading it earlier throws.
     */
    lateinit var vb: VB
    override fun setContentView(layoutResID: Int) {
        vb = DataBindingUtil.inflate(layoutInflater, layoutResID, null, false)
        vb.lifecycleOwner = this
        super.setContentView(vb.root)
    }
}
