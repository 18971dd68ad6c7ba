/*
 * Binds the included winner layout's icon and two text views by id for other code to fill in; it
 * wires no clicks and uses no variable.
 */
package com.lanmemex.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanmemex.app.R;

/**
 * Binding of R.layout.layout_winner (written by hand), the winners ticker included in the game
 * activities; it has no variable.
 */
public class LayoutWinnerBinding extends ClickBinding<Object> {
  @NonNull
  public final ImageView ivWinnerIcon;

  @NonNull
  public final TextView tvWinnerBeforeTime;

  @NonNull
  public final TextView tvWinnerMessage;

  public LayoutWinnerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 0 means no view is tagged or wired, and only the root's tag is cleared.
    super(bindingComponent, root, 0);
    ivWinnerIcon = root.findViewById(R.id.ivWinnerIcon);
    tvWinnerBeforeTime = root.findViewById(R.id.tvWinnerBeforeTime);
    tvWinnerMessage = root.findViewById(R.id.tvWinnerMessage);
  }

  /**
   * No listeners are created, so this is never called.
   */
  @Override
  protected void onClick(@NonNull Object variable, int sourceId) {
  }
}
