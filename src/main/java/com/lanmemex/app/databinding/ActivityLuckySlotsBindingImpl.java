/*
 * Binds the lucky-slots screen: the static tables assign the included winner layout and each id
 * view a slot in the bindings array, and the private constructor casts those slots into the base
 * class fields. A dirty-flag word records what executeBindings must still apply. setActivity
 * raises 0x1, invalidateAll raises 0x2, and only 0x2 makes executeBindings attach the exit
 * button's click listener. The included winner binding is invalidated, checked, executed and given
 * the lifecycle owner together with this one.
 */
package com.lanmemex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmemex.app.BR;

/**
 * What the data-binding compiler generates for R.layout.activity_lucky_slots, written by hand after
 * ActivityLuckyDrawBindingImpl: the only expression is the exit button's click, which calls
 * finish() on the bound activity.
 */
public class ActivityLuckySlotsBindingImpl extends ActivityLuckySlotsBinding implements com.lanmemex.app.generated.callback.OnClickListener.Listener {

    /**
     * Describes the one included layout; its size, 29, must match the slot count passed to
     * mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the exit button, 2 the winner container, 3 the included
        // layout_winner binding, 4-28 the plain id views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        // The include sits inside the view at slot 2, and its binding lands in slot 3, which the
        // constructor reads as mboundView2.
        sIncludes.setIncludes(2,
            new String[] {"layout_winner"},
            new int[] {3},
            new int[] {com.lanmemex.app.R.layout.layout_winner});
        // Maps each plain view id to its slot; slots 0 to 3 are not listed here, and the
        // constructor clears the tags on the root, the exit button and the winner container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanmemex.app.R.id.tvLuckySlotTitle, 4);
        sViewsWithIds.put(com.lanmemex.app.R.id.vUserInfoBackground, 5);
        sViewsWithIds.put(com.lanmemex.app.R.id.ivUserAvatar, 6);
        sViewsWithIds.put(com.lanmemex.app.R.id.ivUserCountry, 7);
        sViewsWithIds.put(com.lanmemex.app.R.id.tvUserNickname, 8);
        sViewsWithIds.put(com.lanmemex.app.R.id.tvUserWkm, 9);
        sViewsWithIds.put(com.lanmemex.app.R.id.ivUserWkmSymbol, 10);
        sViewsWithIds.put(com.lanmemex.app.R.id.tvUserWkg, 11);
        sViewsWithIds.put(com.lanmemex.app.R.id.ivUserWkgSymbol, 12);
        sViewsWithIds.put(com.lanmemex.app.R.id.lavWkm, 13);
        sViewsWithIds.put(com.lanmemex.app.R.id.ivDailyBonus, 14);
        sViewsWithIds.put(com.lanmemex.app.R.id.ivLuckySlotsTicket, 15);
        sViewsWithIds.put(com.lanmemex.app.R.id.tvLuckySlotsAvailableOpportunity, 16);
        sViewsWithIds.put(com.lanmemex.app.R.id.tvLuckySlotsAvailableOpportunityCount, 17);
        sViewsWithIds.put(com.lanmemex.app.R.id.tvLuckySlotsAvailableOpportunityMaxCount, 18);
        sViewsWithIds.put(com.lanmemex.app.R.id.ivLuckySlotsInfo, 19);
        sViewsWithIds.put(com.lanmemex.app.R.id.vLuckySlotsInfoBubble, 20);
        sViewsWithIds.put(com.lanmemex.app.R.id.tvLuckySlotsInfo, 21);
        sViewsWithIds.put(com.lanmemex.app.R.id.clSlotMachineInnerBody, 22);
        sViewsWithIds.put(com.lanmemex.app.R.id.lavSlotMachine, 23);
        sViewsWithIds.put(com.lanmemex.app.R.id.vSlotAction, 24);
        sViewsWithIds.put(com.lanmemex.app.R.id.tvSlotMachineAction, 25);
        sViewsWithIds.put(com.lanmemex.app.R.id.lavButtonLoading, 26);
        sViewsWithIds.put(com.lanmemex.app.R.id.vLoadingBackground, 27);
        sViewsWithIds.put(com.lanmemex.app.R.id.lavCircleLoading, 28);
    }
    /**
     * The layout_winner binding taken from slot 3; this class forwards its invalidation, pending
     * check, execution and lifecycle owner.
     */
    @Nullable
    private final com.lanmemex.app.databinding.LayoutWinnerBinding mboundView2;
    /**
     * One listener for the exit button; id 1 comes back to _internalCallbackOnClick as sourceId.
     */
    private final android.view.View.OnClickListener mCallback1;

    public ActivityLuckySlotsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 29-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityLuckySlotsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the order of the base constructor's parameters, not slot order;
        // swapping two entries would put the wrong view in a field or throw ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[26]
            , (com.airbnb.lottie.LottieAnimationView) bindings[28]
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[5]
            );
        // These views were located through their tags during mapping, so the tags are cleared.
        this.clGameWinner.setTag(null);
        this.clLuckySlotsRoot.setTag(null);
        this.ivLuckySlotsExit.setTag(null);
        this.mboundView2 = (com.lanmemex.app.databinding.LayoutWinnerBinding) bindings[3];
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        // Created before invalidateAll, so the first executeBindings has a listener to attach.
        mCallback1 = new com.lanmemex.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so an earlier 0x1 from setActivity is dropped; the click
        // callback reads mActivity when clicked, so the bound activity still takes effect.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists while this binding's flags are nonzero or the included winner
        // binding still needs a pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return mboundView2.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the activity variable is accepted; any other id returns false without changing
        // anything.
        if (BR.activity == variableId) {
            setActivity((com.lanmemex.app.main.event.LuckySlotsActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable com.lanmemex.app.main.event.LuckySlotsActivity Activity) {
        // The click callback reads this field directly, so a new activity is used on the next
        // click even before any rebind runs.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change that arrives during this pass
        // keeps its flag for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll's 0x2 attaches the listener; setActivity's 0x1 alone skips this,
        // because the listener does not depend on the activity.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivLuckySlotsExit.setOnClickListener(mCallback1);
        }
        // The included binding is executed on every pass, whatever the flags.
        executeBindingsOn(mboundView2);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once into a local, so the null check and the call see the same activity; with no
        // activity bound, a click does nothing.
        com.lanmemex.app.main.event.LuckySlotsActivity activity = mActivity;
        if (activity != null) {
            activity.finish();
        }
    }
    /**
     * Starts with every bit set, so an executeBindings before the constructor's invalidateAll
     * would take every branch.
     */
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
