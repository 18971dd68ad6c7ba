/*
 * Abstract binding for the activity_lucky_draw layout: it holds a final reference to each view of
 * that layout with an id, plus the LuckyDrawActivity variable the layout's bindings read. The
 * static inflate and bind factories are the usual entry points; each resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_lucky_draw, and
 * the overloads without a component pass DataBindingUtil's default one. A concrete subclass
 * supplies the views through the constructor and implements setActivity, which must also schedule
 * the rebind that applies the new value.
 */
package com.lanmemex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmemex.app.R;
import com.lanmemex.app.main.event.LuckyDrawActivity;

/**
 * Callers use the public view fields directly instead of findViewById; they are final, so each one
 * always refers to the same view for the life of the binding.
 */
public abstract class ActivityLuckyDrawBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clGameWinner;

  @NonNull
  public final ConstraintLayout clSalePercent;

  @NonNull
  public final ImageView ivLuckyDrawExit;

  @NonNull
  public final ImageView ivSaleBackground;

  @NonNull
  public final ImageView ivSaleCircle;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final ImageView ivUserCountry;

  @NonNull
  public final ImageView ivUserWkgSymbol;

  @NonNull
  public final ImageView ivUserWkmSymbol;

  @NonNull
  public final LottieAnimationView lavButtonLoading;

  @NonNull
  public final LottieAnimationView lavCircleLoading;

  @NonNull
  public final LottieAnimationView lavLuckyDraw;

  @NonNull
  public final LottieAnimationView lavWkm;

  @NonNull
  public final TextView tvLuckyDrawStart;

  @NonNull
  public final TextView tvLuckyDrawTitle;

  @NonNull
  public final TextView tvSalePercent;

  @NonNull
  public final TextView tvUserNickname;

  @NonNull
  public final TextView tvUserWkg;

  @NonNull
  public final TextView tvUserWkm;

  @NonNull
  public final View vLoadingBackground;

  @NonNull
  public final View vUserInfoBackground;

  @Bindable
  protected LuckyDrawActivity mActivity;

  /**
   * Only a subclass can call this, after it has found the views in the inflated tree; the
   * arguments are matched by position, so the order must match the field list.
   */
  protected ActivityLuckyDrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clGameWinner, ConstraintLayout clSalePercent, ImageView ivLuckyDrawExit,
      ImageView ivSaleBackground, ImageView ivSaleCircle, ImageView ivUserAvatar,
      ImageView ivUserCountry, ImageView ivUserWkgSymbol, ImageView ivUserWkmSymbol,
      LottieAnimationView lavButtonLoading, LottieAnimationView lavCircleLoading,
      LottieAnimationView lavLuckyDraw, LottieAnimationView lavWkm, TextView tvLuckyDrawStart,
      TextView tvLuckyDrawTitle, TextView tvSalePercent, TextView tvUserNickname,
      TextView tvUserWkg, TextView tvUserWkm, View vLoadingBackground, View vUserInfoBackground) {
    // _localFieldCount is the number of observable values the binding will track, and
    // ViewDataBinding sizes its listener storage from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.clGameWinner = clGameWinner;
    this.clSalePercent = clSalePercent;
    this.ivLuckyDrawExit = ivLuckyDrawExit;
    this.ivSaleBackground = ivSaleBackground;
    this.ivSaleCircle = ivSaleCircle;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserCountry = ivUserCountry;
    this.ivUserWkgSymbol = ivUserWkgSymbol;
    this.ivUserWkmSymbol = ivUserWkmSymbol;
    this.lavButtonLoading = lavButtonLoading;
    this.lavCircleLoading = lavCircleLoading;
    this.lavLuckyDraw = lavLuckyDraw;
    this.lavWkm = lavWkm;
    this.tvLuckyDrawStart = tvLuckyDrawStart;
    this.tvLuckyDrawTitle = tvLuckyDrawTitle;
    this.tvSalePercent = tvSalePercent;
    this.tvUserNickname = tvUserNickname;
    this.tvUserWkg = tvUserWkg;
    this.tvUserWkm = tvUserWkm;
    this.vLoadingBackground = vLoadingBackground;
    this.vUserInfoBackground = vUserInfoBackground;
  }

  /**
   * Implementations store the value in mActivity and request a rebind; passing null is allowed.
   */
  public abstract void setActivity(@Nullable LuckyDrawActivity activity);

  @Nullable
  public LuckyDrawActivity getActivity() {
    // Returns null before the first setActivity call or after setActivity(null).
    return mActivity;
  }

  @NonNull
  public static ActivityLuckyDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default component, so it avoids the deprecated
    // overload at the call site.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLuckyDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root is only used for
    // layout parameters and the tree stays detached.
    return ViewDataBinding.<ActivityLuckyDrawBinding>inflateInternal(inflater, R.layout.activity_lucky_draw, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLuckyDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLuckyDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned tree has no parent and must be attached by
    // the caller, for example through setContentView.
    return ViewDataBinding.<ActivityLuckyDrawBinding>inflateInternal(inflater, R.layout.activity_lucky_draw, null, false, component);
  }

  public static ActivityLuckyDrawBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLuckyDrawBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_lucky_draw layout; a view from another
    // layout will not yield this binding type.
    return (ActivityLuckyDrawBinding)bind(component, view, R.layout.activity_lucky_draw);
  }
}
