/*
 * Binds a dialog layout with one message text: the base constructor wires the click tagged
 * binding_1 and routes it here while a dialog is set.
 */
package com.lanmemex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanmemex.app.R;
import com.lanmemex.app.dialog.GameLuckySlotsLosingDialog;

/**
 * Binding of R.layout.dialog_game_lucky_slots_losing (written by hand): OK calls dialog.onAction().
 */
public class DialogGameLuckySlotsLosingBinding extends ClickBinding<GameLuckySlotsLosingDialog> {
  @NonNull
  public final TextView tvGameLuckySlotsLosingDialogMessage;

  public DialogGameLuckySlotsLosingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 1 requires a view tagged binding_1, or the base constructor fails on a null view.
    super(bindingComponent, root, 1);
    tvGameLuckySlotsLosingDialogMessage = root.findViewById(R.id.tvGameLuckySlotsLosingDialogMessage);
  }

  @Override
  protected void onClick(@NonNull GameLuckySlotsLosingDialog dialog, int sourceId) {
    // Any sourceId ends here, because only one click is wired.
    dialog.onAction();
  }
}
