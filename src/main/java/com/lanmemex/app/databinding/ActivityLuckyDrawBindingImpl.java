/*
 * Concrete binding for the lucky draw screen: its constructor maps the inflated tree into a
 * 23-slot array, hands the views to the parent class and sets up the included layout_winner
 * binding, then invalidates itself. The first executeBindings pass, which runs after that
 * invalidation, attaches a click listener to the exit image; a click calls finish() on whichever
 * activity is set at that moment. Two dirty bits coordinate the work: 0x1 marks a new activity and
 * 0x2 marks a full refresh, and only 0x2 reinstalls the listener. Each call that resets, checks or
 * runs the dirty state also passes that call on to the nested winner binding.
 */
package com.lanmemex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLuckyDrawBindingImpl extends ActivityLuckyDrawBinding implements com.lanmemex.app.generated.callback.OnClickListener.Listener {

    /**
     * Slot 2 (the clGameWinner container) holds one include of layout_winner, whose binding is
     * stored in slot 3 of the 23-slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(2, 
            new String[] {"layout_winner"},
            new int[] {3},
            new int[] {com.lanmemex.app.R.layout.layout_winner});
        // Maps the id of each remaining view to its array slot, 4 through 22; slots 0 to 2 are the
        // root, the exit image and the winner container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanmemex.app.R.id.tvLuckyDrawTitle, 4);
        sViewsWithIds.put(com.lanmemex.app.R.id.vUserInfoBackground, 5);
        sViewsWithIds.put(com.lanmemex.app.R.id.ivUserAvatar, 6);
        sViewsWithIds.put(com.lanmemex.app.R.id.ivUserCountry, 7);
        sViewsWithIds.put(com.lanmemex.app.R.id.tvUserNickname, 8);
        sViewsWithIds.put(com.lanmemex.app.R.id.tvUserWkm, 9);
        sViewsWithIds.put(com.lanmemex.app.R.id.ivUserWkmSymbol, 10);
        sViewsWithIds.put(com.lanmemex.app.R.id.tvUserWkg, 11);
        sViewsWithIds.put(com.lanmemex.app.R.id.ivUserWkgSymbol, 12);
        sViewsWithIds.put(com.lanmemex.app.R.id.lavWkm, 13);
        sViewsWithIds.put(com.lanmemex.app.R.id.tvLuckyDrawStart, 14);
        sViewsWithIds.put(com.lanmemex.app.R.id.lavButtonLoading, 15);
        sViewsWithIds.put(com.lanmemex.app.R.id.lavLuckyDraw, 16);
        sViewsWithIds.put(com.lanmemex.app.R.id.clSalePercent, 17);
        sViewsWithIds.put(com.lanmemex.app.R.id.ivSaleBackground, 18);
        sViewsWithIds.put(com.lanmemex.app.R.id.ivSaleCircle, 19);
        sViewsWithIds.put(com.lanmemex.app.R.id.tvSalePercent, 20);
        sViewsWithIds.put(com.lanmemex.app.R.id.vLoadingBackground, 21);
        sViewsWithIds.put(com.lanmemex.app.R.id.lavCircleLoading, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Binding of the included winner layout, taken from slot 3; each invalidate, pending check,
     * lifecycle owner and executeBindings call on this binding is passed on to it.
     */
    @Nullable
    private final com.lanmemex.app.databinding.LayoutWinnerBinding mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks root once and fills a 23-element array indexed by the slot numbers above.
     */
    public ActivityLuckyDrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityLuckyDrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because the binding watches no observable values, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[22]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views, so later code reading
        // getTag() sees null rather than a binding marker.
        this.clGameWinner.setTag(null);
        this.ivLuckyDrawExit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.lanmemex.app.databinding.LayoutWinnerBinding) bindings[3];
        // Registers the winner binding as a child of this binding, so the two are tied together
        // when bindings run.
        setContainedBinding(this.mboundView2);
        // Tags the root so DataBindingUtil.getBinding(root) can later return this binding.
        setRootTag(root);
        // listeners
        mCallback3 = new com.lanmemex.app.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback3 is created, since the rebind it schedules installs that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with exactly 0x2, the flag that makes
                // executeBindings install the click listener.
                mDirtyFlags = 0x2L;
        }
        // The winner binding is invalidated too, so it refreshes in the same pass.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if this binding has dirty flags or if the winner binding
            // has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the activity variable, the same id passed to notifyPropertyChanged; any other id
        // returns false so the caller can tell it was not handled.
        if (1 == variableId) {
            setActivity((com.lanmemex.app.main.event.LuckyDrawActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.lanmemex.app.main.event.LuckyDrawActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Sets only 0x1; executeBindings acts on 0x2 alone, so a new activity does not
            // reattach the listener, and the callback picks up the new value at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The winner binding gets the same lifecycle owner so any LiveData it observes follows the
        // same lifecycle.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so flags set by a concurrent setter during
        // this pass stay in place for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanmemex.app.main.event.LuckyDrawActivity activity = mActivity;
        // Example: after the constructor the flags are 0x2, so the listener is set; after a later
        // setActivity alone they are 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivLuckyDrawExit.setOnClickListener(mCallback3);
        }
        // Runs the winner binding's pending work in the same pass.
        executeBindingsOn(mboundView2);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lanmemex.app.main.event.LuckyDrawActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // A click before setActivity, or after setActivity(null), does nothing; the local copy
        // keeps the check and the finish() call on the same instance even if mActivity changes in
        // between.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.finish();
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
