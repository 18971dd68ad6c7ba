/*
 * Runs the lucky draw screen on top of GameActivity. onCreate binds the layout and wires the start
 * button, then loadUser, loadGame and loadWinners fill the screen. showGame, showResult and
 * showNoChanceLeft are the callbacks the base class calls with game data, with a ticket result and
 * when no plays are left.
 */
package com.lanmemex.app.main.event

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.lanmemex.app.R
import com.lanmemex.app.api.reponse.Options
import com.lanmemex.app.constants.LanmemexExtras
import com.lanmemex.app.databinding.ActivityLuckyDrawBinding
import com.lanmemex.app.dialog.GameAvailableOpportunityLackDialog
import com.lanmemex.app.dialog.GameLuckyDrawLosingDialog
import com.lanmemex.app.dto.GameDataDto
import com.lanmemex.app.dto.GameTicketDataDto
import com.lanmemex.app.util.decimalComma
import com.lanmemex.app.util.gone
import com.lanmemex.app.util.visible
import java.math.RoundingMode

/**
 * Lucky draw: the user header, the draw with its ticket price and sale badge and the recent
 * winners ticker; start buys a ticket, plays the draw and shows the winner dialog (share / OK),
 * the losing dialog or, with no tries left, the no-opportunity dialog; exit finishes.
 * Start it with [LanmemexExtras.EXTRA_GAME_EXTERNAL_ID] = the game's externalId.
 */
class LuckyDrawActivity : GameActivity() {
    /**
     * Assigned in onCreate; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityLuckyDrawBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lucky_draw)
        // Gives the layout's data-binding expressions access to this activity.
        binding.activity = this
        binding.lavLuckyDraw.setAnimation(R.raw.coins)
        binding.lavButtonLoading.setAnimation(R.raw.loading_spinner)
        // The sale badge stays hidden until showGame finds a discounted price.
        binding.clSalePercent.gone()
        binding.tvLuckyDrawStart.setOnClickListener {
            // play shows the spinner during the ticket purchase and, on success, calls this block;
            // posting then after DRAW_MILLIS makes the result dialog appear only after 1.5 seconds
            // of the coin animation.
            play(binding.lavButtonLoading) { then ->
                binding.lavLuckyDraw.playAnimation()
                binding.lavLuckyDraw.postDelayed(then, DRAW_MILLIS)
            }
        }
        // All three loads start at once, and their responses may arrive in any order.
        loadUser()
        loadGame()
        loadWinners(binding.clGameWinner)
    }

    override fun showGame(game: GameDataDto) {
        binding.tvLuckyDrawTitle.text = game.title
        // Without an option only the title is set, and the start button keeps its previous text.
        val option = option ?: return
        binding.tvLuckyDrawStart.text =
            getString(R.string.lucky_draw_start, option.salePrice.decimalComma(), option.ticketPriceType)
        // BigDecimal comparison ignores scale, so a sale price of 10.0 against a price of 10
        // counts as no discount.
        if (option.salePrice < option.price) {
            // For example, a price of 300 and a sale price of 200 give 100 × 100 / 300 = 33.33,
            // which rounding DOWN turns into 33; the shown discount is never rounded up.
            val percent = (option.price - option.salePrice).multiply(100.toBigDecimal())
                .divide(option.price, 0, RoundingMode.DOWN)
            binding.tvSalePercent.text = getString(R.string.lucky_draw_sale_percent, percent.toInt())
            binding.clSalePercent.visible()
        } else {
            // Hiding the badge again matters on reloads after a play, when the discount may have
            // ended.
            binding.clSalePercent.gone()
        }
    }

    override fun loadUser() = showUser(binding.tvUserNickname, binding.tvUserWkm, binding.tvUserWkg, binding.ivUserAvatar)

    override fun showResult(result: GameTicketDataDto, option: Options) {
        // Only a positive prize counts as a win; zero goes to the losing dialog.
        if (result.prizeAmount.signum() > 0) {
            showWinnerDialog(result, option)
            return
        }
        GameLuckyDrawLosingDialog().apply {
            arguments = bundleOf(
                LanmemexExtras.EXTRA_GAME_PRIZE_AMOUNT to result.prizeAmount.decimalComma(),
                LanmemexExtras.EXTRA_GAME_MAX_PRIZE_AMOUNT to option.maxPrizePrice.decimalComma(),
                LanmemexExtras.EXTRA_GAME_MAX_PRIZE_TYPE to option.prizeType,
            )
        }.showOnce()
    }

    override fun showNoChanceLeft(maxCount: Int) {
        // The dialog is given today's maximum number of plays.
        GameAvailableOpportunityLackDialog().apply { setMaxCount(maxCount) }.showOnce()
    }

    private companion object {
        /** How long the draw plays before its result shows. */
        const val DRAW_MILLIS = 1500L
    }
}
