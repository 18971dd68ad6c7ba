package com.lanmemex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmemex.app.BR;
import com.lanmemex.app.generated.callback.OnClickListener;

/**
 * What the data-binding compiler generates for the layouts whose only expressions are clicks that
 * call their one variable (the game dialogs' {@code dialog}), written by hand once for all of
 * them: the view tagged binding_N calls {@link #onClick} with N while the variable is set.
 */
public abstract class ClickBinding<V> extends ViewDataBinding implements OnClickListener.Listener {
  @Bindable
  @Nullable
  protected V mDialog;

  protected ClickBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int clickCount) {
    super(bindingComponent, root, 0);
    for (int i = 1; i <= clickCount; i++) {
      View view = root.findViewWithTag(BINDING_TAG_PREFIX + i);
      view.setTag(null);
      view.setOnClickListener(new OnClickListener(this, i));
    }
    root.setTag(null);
    setRootTag(root);
  }

  /** Runs the click expression of the view tagged binding_{@code sourceId}. */
  protected abstract void onClick(@NonNull V variable, int sourceId);

  public void setDialog(@Nullable V dialog) {
    mDialog = dialog;
    notifyPropertyChanged(BR.dialog);
  }

  @Nullable
  public V getDialog() {
    return mDialog;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    V variable = mDialog;
    if (variable != null) {
      onClick(variable, sourceId);
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId != BR.dialog) return false;
    setDialog((V) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
