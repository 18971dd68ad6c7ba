/*
 * Base fragment that keeps the ad network name, size and bridge view for subclasses to fill and
 * read through getters, and stores a reset listener set from outside.
 */
package ad.helper.openbidding.initialize.testtool.view.network;

import ad.helper.openbidding.initialize.testtool.model.network.ResetListener;

import android.view.View;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    protected String adNetwork;

    protected String size;

    protected View bridgeView;

    private ResetListener mResetListener;

    public void setResetListener(ResetListener listener){
        this.mResetListener =  listener;
    }

    public BaseFragment() {
    }

    /**
     * Passes the layout resource to Fragment, which inflates it as the view.
     */
    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getSize() {
        return size;
    }

    public View getBridgeView() {
        return bridgeView;
    }

}
