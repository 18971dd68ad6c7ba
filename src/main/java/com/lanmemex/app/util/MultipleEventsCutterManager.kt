/*
 * Contract for objects that take an event as a no-argument lambda to process.
 */
package com.lanmemex.app.util

interface MultipleEventsCutterManager {
    fun processEvent(event: () -> Unit)
}
