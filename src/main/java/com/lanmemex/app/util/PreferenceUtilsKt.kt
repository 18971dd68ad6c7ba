/*
 * Lets a String act as a preference key for the app-wide PreferenceUtils in LanmeMexApp.prefs,
 * with the overload picked by the value's type. JvmName gives Java callers a fixed class name.
 */
@file:JvmName("PreferenceUtilsKt")

package com.lanmemex.app.util

import com.lanmemex.app.app.LanmeMexApp

fun String.setPref(value: Boolean) = LanmeMexApp.prefs.setBoolean(this, value)
fun String.getPref(defaultValue: Boolean): Boolean = LanmeMexApp.prefs.getBoolean(this, defaultValue)

fun String.setPref(value: String) = LanmeMexApp.prefs.setString(this, value)
/**
 * Falls back to the default if the stored string comes back null.
 */
fun String.getPref(defaultValue: String): String = LanmeMexApp.prefs.getString(this, defaultValue) ?: defaultValue

fun String.setPref(value: Int) = LanmeMexApp.prefs.setInt(this, value)
fun String.getPref(defaultValue: Int): Int = LanmeMexApp.prefs.getInt(this, defaultValue)

fun String.setPref(value: Long) = LanmeMexApp.prefs.setLong(this, value)
fun String.getPref(defaultValue: Long): Long = LanmeMexApp.prefs.getLong(this, defaultValue)

fun String.setPref(value: Float) = LanmeMexApp.prefs.setFloat(this, value)
fun String.getPref(defaultValue: Float): Float = LanmeMexApp.prefs.getFloat(this, defaultValue)
