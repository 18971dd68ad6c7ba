/*
 * Shows a blocking progress dialog from the dialog_loading layout with the custom alert style.
 * Because it is not cancelable, the owner must dismiss it explicitly.
 */
package com.lanmemex.app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.lanmemex.app.R
import com.lanmemex.app.databinding.DialogLoadingBinding

class LoadingDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DataBindingUtil.inflate<DialogLoadingBinding>(layoutInflater, R.layout.dialog_loading, null, false)
        val alertDialogBuilder = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)
        alertDialogBuilder.setView(binding.root)
        isCancelable = false
        return alertDialogBuilder.create()
    }
}
