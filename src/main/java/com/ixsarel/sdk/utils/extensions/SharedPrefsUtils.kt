/*
 * Adds SharedPreferences extensions for batched editing, storing strings and booleans, and saving
 * objects as JSON with Gson. The string-writing helpers such as saveUser and save go through
 * putString, which applies in the background unless applyNow asks for a blocking commit. loadUser,
 * clearUser and load read through the one-argument getString and rebuild objects with a TypeToken.
 * The user record uses one fixed key that saveUser, loadUser and clearUser all share.
 */
@file:JvmName("SharedPrefsUtils")

package com.ixsarel.sdk.utils.extensions

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixsarel.sdk.model.User

/**
 * Runs body against a single editor and applies it once, so all puts in the block are written
 * together in the background.
 */
inline fun SharedPreferences.edit(body: SharedPreferences.Editor.() -> Unit) {
    val editor = this.edit()
    editor.body()
    editor.apply()
}

/**
 * Returns the editor so calls can be chained inside an edit block.
 */
fun SharedPreferences.Editor.pair(pair: Pair<String, String>): SharedPreferences.Editor {
    return putString(pair.first, pair.second)
}

fun SharedPreferences.clear() {
    edit().clear().apply()
}

/*----------------------- Strings -----------------------*/

/**
 * Added putString extension
 */
fun SharedPreferences.putString(key: String, value: String, applyNow: Boolean = false){
    val editor = edit()
    editor.putString(key, value)
    if(applyNow){
        // commit blocks until the value is written, and its Boolean result is discarded.
        editor.commit()
    } else {
        editor.apply()
    }
}

/**
 * Added putBoolean extension
 */
fun SharedPreferences.putBoolean(key: String, value: Boolean, applyNow: Boolean = false){
    val editor = edit()
    editor.putBoolean(key, value)
    if(applyNow){
        editor.commit()
    } else {
        editor.apply()
    }
}

/**
 * Added getString extension
 */
fun SharedPreferences.getString(key: String): String? {
    return getString(key, "")
}


fun SharedPreferences.saveUser(user: User) {
    // Written with apply because applyNow defaults to false.
    this.putString("yappasdk_pref_user", Gson().toJson(user))
}

fun SharedPreferences.loadUser(): User? {
    val s = this.getString("yappasdk_pref_user")
    val gson = Gson()
    if (s != null) {
        return gson.fromJson(s, object : TypeToken<User>() {}.type)
    }
    return null
}

fun SharedPreferences.clearKey(key: String, applyNow: Boolean = false) {
    val editor = edit()
    editor.remove(key)
    if(applyNow){
        editor.commit()
    } else {
        editor.apply()
    }
}

/*----------------------- Objects -----------------------*/

fun SharedPreferences.clearUser(): User? {
    val s = this.getString("yappasdk_pref_user")
    if (s != null) {
        val gson = Gson()
        // Reads the same key as saveUser and only deserializes it.
        return gson.fromJson(s, object : TypeToken<User>() {}.type)
    }
    return null
}

/**
 * Save object of general types to preferences
 */
fun <T> SharedPreferences.save(key: String, data: T) {
    val gson = Gson()
    val serialized: String = gson.toJson(data)
    putString(key, serialized)
}


/**
 * Retrieve nullable object of general types from preferences
 * val exampleObject: Any? = preferences.load("OBJECT_KEY")
 */
@Suppress("IMPLICIT_CAST_TO_ANY")
inline fun <reified T> SharedPreferences.load(key: String): T? {
    getString(key)?.let {json ->
        val gson = Gson()
        // Reified T lets the anonymous TypeToken capture the full type, including generic
        // arguments such as List<User>.
        return gson.fromJson(json, object : TypeToken<T>() {}.type)
    }

    return null
}
