/*
 * Groups created and updated comments, with integers for deleted ones.
 */
package com.ixsarel.sdk.model

data class LiveUpdateComment(
    val created:List<MainComment>,
    val updated:List<MainComment>,
    val deleted:List<Int>
)
