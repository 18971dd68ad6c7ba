/*
 * Shows a non-cancelable losing result for the lucky slots game. onCreateDialog reads the maximum
 * prize amount and type from the fragment arguments and inserts them into a localized message. The
 * data-bound layout receives this fragment as its dialog variable, and onAction forwards to the
 * optional listener before dismissing.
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
import com.lanmemex.app.databinding.DialogGameLuckySlotsLosingBinding

class GameLuckySlotsLosingDialog : DialogFragment() {

    private lateinit var binding: DialogGameLuckySlotsLosingBinding
    private var onGameLuckySlotsLosingDialogListener: OnGameLuckySlotsLosingDialogListener? = null
    private var maxPrizeAmount = ""
    private var maxPrizeType = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_game_lucky_slots_losing,
            null,
            false
        )
        binding.dialog = this
        val alertBuilder = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)
        alertBuilder.setView(binding.root)
        this.isCancelable = false

        // Arguments are read on each creation, and a missing key leaves the empty default in
        // place.
        val args = this.arguments
        args?.getString(LanmemexExtras.EXTRA_GAME_MAX_PRIZE_AMOUNT)?.let {
            maxPrizeAmount = it
        }
        args?.getString(LanmemexExtras.EXTRA_GAME_MAX_PRIZE_TYPE)?.let {
            maxPrizeType = it
        }

        // Amount "20" and type "USD" give "20 $USD" as the format argument.
        binding.tvGameLuckySlotsLosingDialogMessage.text = String.format(
            LanmeMexApp.string(R.string.game_lucky_slots_losing_message),
            "$maxPrizeAmount" + " $" + "$maxPrizeType"
        )

        return alertBuilder.create()
    }

    interface OnGameLuckySlotsLosingDialogListener {
        fun onAction()
    }

    fun setOnClickListener(listener: OnGameLuckySlotsLosingDialogListener) {
        this.onGameLuckySlotsLosingDialogListener = listener
    }

    fun onAction() {
        onGameLuckySlotsLosingDialogListener?.onAction()
        // Dismisses whether or not a listener was set.
        dismiss()
    }
}
