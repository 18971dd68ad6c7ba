/*
 * Shows a non-cancelable prize-win dialog built from string arguments and forwards its two button
 * actions to an optional listener. onCreateDialog reads the prize type, won amount, max amount and
 * max type from the arguments into fields. It then picks the coin icon, paints the title with a
 * gradient and formats a locale-dependent message from those fields. Binding the fragment into the
 * layout lets binding expressions reach onShare and onAction. Each of these notifies the listener,
 * if one was set with setOnClickListener, and then dismisses the dialog.
 */
package com.lanmemex.app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.lanmemex.app.R
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.databinding.DialogGameWinnerBinding

import java.util.Locale

class GameWinnerDialog : DialogFragment() {

    /**
     * These stay empty strings when their argument keys are absent, so the message then shows bare
     * separators such as " $".
     */
    private var prizeType = ""
    private var prizeAmount = ""
    private var maxPrizeType = ""
    private var maxPrizeAmount = ""
    /**
     * This is lateinit and only set through setOnClickListener, so every read is guarded by an
     * isInitialized check.
     */
    private lateinit var onGameWinnerDialogListener: OnGameWinnerDialogListener

    interface OnGameWinnerDialogListener {
        fun onShare()
        fun onAction()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DataBindingUtil.inflate<DialogGameWinnerBinding>(layoutInflater, R.layout.dialog_game_winner, null, false)
        // Exposes this fragment to the layout's binding expressions.
        binding.dialog = this
        val alertDialogBuilder = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)
        alertDialogBuilder.setView(binding.root)
        // With this off, back presses and outside touches do not close the dialog; only onShare
        // and onAction dismiss it.
        isCancelable = false
        val bundle = arguments
        when {
            bundle?.getString("EXTRA_GAME_PRIZE_TYPE") != null -> {
                // The non-null assertion holds because the branch condition already checked this
                // key for null.
                prizeType = bundle.getString("EXTRA_GAME_PRIZE_TYPE")!!
                // Known prize codes get their own coin icon, and any other value falls back to the
                // energy icon.
                when (prizeType) {
                    "SOL" -> binding.ivGameWinnerDialogPrizeTypeIcon.setImageResource(R.drawable.ic_coin_sol)
                    "WKG" -> binding.ivGameWinnerDialogPrizeTypeIcon.setImageResource(R.drawable.ic_coin_wkg)
                    "WKM" -> binding.ivGameWinnerDialogPrizeTypeIcon.setImageResource(R.drawable.ic_coin_wkm)
                    "XPLA" -> binding.ivGameWinnerDialogPrizeTypeIcon.setImageResource(R.drawable.ic_coin_xpla)
                    else -> binding.ivGameWinnerDialogPrizeTypeIcon.setImageResource(R.drawable.ic_game_energy)
                }
            }
        }
        when {
            bundle?.getString("EXTRA_GAME_PRIZE_AMOUNT") != null -> {
                binding.tvGameWinnerDialogPrizeAmount.text = bundle.getString("EXTRA_GAME_PRIZE_AMOUNT")
                prizeAmount = bundle.getString("EXTRA_GAME_PRIZE_AMOUNT")!!
            }
        }
        when {
            bundle?.getString("EXTRA_GAME_MAX_PRIZE_AMOUNT") != null -> {
                maxPrizeAmount = bundle.getString("EXTRA_GAME_MAX_PRIZE_AMOUNT")!!
            }
        }
        when {
            bundle?.getString("EXTRA_GAME_MAX_PRIZE_TYPE") != null -> {
                maxPrizeType = bundle.getString("EXTRA_GAME_MAX_PRIZE_TYPE")!!
            }
        }
        // The gradient spans the measured width of the title text horizontally and one text size
        // vertically, and CLAMP repeats the end colors beyond that box.
        val shader = LinearGradient(
            0f, 0f,
            binding.tvGameWinnerDialogTitle.paint.measureText(binding.tvGameWinnerDialogTitle.text.toString()), binding.tvGameWinnerDialogTitle.textSize,
            intArrayOf(Color.parseColor("#FFC700"), Color.parseColor("#00E8BE")),
            floatArrayOf(0f, 1f), Shader.TileMode.CLAMP
        )
        // Setting the shader on the title's paint makes its glyphs draw with the gradient instead
        // of a flat color.
        binding.tvGameWinnerDialogTitle.paint.shader = shader
        // "$$maxPrizeType" yields a literal dollar sign followed by the type, so an amount of 100
        // and type SOL become "100 $SOL".
        binding.tvGameWinnerDialogMessage.text = when (Locale.getDefault().language) {
            // Under Korean, only the max-prize text is passed to the format string, while the
            // other locales pass the won amount first and the max prize second.
            Locale.KOREAN.toString() -> String.format(LanmeMexApp.string(R.string.game_lucky_slots_winner_message), "$maxPrizeAmount $$maxPrizeType")
            Locale.JAPANESE.toString() -> String.format(LanmeMexApp.string(R.string.game_lucky_slots_winner_message), "$prizeAmount $$prizeType", "$maxPrizeAmount $$maxPrizeType")
            else -> String.format(LanmeMexApp.string(R.string.game_lucky_slots_winner_message), "$prizeAmount $$prizeType", "$maxPrizeAmount $$maxPrizeType")
        }
        return when {
            bundle == null -> alertDialogBuilder.create()
            else -> alertDialogBuilder.create()
        }
    }

    fun setOnClickListener(listener: OnGameWinnerDialogListener) {
        this.onGameWinnerDialogListener = listener
    }

    fun onShare() {
        // The guard lets the dialog still close when no listener was registered.
        if (::onGameWinnerDialogListener.isInitialized) {
            this.onGameWinnerDialogListener.onShare()
        }
        dismiss()

    }

    fun onAction() {
        if (::onGameWinnerDialogListener.isInitialized) {
            this.onGameWinnerDialogListener.onAction()
        }
        dismiss()
    }
}
