/*
 * Binds a dialog layout with a title, message, prize amount and prize icon, and two clicks. The
 * base constructor tags binding_1 and binding_2 to listeners that report 1 and 2, and onClick
 * turns those numbers into the dialog's share or action call while a dialog is set.
 */
package com.lanmemex.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanmemex.app.R;
import com.lanmemex.app.dialog.GameWinnerDialog;

/**
 * Binding of R.layout.dialog_game_winner (written by hand): share (binding_1) calls
 * dialog.onShare(), OK (binding_2) dialog.onAction().
 */
public class DialogGameWinnerBinding extends ClickBinding<GameWinnerDialog> {
  @NonNull
  public final ImageView ivGameWinnerDialogPrizeTypeIcon;

  @NonNull
  public final TextView tvGameWinnerDialogMessage;

  @NonNull
  public final TextView tvGameWinnerDialogPrizeAmount;

  @NonNull
  public final TextView tvGameWinnerDialogTitle;

  public DialogGameWinnerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 2 means the layout needs views tagged binding_1 and binding_2, or the base
    // constructor fails on a null view.
    super(bindingComponent, root, 2);
    ivGameWinnerDialogPrizeTypeIcon = root.findViewById(R.id.ivGameWinnerDialogPrizeTypeIcon);
    tvGameWinnerDialogMessage = root.findViewById(R.id.tvGameWinnerDialogMessage);
    tvGameWinnerDialogPrizeAmount = root.findViewById(R.id.tvGameWinnerDialogPrizeAmount);
    tvGameWinnerDialogTitle = root.findViewById(R.id.tvGameWinnerDialogTitle);
  }

  @Override
  protected void onClick(@NonNull GameWinnerDialog dialog, int sourceId) {
    // sourceId 1 comes from the binding_1 view; every other id, which in practice is only 2, goes
    // to onAction.
    if (sourceId == 1) {
      dialog.onShare();
    } else {
      dialog.onAction();
    }
  }
}
