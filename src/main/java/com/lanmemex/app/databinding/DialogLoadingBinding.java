package com.lanmemex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of R.layout.dialog_loading (written by hand): the root only, no variable is used.
 */
public class DialogLoadingBinding extends ClickBinding<Object> {
  public DialogLoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  protected void onClick(@NonNull Object variable, int sourceId) {
  }
}
