/*
 * Shows a non-cancelable losing result for the lucky draw and fills a data-bound layout from
 * string arguments. onCreateDialog reads the maximum prize amount, the maximum prize type and the
 * won amount from the fragment arguments. It shows the won amount as is and inserts the amount and
 * type into a localized message. The layout gets this fragment as its dialog variable, and
 * onAction notifies the optional listener and then dismisses.
 */
package com.lanmemex.app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.lanmemex.app.R
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.constants.LanmemexExtras
import com.lanmemex.app.databinding.DialogGameLuckyDrawLosingBinding

class GameLuckyDrawLosingDialog : DialogFragment() {

    private lateinit var binding: DialogGameLuckyDrawLosingBinding
    private var onGameLuckyDrawLosingDialogListener: OnGameLuckyDrawLosingDialogListener? = null
    /**
     * Stays empty when the matching argument is missing, so that part of the text shows blank.
     */
    private var maxPrizeAmount = ""
    private var maxPrizeType = ""
    private var winnerPrizeAmount = ""
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_game_lucky_draw_losing,
            null,
            false
        )
        binding.dialog = this
        val alertBuilder = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)
        alertBuilder.setView(binding.root)
        this.isCancelable = false

        val args = this.arguments
        args?.getString(LanmemexExtras.EXTRA_GAME_MAX_PRIZE_AMOUNT)?.let {
            maxPrizeAmount = it
        }
        args?.getString(LanmemexExtras.EXTRA_GAME_MAX_PRIZE_TYPE)?.let {
            maxPrizeType = it
        }
        args?.getString(LanmemexExtras.EXTRA_GAME_PRIZE_AMOUNT)?.let {
            winnerPrizeAmount = it
        }

        binding.tvLuckyDrawDialogPrizeAmount.text = winnerPrizeAmount

        // With amount "500" and type "MXN", the inserted value is "500 $MXN"; the dollar sign is
        // literal text between the two.
        binding.tvGameLuckyDrawLosingDialogMessage.text = String.format(
            LanmeMexApp.string(R.string.game_lucky_draw_losing_message),
            "$maxPrizeAmount" + " $" + "$maxPrizeType"
        )

        return alertBuilder.create()
    }

    interface OnGameLuckyDrawLosingDialogListener {
        fun onAction()
    }

    fun setOnClickListener(listener: OnGameLuckyDrawLosingDialogListener) {
        this.onGameLuckyDrawLosingDialogListener = listener
    }

    fun onAction() {
        onGameLuckyDrawLosingDialogListener?.onAction()
        // Dismisses even when no listener was set.
        dismiss()
    }
}
