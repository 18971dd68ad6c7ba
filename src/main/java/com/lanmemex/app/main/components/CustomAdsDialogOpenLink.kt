/*
 * Builds a callback that treats a self-advertisement's target value as a URI and opens it in
 * whichever app handles it.
 */
package com.lanmemex.app.main.components

import android.content.Intent
import android.net.Uri

import com.lanmemex.app.api.reponse.SelfAdvertisement
import com.lanmemex.app.app.LanmeMexApp

internal fun customAdsDialogOpenLink(
    selfAdvertisement: SelfAdvertisement,
) = object : Function0<Unit> {
    override fun invoke() {
        // An activity started from a context outside an Activity needs the new-task flag.
        LanmeMexApp.appContext.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(selfAdvertisement.targetValue),
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
}
