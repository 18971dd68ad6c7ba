/*
 * Wraps a BidmadBannerAd in a view factory that takes a Context and returns the ad's view.
 */
package com.lanmemex.app.main.components

import ad.helper.openbidding.adview.BidmadBannerAd

import android.content.Context
import android.view.View

internal fun adsDialogBannerView(
    bidmadBannerAd: BidmadBannerAd,
) = object : Function1<Context, View> {
    override fun invoke(context: Context) = bidmadBannerAd.getView()
}
