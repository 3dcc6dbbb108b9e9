/*
 * Wraps a single play count value in a one-field model.
 */
package com.ixsarel.sdk.model

data class PlayCount(val playsSdk: Int)
