/*
 * Binds a dialog layout with a message and a prize amount: the base constructor wires the single
 * click tagged binding_1 and routes it here while a dialog is set. The two text views are found by
 * id after that.
 */
package com.lanmemex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanmemex.app.R;
import com.lanmemex.app.dialog.GameLuckyDrawLosingDialog;

/**
 * Binding of R.layout.dialog_game_lucky_draw_losing (written by hand): OK calls dialog.onAction().
 */
public class DialogGameLuckyDrawLosingBinding extends ClickBinding<GameLuckyDrawLosingDialog> {
  @NonNull
  public final TextView tvGameLuckyDrawLosingDialogMessage;

  @NonNull
  public final TextView tvLuckyDrawDialogPrizeAmount;

  public DialogGameLuckyDrawLosingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The layout must contain a view tagged binding_1; without it the base constructor fails on a
    // null view.
    super(bindingComponent, root, 1);
    tvGameLuckyDrawLosingDialogMessage = root.findViewById(R.id.tvGameLuckyDrawLosingDialogMessage);
    tvLuckyDrawDialogPrizeAmount = root.findViewById(R.id.tvLuckyDrawDialogPrizeAmount);
  }

  @Override
  protected void onClick(@NonNull GameLuckyDrawLosingDialog dialog, int sourceId) {
    // Any sourceId ends here, because only one click is wired.
    dialog.onAction();
  }
}
