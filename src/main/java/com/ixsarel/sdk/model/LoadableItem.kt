package com.ixsarel.sdk.model

internal open class LoadableItem
