/*
 * Binds a dialog layout with a title and a subtitle: the base constructor wires the single click
 * tagged binding_1 and sends it here while a dialog is set. The two text views are looked up by id
 * for other code to fill in.
 */
package com.lanmemex.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanmemex.app.R;
import com.lanmemex.app.dialog.GameAvailableOpportunityLackDialog;

/**
 * Binding of R.layout.dialog_game_available_opportunity_lack (written by hand): OK calls
 * dialog.onAction().
 */
public class DialogGameAvailableOpportunityLackBinding extends ClickBinding<GameAvailableOpportunityLackDialog> {
  @NonNull
  public final TextView tvGameAvailableOpportunityLackDialogSubTitle;

  @NonNull
  public final TextView tvGameAvailableOpportunityLackDialogTitle;

  public DialogGameAvailableOpportunityLackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 1 means the layout needs a view tagged binding_1, or the base constructor calls
    // setTag on null.
    super(bindingComponent, root, 1);
    tvGameAvailableOpportunityLackDialogSubTitle = root.findViewById(R.id.tvGameAvailableOpportunityLackDialogSubTitle);
    tvGameAvailableOpportunityLackDialogTitle = root.findViewById(R.id.tvGameAvailableOpportunityLackDialogTitle);
  }

  @Override
  protected void onClick(@NonNull GameAvailableOpportunityLackDialog dialog, int sourceId) {
    // Any sourceId ends here, because only one click is wired.
    dialog.onAction();
  }
}
