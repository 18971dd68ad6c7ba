/*
 * Holds step and count; showAds may be null, dynamiteMining defaults false.
 */
package com.lanmemex.app.api.body

data class MiningDataBody(
    val step: Int,
    val count: Int,
    val showAds: Boolean?,
    val dynamiteMining: Boolean = false
)
