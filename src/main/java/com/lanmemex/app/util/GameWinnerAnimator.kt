/*
 * Cycles one view through a list of game winners: it slides the view out, loads the next winner's
 * time, message and prize icon, and slides it back in. The setters must run before setWinnerList,
 * because that call fills the views at once. start then drives the loop from onAnimationEnd, which
 * alternates the two animations by the animSwitch flag. stop only ends the loop once the running
 * animation has finished.
 */
package com.lanmemex.app.util

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.lanmemex.app.R
import com.lanmemex.app.dto.GameWinnerDataDto
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class GameWinnerAnimator(private val activityContext: Context) : Animation.AnimationListener {
    private var rootView: View? = null
    private var beforeTimeTextView: TextView? = null
    private var iconImageView: ImageView? = null
    private var raffleMsg: TextView? = null
    private var winnerList: ArrayList<GameWinnerDataDto>? = null
    private var currPosition: Int = 0
    private var tag: String? = null
    private var isPlaying: Boolean = false
    private var animSwitch: Boolean = true

    /**
     * Holds the current entry on screen for 3000 ms before it slides out. Both animations report
     * to this object, so onAnimationEnd tells them apart by animSwitch, not by its argument.
     */
    private val animationBye: Animation = AnimationUtils.loadAnimation(activityContext, R.anim.anim_slide_out_to_top).apply {
        startOffset = 3000
        setAnimationListener(this@GameWinnerAnimator)
    }

    private val animationHi: Animation = AnimationUtils.loadAnimation(activityContext, R.anim.anim_slide_in_from_bottom).apply {
        setAnimationListener(this@GameWinnerAnimator)
    }

    fun setRootView(v: View): GameWinnerAnimator {
        rootView = v
        return this
    }

    fun setViewBeforeTime(tv: TextView): GameWinnerAnimator {
        beforeTimeTextView = tv
        return this
    }

    fun setIcon(iv: ImageView): GameWinnerAnimator {
        iconImageView = iv
        return this
    }

    fun setViewUserName(tv: TextView): GameWinnerAnimator {
        raffleMsg = tv
        return this
    }

    /**
     * Shows the first entry at once, and an empty list throws in changeData.
     */
    fun setWinnerList(list: ArrayList<GameWinnerDataDto>): GameWinnerAnimator {
        winnerList = list
        changeData()
        return this
    }

    fun start(tag: String) {
        this.tag = tag
        isPlaying = true
        animSwitch = true
        rootView!!.startAnimation(animationBye)
    }

    fun stop() {
        isPlaying = false
    }

    private fun changeData() {
        // Wraps to the start: with 3 winners, positions 0, 1 and 2 are shown, then 3 resets to 0.
        if (currPosition >= winnerList!!.size) {
            currPosition = 0
        }

        val dto = winnerList!![currPosition]

        // Time
        val gameTime = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
            .withZone(DateTimeZone.UTC)
            .parseDateTime(dto.winDateTime)
        // The date string is read as UTC in the pattern above and passed to ago() as epoch
        // milliseconds.
        beforeTimeTextView!!.text = DateTime(gameTime).millis.ago()

        // Message
        raffleMsg?.text = dto.message

        // Icon
        iconImageView?.let { imageView ->
            imageView.setImageResource(when (dto.prizeType) {
                "SOL" -> R.drawable.ic_coin_sol
                "XPLA" -> R.drawable.ic_coin_xpla
                "WKG" -> R.drawable.ic_game_wkg
                "WKM" -> R.drawable.ic_game_wkm
                else -> R.drawable.ic_game_energy
            })
        }

        currPosition++
    }

    override fun onAnimationEnd(animation: Animation) {
        // After stop, the loop ends here and the view stays as the last animation left it.
        if (!isPlaying) return

        // True after a slide-out, so the next winner loads while hidden and then slides in; false
        // after a slide-in, so the view holds and slides out again.
        if (animSwitch) {
            changeData()
            rootView!!.startAnimation(animationHi)
        } else {
            rootView!!.startAnimation(animationBye)
        }
        animSwitch = !animSwitch
    }

    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationStart(animation: Animation) {}
}
