// Stand-in for the Bidmad SDK's banner module (not served by any registry): the banner container a banner
// adapter puts its view into, and reports load results to.
package com.prilatec.sdk.adview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.BMAdError;
import com.prilatec.sdk.LogUtil;

public class AdViewModule {
    private final Activity activity;
    private final FrameLayout container;

    public AdViewModule(Activity activity) {
        this.activity = activity;
        this.container = new FrameLayout(activity);
    }

    public Context getCurrentContext() {
        return activity;
    }

    public Activity getCurrentActivity() {
        return activity;
    }

    /** The view that holds the banner. */
    public FrameLayout getView() {
        return container;
    }

    public void loadSuccess(AdEntry entry) {
        LogUtil.write_Log(null, "banner loaded : " + entry);
    }

    public void loadFailed(String logType, AdEntry entry) {
        new BMAdError(301).printMsg(null, logType + " " + entry);
    }

    public void loadClicked(AdEntry entry) {
        LogUtil.write_Log(null, "banner clicked : " + entry);
    }

    // Centres the banner in the container, keeping its own size.
    public View setPlaceCenter(View view, AdEntry entry) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        FrameLayout.LayoutParams centred = params == null
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new FrameLayout.LayoutParams(params.width, params.height);
        centred.gravity = Gravity.CENTER;
        view.setLayoutParams(centred);
        return view;
    }

    public void addView(View view) {
        container.removeAllViews();
        container.addView(view);
    }
}
