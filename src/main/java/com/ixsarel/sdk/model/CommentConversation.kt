/*
 * Models one comment in a conversation thread as parsed from JSON by Gson, and turns its raw
 * fields into display strings. formatCreated labels the UTC createdAt stamp by age, and playCount
 * abbreviates plays; both return "-" once the comment or its user is deleted. The two URL helpers
 * slice fileName and return null when it is null or empty. formatCreated may overwrite createdAt,
 * so later reads can see a different stamp.
 */
package com.ixsarel.sdk.model

import com.google.gson.annotations.SerializedName
import com.ixsarel.sdk.utils.Utils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.floor

/**
 * The alternate names let either JSON key spelling fill the field, and id, type, user and
 * mainCommentId are passed up to NextCommentConversation.
 */
data class CommentConversation(
    override val id: Int,
    @SerializedName("type")
    override var type: String,
    @SerializedName(value = "fileName", alternate = ["filename"])
    val fileName: String?,
    val length: Int,
    var upVotes: Int,
    var downVotes: Int,
    val isBanned: Boolean,
    @SerializedName("user")
    override val user: User,
    @SerializedName(value = "mainCommentId", alternate = ["comment_id"])
    override val mainCommentId: Int?,

    var isDeleted: Boolean = false,
    var haveIFlagged: Boolean = false,
    var plays: Int = 0,

    var createdAt: String? = ""

) : NextCommentConversation(id, type, user, mainCommentId) {

    fun formatCreated(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")

        // if deleted, show "-"
        if (user.isDeleted || isDeleted) return "-"

        if (createdAt != null) {
            try {

                val parsedDate: Date? = sdf.parse(createdAt)
                if (parsedDate != null) {

                    // Age in whole seconds, since the millisecond gap is integer-divided before
                    // widening. 90,000 s gives floor(90000/86400) = 1 and the label "1d", and
                    // 5,400 s gives "1h".
                    val current = Calendar.getInstance()
                    // difference in second between created
                    val diffInSecond: Double =
                        ((current.timeInMillis - parsedDate.time) / (1000)).toDouble()

                    // if >= 365days, show MM/dd/yy or MMM d, yyyy
                    if (diffInSecond >= 31536000) {
                        // Past a year, Utils.isHighDensity() picks between the short numeric form
                        // and the spelled-out month.
                        val isHighDensity = Utils.isHighDensity()
                        if (isHighDensity) return SimpleDateFormat(
                            "MM/dd/yy",
                            Locale.US
                        ).format(parsedDate)
                        else return SimpleDateFormat(
                            "MMM d, yyyy",
                            Locale.US
                        ).format(parsedDate)
                    }
                    //else if >= 7days, show MMM d
                    else if (diffInSecond >= 7 * 24 * 3600) return SimpleDateFormat(
                        "MMM d",
                        Locale.US
                    ).format(parsedDate)
                    //else if >= 1day, show d
                    else if (diffInSecond >= 24 * 3600) return "${floor(diffInSecond / (24 * 3600)).toInt()}d"
                    //else if >= 1h, show h
                    else if (diffInSecond >= 3600) return "${floor(diffInSecond / 3600).toInt()}h"

                    // Under an hour the age is counted in minutes, so 59 s shows "0m".
                    return "${floor(diffInSecond / 60).toInt()}m"
                }

            } catch (ex: ParseException) {
                // The default empty createdAt also ends up here, because an empty string cannot be
                // parsed.
                return "-"
            }
        }
        // no usable date: stamp the current time and format again
        createdAt = sdf.format(Calendar.getInstance().time)
        // Reached when createdAt is null. The new stamp uses the same pattern, so the second pass
        // parses it and shows "0m", and the stamp stays stored for later calls.
        return formatCreated()

    }

    fun playCount(): String {
        //show as 15K, 1M, 1B (whole units, truncated)
        // if deleted, show "-"
        if (user.isDeleted || isDeleted) return "-"

        return when {
            // Values are truncated to whole units, so 15,432 shows "15K" and 1,999,999 shows "1M".
            this.plays >= 1_000_000_000 -> "${this.plays / 1_000_000_000}B"
            this.plays >= 1_000_000 -> "${this.plays / 1_000_000}M"
            this.plays >= 1_000 -> "${this.plays / 1_000}K"
            else -> plays.toString()
        }
    }

    fun getName(): String {
        return "${user.name} (${id})"
    }

    fun fileToUriFormat(): String? {
        // drops the extension, swaps src/ for dest/ and appends .mp3 or .mp4 by type

        if (fileName.isNullOrEmpty()) return null
        // indexOf finds the first dot, so "src/42/clip.mov" becomes "dest/42/clip" before the
        // type's extension is appended.
        val convert = fileName
        val fileName =
            convert!!.substring(0, convert.indexOf(".")).replace("src/", "dest/")
        return "https://media.host.example/${fileName + getFileExtension(this)}"
    }

    fun getThumbnailUrl(): String? {
        // dest/{USER_ID}/thumbnails/{STRING}-00001.jpg
        if (fileName.isNullOrEmpty()) return null

        lateinit var lastIndex: Pair<String, String>
        val fileNameLength=fileName.length

        var startIndex = -1
        // Index just past the first slash, which is 4 for "src/42/clip.mp4". The backward loop
        // below finds the last slash, giving 7.
        for (i in 0 until fileNameLength-1) {
            if (fileName[i] == '/') {
                startIndex = i+1
                break
            }
        }
        var endIndex = -1
        for (i in fileNameLength - 1 downTo 0) {
            if (fileName[i] == '/') {
                endIndex = i + 1
                break
            }
        }
        // For that name this yields "42" and "clip", because the last four characters are dropped
        // as a dot plus a three-letter extension.
        lastIndex = Pair(
            first = fileName.substring(startIndex,endIndex-1),// without slash
            second = fileName.substring(endIndex,fileNameLength-4)
        )
        return "https://media.host.example/dest/${lastIndex.first}/thumbnails/${lastIndex.second}-00001.jpg"
    }


    private fun getFileExtension(conversation: CommentConversation): String? {
        // Only the exact string "audio" maps to .mp3, and any other type, including empty, gets
        // .mp4.
        return if (conversation.type == "audio") ".mp3" else ".mp4"
    }

    companion object {
        /**
         * The file name is empty, so both URL helpers return null for this placeholder.
         */
        fun emptyConversation(commentId: Int, user: User) =
            CommentConversation(
                commentId, "", "", 0, 0, 0, false, user, null
            )
    }

}
