/*
 * Declares an open, memberless class that other types may extend.
 */
package com.ixsarel.sdk.model

open class LoadableItem
