/*
 * Abstract binding for the activity_lucky_slots layout: it gives typed access to each view there
 * that has an id, including the slot machine body, the ticket, info and daily bonus images, the
 * remaining-opportunity counters and the user header, plus the bindable LuckySlotsActivity
 * variable. Each inflate and bind factory resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind for R.layout.activity_lucky_slots, and the overloads without a component
 * use DataBindingUtil's default component. A concrete subclass provides the views through the
 * protected constructor and implements setActivity to store the value and schedule a rebind.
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
import com.lanmemex.app.main.event.LuckySlotsActivity;

/**
 * The public view fields are set once in the constructor and never reassigned, so references kept
 * by callers stay valid for as long as the binding exists.
 */
public abstract class ActivityLuckySlotsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clGameWinner;

  @NonNull
  public final ConstraintLayout clLuckySlotsRoot;

  @NonNull
  public final ConstraintLayout clSlotMachineInnerBody;

  @NonNull
  public final ImageView ivDailyBonus;

  @NonNull
  public final ImageView ivLuckySlotsExit;

  @NonNull
  public final ImageView ivLuckySlotsInfo;

  @NonNull
  public final ImageView ivLuckySlotsTicket;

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
  public final LottieAnimationView lavSlotMachine;

  @NonNull
  public final LottieAnimationView lavWkm;

  @NonNull
  public final TextView tvLuckySlotTitle;

  @NonNull
  public final TextView tvLuckySlotsAvailableOpportunity;

  @NonNull
  public final TextView tvLuckySlotsAvailableOpportunityCount;

  @NonNull
  public final TextView tvLuckySlotsAvailableOpportunityMaxCount;

  @NonNull
  public final TextView tvLuckySlotsInfo;

  @NonNull
  public final TextView tvSlotMachineAction;

  @NonNull
  public final TextView tvUserNickname;

  @NonNull
  public final TextView tvUserWkg;

  @NonNull
  public final TextView tvUserWkm;

  @NonNull
  public final View vLoadingBackground;

  @NonNull
  public final View vLuckySlotsInfoBubble;

  @NonNull
  public final View vSlotAction;

  @NonNull
  public final View vUserInfoBackground;

  @Bindable
  protected LuckySlotsActivity mActivity;

  /**
   * Arguments are assigned to fields by position, so a subclass must pass the views in exactly
   * this order; swapping two arguments of the same type, such as two TextViews, would compile but
   * bind the wrong view.
   */
  protected ActivityLuckySlotsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clGameWinner, ConstraintLayout clLuckySlotsRoot,
      ConstraintLayout clSlotMachineInnerBody, ImageView ivDailyBonus, ImageView ivLuckySlotsExit,
      ImageView ivLuckySlotsInfo, ImageView ivLuckySlotsTicket, ImageView ivUserAvatar,
      ImageView ivUserCountry, ImageView ivUserWkgSymbol, ImageView ivUserWkmSymbol,
      LottieAnimationView lavButtonLoading, LottieAnimationView lavCircleLoading,
      LottieAnimationView lavSlotMachine, LottieAnimationView lavWkm, TextView tvLuckySlotTitle,
      TextView tvLuckySlotsAvailableOpportunity, TextView tvLuckySlotsAvailableOpportunityCount,
      TextView tvLuckySlotsAvailableOpportunityMaxCount, TextView tvLuckySlotsInfo,
      TextView tvSlotMachineAction, TextView tvUserNickname, TextView tvUserWkg,
      TextView tvUserWkm, View vLoadingBackground, View vLuckySlotsInfoBubble, View vSlotAction,
      View vUserInfoBackground) {
    // ViewDataBinding receives the binding component, the layout root and the count of observable
    // values the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.clGameWinner = clGameWinner;
    this.clLuckySlotsRoot = clLuckySlotsRoot;
    this.clSlotMachineInnerBody = clSlotMachineInnerBody;
    this.ivDailyBonus = ivDailyBonus;
    this.ivLuckySlotsExit = ivLuckySlotsExit;
    this.ivLuckySlotsInfo = ivLuckySlotsInfo;
    this.ivLuckySlotsTicket = ivLuckySlotsTicket;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserCountry = ivUserCountry;
    this.ivUserWkgSymbol = ivUserWkgSymbol;
    this.ivUserWkmSymbol = ivUserWkmSymbol;
    this.lavButtonLoading = lavButtonLoading;
    this.lavCircleLoading = lavCircleLoading;
    this.lavSlotMachine = lavSlotMachine;
    this.lavWkm = lavWkm;
    this.tvLuckySlotTitle = tvLuckySlotTitle;
    this.tvLuckySlotsAvailableOpportunity = tvLuckySlotsAvailableOpportunity;
    this.tvLuckySlotsAvailableOpportunityCount = tvLuckySlotsAvailableOpportunityCount;
    this.tvLuckySlotsAvailableOpportunityMaxCount = tvLuckySlotsAvailableOpportunityMaxCount;
    this.tvLuckySlotsInfo = tvLuckySlotsInfo;
    this.tvSlotMachineAction = tvSlotMachineAction;
    this.tvUserNickname = tvUserNickname;
    this.tvUserWkg = tvUserWkg;
    this.tvUserWkm = tvUserWkm;
    this.vLoadingBackground = vLoadingBackground;
    this.vLuckySlotsInfoBubble = vLuckySlotsInfoBubble;
    this.vSlotAction = vSlotAction;
    this.vUserInfoBackground = vUserInfoBackground;
  }

  /**
   * Subclasses decide how a new value is applied to the views; null is accepted.
   */
  public abstract void setActivity(@Nullable LuckySlotsActivity activity);

  @Nullable
  public LuckySlotsActivity getActivity() {
    // Null until an activity has been set, and null again after setActivity(null).
    return mActivity;
  }

  @NonNull
  public static ActivityLuckySlotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers avoid the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLuckySlotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; when false, root only supplies
    // layout parameters and the tree remains unattached.
    return ViewDataBinding.<ActivityLuckySlotsBinding>inflateInternal(inflater, R.layout.activity_lucky_slots, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLuckySlotsBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting tree has no parent, which suits setContentView or a later addView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLuckySlotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means the root view's layout parameters from the XML are not resolved
    // against any container at inflation time.
    return ViewDataBinding.<ActivityLuckySlotsBinding>inflateInternal(inflater, R.layout.activity_lucky_slots, null, false, component);
  }

  public static ActivityLuckySlotsBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLuckySlotsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_lucky_slots layout; the layout
    // id tells bind which binding class to create.
    return (ActivityLuckySlotsBinding)bind(component, view, R.layout.activity_lucky_slots);
  }
}
