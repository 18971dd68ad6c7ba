/*
 * Shows a non-cancelable alert whose view comes from a data-bound layout that receives this
 * fragment as its dialog variable, which lets the layout call onAction. Callers set the maximum
 * count and the listener on the instance before it is shown, because onCreateDialog reads maxCount
 * only once, to build the subtitle. onAction forwards to the listener, if one is set, and then
 * dismisses.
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
import com.lanmemex.app.databinding.DialogGameAvailableOpportunityLackBinding

class GameAvailableOpportunityLackDialog : DialogFragment() {

    private lateinit var binding: DialogGameAvailableOpportunityLackBinding
    private var onGameAvailableOpportunityLackDialogListener: OnGameAvailableOpportunityLackDialogListener? =
        null
    /**
     * Held only in this field and not in the fragment arguments, so it stays 0 until setMaxCount
     * runs.
     */
    private var maxCount = 0

    interface OnGameAvailableOpportunityLackDialogListener {
        fun onAction()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_game_available_opportunity_lack,
            null,
            false
        )
        binding.dialog = this
        // Back presses and outside taps do not close the dialog; onAction dismisses it.
        this.isCancelable = false
        val builder = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)
        builder.setView(binding.root)

        // Horizontal gradient across the measured width of the title text
        val shader = LinearGradient(
            0f,
            0f,
            binding.tvGameAvailableOpportunityLackDialogTitle.paint.measureText(binding.tvGameAvailableOpportunityLackDialogTitle.text.toString()),
            binding.tvGameAvailableOpportunityLackDialogTitle.textSize,
            intArrayOf(Color.parseColor("#FFC700"), Color.parseColor("#00E8BE")),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
        // The gradient ends at the point (measured text width, text size), and CLAMP repeats the
        // edge colors past that point.
        binding.tvGameAvailableOpportunityLackDialogTitle.paint.shader = shader
        // With maxCount 5 this shows 0/5; the numerator is fixed at 0 here.
        binding.tvGameAvailableOpportunityLackDialogSubTitle.text = "0/${maxCount}"

        return builder.create()
    }

    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
    }

    fun setOnClickListener(listener: OnGameAvailableOpportunityLackDialogListener) {
        this.onGameAvailableOpportunityLackDialogListener =
            listener
    }

    fun onAction() {
        onGameAvailableOpportunityLackDialogListener?.onAction()
        // Runs even when no listener was set, so the dialog still closes.
        dismiss()
    }
}
