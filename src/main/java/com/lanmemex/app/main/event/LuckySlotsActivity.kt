package com.lanmemex.app.main.event

import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.lanmemex.app.R
import com.lanmemex.app.api.reponse.Options
import com.lanmemex.app.constants.LanmemexExtras
import com.lanmemex.app.databinding.ActivityLuckySlotsBinding
import com.lanmemex.app.dialog.GameLuckySlotsLosingDialog
import com.lanmemex.app.dto.GameDataDto
import com.lanmemex.app.dto.GameTicketDataDto
import com.lanmemex.app.main.components.LuckySlotsAllChanceLackDialog
import com.lanmemex.app.util.decimalComma
import com.lanmemex.app.util.gone
import com.lanmemex.app.util.visible

/**
 * Lucky slots: the user header, the slot machine with today's tries counter and an info bubble, and
 * the recent winners ticker; the action buys a spin, plays the machine and shows the winner dialog
 * (share / OK), the losing dialog or, with no tries left, the "all chances used" dialog; exit
 * finishes. Start it with [LanmemexExtras.EXTRA_GAME_EXTERNAL_ID] = the game's externalId.
 */
class LuckySlotsActivity : GameActivity() {
    lateinit var binding: ActivityLuckySlotsBinding
        private set

    /** The max count the "all chances used" dialog shows while it is open, else null. */
    private var allChanceLackMaxCount by mutableStateOf<Int?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lucky_slots)
        binding.activity = this
        binding.lavSlotMachine.setAnimation(R.raw.coins)
        binding.lavButtonLoading.setAnimation(R.raw.loading_spinner)
        binding.tvLuckySlotsAvailableOpportunity.setText(R.string.lucky_slots_available_opportunity)
        binding.tvSlotMachineAction.setText(R.string.lucky_slots_action)
        binding.vLuckySlotsInfoBubble.gone()
        binding.tvLuckySlotsInfo.gone()
        binding.ivLuckySlotsInfo.setOnClickListener {
            val show = binding.tvLuckySlotsInfo.visibility != android.view.View.VISIBLE
            listOf(binding.vLuckySlotsInfoBubble, binding.tvLuckySlotsInfo).forEach { if (show) it.visible() else it.gone() }
        }
        binding.tvSlotMachineAction.setOnClickListener {
            play(binding.lavButtonLoading) { then ->
                binding.lavSlotMachine.playAnimation()
                binding.lavSlotMachine.postDelayed(then, SPIN_MILLIS)
            }
        }
        binding.clLuckySlotsRoot.addView(ComposeView(this).apply {
            setContent {
                allChanceLackMaxCount?.let { LuckySlotsAllChanceLackDialog(it) { allChanceLackMaxCount = null } }
            }
        })
        loadUser()
        loadGame()
        loadWinners(binding.clGameWinner)
    }

    override fun loadUser() = showUser(binding.tvUserNickname, binding.tvUserWkm, binding.tvUserWkg, binding.ivUserAvatar)

    override fun showGame(game: GameDataDto) {
        binding.tvLuckySlotTitle.text = game.title
        binding.tvLuckySlotsAvailableOpportunityCount.text = game.todayRemainingParticipationCount.toString()
        binding.tvLuckySlotsAvailableOpportunityMaxCount.text = "/${game.todayMaxParticipationCount}"
        val option = option ?: return
        binding.tvLuckySlotsInfo.text = getString(
            R.string.lucky_slots_info, option.salePrice.decimalComma(), option.ticketPriceType, game.todayMaxParticipationCount
        )
    }

    override fun showResult(result: GameTicketDataDto, option: Options) {
        if (result.prizeAmount.signum() > 0) {
            showWinnerDialog(result, option)
            return
        }
        GameLuckySlotsLosingDialog().apply {
            arguments = bundleOf(
                LanmemexExtras.EXTRA_GAME_MAX_PRIZE_AMOUNT to option.maxPrizePrice.decimalComma(),
                LanmemexExtras.EXTRA_GAME_MAX_PRIZE_TYPE to option.prizeType,
            )
        }.showOnce()
    }

    override fun showNoChanceLeft(maxCount: Int) {
        allChanceLackMaxCount = maxCount
    }

    private companion object {
        /** How long the machine spins before its result shows. */
        const val SPIN_MILLIS = 1500L
    }
}
