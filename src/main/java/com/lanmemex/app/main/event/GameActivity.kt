package com.lanmemex.app.main.event

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.lanmemex.app.R
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.GameAPI
import com.lanmemex.app.api.GameClient
import com.lanmemex.app.api.UserAPI
import com.lanmemex.app.api.reponse.Options
import com.lanmemex.app.constants.LanmemexExtras
import com.lanmemex.app.databinding.LayoutWinnerBinding
import com.lanmemex.app.dialog.GameWinnerDialog
import com.lanmemex.app.dialog.LoadingDialog
import com.lanmemex.app.dto.GameDataDto
import com.lanmemex.app.dto.GameTicketDataDto
import com.lanmemex.app.util.GameWinnerAnimator
import com.lanmemex.app.util.WMErrorUtils
import com.lanmemex.app.util.avatarRes
import com.lanmemex.app.util.decimalComma
import com.lanmemex.app.util.gone
import com.lanmemex.app.util.visible
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf

/**
 * What the lucky draw and lucky slots activities share: the game named by the extra
 * [LanmemexExtras.EXTRA_GAME_EXTERNAL_ID] (GET games/{externalId}), the user header, the recent
 * winners ticker, buying a ticket (POST games/{gameExternalId}/ticket/{gameTicketExternalId}) and
 * the winner dialog with its share.
 */
abstract class GameActivity : FragmentActivity() {
    private val gameApi by lazy { GameClient.apiService(GameAPI::class.java) }
    private var winnerAnimator: GameWinnerAnimator? = null

    protected val externalId: String
        get() = intent.getStringExtra(LanmemexExtras.EXTRA_GAME_EXTERNAL_ID).orEmpty()

    var game: GameDataDto? = null
        private set

    /** The ticket a play buys: the game's first option. */
    protected val option: Options?
        get() = game?.options?.firstOrNull()

    /** Shows the game's own views once the game is loaded (and again after each play). */
    protected abstract fun showGame(game: GameDataDto)

    /** Shows the result of a play: the winner dialog or the game's losing dialog. */
    protected abstract fun showResult(result: GameTicketDataDto, option: Options)

    /** Tells the user that no plays are left today. */
    protected abstract fun showNoChanceLeft(maxCount: Int)

    /** Loads the user header (with [showUser]); again after each play. */
    protected abstract fun loadUser()

    protected fun showUser(nickname: TextView, wkm: TextView, wkg: TextView, avatar: ImageView) {
        lifecycleScope.launch {
            val response = ApiClient.api(UserAPI::class.java).getUserData()
            if (response is ApiResponse.Success) {
                val user = response.data
                nickname.text = user.nickname
                wkm.text = user.wkm.decimalComma()
                wkg.text = user.wkg.decimalComma()
                avatar.setImageResource(avatarRes(user.profileImage))
            }
        }
    }

    /** Loads the game; the first time behind a [LoadingDialog]. */
    protected fun loadGame() {
        val loading = if (game == null) LoadingDialog().apply { showOnce() } else null
        lifecycleScope.launch {
            val response = gameApi.getGameDetail(externalId)
            loading?.dismissAllowingStateLoss()
            when (response) {
                is ApiResponse.Success -> response.data.also { game = it; showGame(it) }
                is ApiResponse.Failure.Error -> showError(WMErrorUtils.converter(response.errorBody).errorMessage)
                is ApiResponse.Failure.Exception -> showError(response.message)
            }
        }
    }

    /** Runs the recent winners through [GameWinnerAnimator] in the included layout_winner. */
    protected fun loadWinners(winnerBox: ViewGroup) {
        lifecycleScope.launch {
            val winners = (gameApi.getGameWinnerList(externalId) as? ApiResponse.Success)?.data
            if (winners.isNullOrEmpty()) {
                winnerBox.gone()
                return@launch
            }
            val ticker = DataBindingUtil.getBinding<LayoutWinnerBinding>(winnerBox.getChildAt(0))!!
            winnerBox.visible()
            winnerAnimator = GameWinnerAnimator(this@GameActivity)
                .setRootView(ticker.root)
                .setViewBeforeTime(ticker.tvWinnerBeforeTime)
                .setIcon(ticker.ivWinnerIcon)
                .setViewUserName(ticker.tvWinnerMessage)
                .setWinnerList(winners)
                .apply { start(externalId) }
        }
    }

    /**
     * Buys a ticket and hands the result to [showResult] once [playing] has run; with no plays
     * left (before or, code 6001, on the server) it calls [showNoChanceLeft].
     */
    protected fun play(loading: View, playing: (then: () -> Unit) -> Unit) {
        val game = game ?: return
        val option = option ?: return
        if (game.todayRemainingParticipationCount <= 0 || option.userAvailableSaleCount <= 0) {
            showNoChanceLeft(game.todayMaxParticipationCount)
            return
        }
        loading.visible()
        lifecycleScope.launch {
            val response = gameApi.postGameTicket(game.externalId, option.externalId)
            loading.gone()
            when (response) {
                is ApiResponse.Success -> playing {
                    showResult(response.data, option)
                    loadUser()
                    loadGame()
                }
                is ApiResponse.Failure.Error -> {
                    val error = WMErrorUtils.converter(response.errorBody)
                    if (error.code == NO_PARTICIPATION_LEFT) showNoChanceLeft(game.todayMaxParticipationCount)
                    else showError(error.errorMessage)
                }
                is ApiResponse.Failure.Exception -> showError(response.message)
            }
        }
    }

    protected fun showWinnerDialog(result: GameTicketDataDto, option: Options) {
        val prize = "${result.prizeAmount.decimalComma()} ${result.prizeType}"
        GameWinnerDialog().apply {
            arguments = bundleOf(
                LanmemexExtras.EXTRA_GAME_PRIZE_TYPE to result.prizeType,
                LanmemexExtras.EXTRA_GAME_PRIZE_AMOUNT to result.prizeAmount.decimalComma(),
                LanmemexExtras.EXTRA_GAME_MAX_PRIZE_AMOUNT to option.maxPrizePrice.decimalComma(),
                LanmemexExtras.EXTRA_GAME_MAX_PRIZE_TYPE to option.prizeType,
            )
            setOnClickListener(object : GameWinnerDialog.OnGameWinnerDialogListener {
                override fun onShare() {
                    val text = getString(R.string.game_winner_share_message, prize, game?.title.orEmpty())
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                    startActivity(Intent.createChooser(send, null))
                }

                override fun onAction() {}
            })
        }.showOnce()
    }

    protected fun DialogFragment.showOnce() {
        show(supportFragmentManager, this::class.java.simpleName)
    }

    private fun showError(message: String?) {
        Toast.makeText(this, message ?: getString(R.string.common_error_message), Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        winnerAnimator?.stop()
        super.onDestroy()
    }

    private companion object {
        /** The game host's error code for "no participation left today". */
        const val NO_PARTICIPATION_LEFT = 6001
    }
}
