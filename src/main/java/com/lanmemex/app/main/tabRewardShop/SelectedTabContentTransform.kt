package com.lanmemex.app.main.tabRewardShop

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.with

object SelectedTabContentTransform : Function1<AnimatedContentScope<String>,ContentTransform> {
    /**
     * New tab content scales in while the old one scales out, both with default specs. The scope
     * is not used.
     */
    override fun invoke(animatedContent: AnimatedContentScope<String>) = scaleIn() with scaleOut()
}
