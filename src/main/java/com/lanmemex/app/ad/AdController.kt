package com.lanmemex.app.ad

/**
 * An ad that the mining box shows before mining: load() fetches it, isReady() tells whether it can be
 * shown. OnVideoStateListener is what IronSourceAdManager.setVideoStateListener keeps.
 */
interface AdController {
    fun isReady(): Boolean

    fun load()

    interface OnVideoStateListener
}
