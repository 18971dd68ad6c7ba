/*
 * Wraps one private SharedPreferences file, wkm_prefs, with typed getters and setters for strings,
 * ints, longs, floats and booleans. Every setter and clear writes through apply(), so later reads
 * see the change at once while the disk write runs in the background.
 */
package com.lanmemex.app.util

import android.content.Context
import android.content.SharedPreferences

class PreferenceUtils(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("wkm_prefs", Context.MODE_PRIVATE)

    fun getString(key: String, defValue: String): String? = prefs.getString(key, defValue)
    fun setString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    /**
     * Reading a key that was stored with another type throws ClassCastException.
     */
    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)
    fun setInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getLong(key: String, defValue: Long): Long = prefs.getLong(key, defValue)
    fun setLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getFloat(key: String, defValue: Float): Float = prefs.getFloat(key, defValue)
    fun setFloat(key: String, value: Float) = prefs.edit().putFloat(key, value).apply()

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)
    fun setBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun clear() = prefs.edit().clear().apply()
}
