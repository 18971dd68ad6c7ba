/*
 * Connects IronSource rewarded video to the RewardBidmad and RewardModule flow, with all tracking
 * state held in static fields shared by every adapter instance. The constructor records the screen
 * orientation and, when no ad is pending or in use, registers a pending entry keyed by the
 * module's hash code. loadAd sets consent, child-directed metadata and the optional user ID, then
 * initializes IronSource and starts a load. The manual listener promotes the pending key to the
 * in-use key on onAdReady, and the show, reward and close callbacks look up their data through
 * that key. Calls must run as: construct, loadAd, wait for onAdReady, then showAd.
 */
package com.prilatec.sdk.adapter.ironsource;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.BMAdError;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.reward.RewardBidmad;
import com.prilatec.sdk.reward.RewardModule;
import com.prilatec.sdk.userinfo.consent.Consent;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 리워드 IronSource 광고
 */
public class RewardIronSourceAdapter extends RewardBidmad {

	/**
	 * prepareHashCode keys the entry waiting for a load and usingHashCode the entry that is loaded
	 * or showing; being static, there is at most one of each across all instances.
	 */
	private static String prepareHashCode, usingHashCode;
	/**
	 * Maps a module hash-code string to its request data; entries leave on close, show failure,
	 * load failure or an orientation reset.
	 */
	private static HashMap<String, IronSourceData> mappingReward = new HashMap<String, IronSourceData>();
	/**
	 * Holds the most recent orientations, each "L" or "P", with one added per constructor call.
	 */
	static ArrayList<String> rotationList = new ArrayList<>();

	public RewardIronSourceAdapter(RewardModule mReward, AdEntry adEntry, ARPMEntry arpmData) {
		super(mReward, adEntry, arpmData);
		checkConfiguration();

		// Registers only when both slots are empty; otherwise isLoadable stays false and loadAd
		// reports "already Loaded" as a failure.
		if(prepareHashCode==null && usingHashCode==null) {
			prepareHashCode = String.valueOf(mReward.hashCode());
			mappingReward.put(prepareHashCode, new IronSourceData(mReward, adEntry, mReward.getCurrentActivity(), adEntry.getPubid(), false));
			isLoadable = true;
		}
	}

	@Override
	public void loadAd() {
		try {
			// Loads only when no ad is in use and this instance owns the pending entry.
			if( usingHashCode == null && isLoadable) {
				SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
				Consent mConsent = new Consent(mContext);
				// Consent is set only once it has been obtained; otherwise IronSource's consent
				// setting is left untouched.
				if(mConsent.isConsentObtain()){
					if(mConsent.getGdprConsent() == Consent.GDPRConsentStatus.YES){
						IronSource.setConsent(true);
					}else{
						IronSource.setConsent(false);
					}
				}
				if(AdOption.getInstance().isChildDirected()){
					IronSource.setMetaData("is_child_directed","true");
				}else{
					IronSource.setMetaData("is_child_directed","false");
				}
				if(AdOption.getInstance().getUseServerSideCallback()){
					IronSource.setUserId(AdOption.getInstance().getCuid());
				}
				// The listener is set before init and load so that the callbacks from this load
				// reach it.
				IronSource.setLevelPlayRewardedVideoManualListener(manualRewardListener);
				IronSource.init(mActivity, adEntry.getAdcode(), IronSource.AD_UNIT.REWARDED_VIDEO);
				IronSource.loadRewardedVideo();
			} else {
				new BMAdError(300).printMsg("defa83bc-d2e0-11ea-8e02-021baddf8c08", "already Loaded");
				mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
			}
		}catch (Exception e) {
			new BMAdError(301).printMsg("defa83bc-d2e0-11ea-8e02-021baddf8c08", e.getMessage());
			mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
			// Only the instance that registered the pending entry clears it, so a second adapter's
			// failure cannot drop it.
			if(isLoadable) {
				mappingReward.remove(prepareHashCode);
				prepareHashCode = null;
			}
		}
	}

	/**
	 * Appends the current orientation and clears the pending entry when the recent history is
	 * mixed, for example [P,P,L] gives count 1 of size 3 and clears it, while [L,L,L] gives count
	 * 3 and keeps it.
	 */
	private void checkConfiguration() {
		int orientation = Resources.getSystem().getConfiguration().orientation;
		String inputData;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			inputData = "L";
		}else{
			inputData = "P";
		}

		rotationList.add(inputData);
		// Caps the history at three by dropping the oldest.
		if(rotationList.size() > 3){
			rotationList.remove(0);
		}
		int count = 0;
		for (String s : rotationList) {
			if(s.equals("L")){
				count++;
			}
		}
		// mixed orientations among the recent entries reset the pending state; the active entry
		// stays for the callbacks of the ad in use
		if (count < rotationList.size() && count > 0) {
			mappingReward.remove(prepareHashCode);
			prepareHashCode = null;
		}
	}

	@Override
	public void showAd() {
		LogUtil.write_Log("defa83bc-d2e0-11ea-8e02-021baddf8c08", "IronSource Show() hashCode : " + usingHashCode);
		// Does nothing until onAdReady has filled the in-use slot; ZONE_ID is passed as the
		// placement name.
		if(usingHashCode != null){
			IronSourceData data = mappingReward.get(usingHashCode);
			IronSource.showRewardedVideo(data.getZONE_ID());
		}
	}

	@Override
	public boolean isLoaded() {
		// Takes its answer from the module, which is told of the load in onAdReady.
		return mReward.isLoaded();
	}

	@Override
	public void onResume() {
		// Forwards the lifecycle event to the activity of every registered entry, pending or in
		// use.
		if(mappingReward != null) {
			Iterator mapIterator = mappingReward.keySet().iterator();
			while (mapIterator.hasNext()) {
				IronSource.onResume(mappingReward.get(mapIterator.next()).getActivity());
			}
		}
	}

	@Override
	public void onPause() {
		if(mappingReward != null) {
			Iterator mapIterator = mappingReward.keySet().iterator();
			while (mapIterator.hasNext()) {
				IronSource.onPause(mappingReward.get(mapIterator.next()).getActivity());
			}
		}
	}

	/**
	 * True only in the instance whose constructor registered the pending entry.
	 */
	private boolean isLoadable = false;

	/**
	 * Reads and writes only the static fields, so it handles whichever entries the slots currently
	 * name.
	 */
	private LevelPlayRewardedVideoManualListener manualRewardListener = new LevelPlayRewardedVideoManualListener() {


		@Override
		public void onAdClicked(Placement placement, AdInfo adInfo) {
			LogUtil.write_Log("defa83bc-d2e0-11ea-8e02-021baddf8c08", "LevelPlayRewardedVideoManualListener onAdClicked placement : " + placement + " / hashCode : " + usingHashCode );

			RewardIronSourceAdapter.IronSourceData data = mappingReward.get(usingHashCode);
			data.getReward().loadClicked(data.getAdEntry());
		}

		@Override
		public void onAdClosed(AdInfo adInfo) {
			LogUtil.write_Log("defa83bc-d2e0-11ea-8e02-021baddf8c08", "LevelPlayRewardedVideoManualListener onAdClosed hashCode : " + usingHashCode);

			RewardIronSourceAdapter.IronSourceData data = mappingReward.get(usingHashCode);
			RewardModule mReward = data.getReward();

			// If onAdRewarded did not fire before the close, the module first hears a skip and
			// then the close.
			if (!data.getComplete()) {
				mReward.loadSkipped(data.getAdEntry());
			}

			mReward.loadClosed(data.getAdEntry());
			// Emptying the in-use slot lets the next constructor register a pending entry again.
			mappingReward.remove(usingHashCode);
			usingHashCode = null;

		}

		@Override
		public void onAdOpened(AdInfo adInfo) {
			LogUtil.write_Log("defa83bc-d2e0-11ea-8e02-021baddf8c08", "LevelPlayRewardedVideoManualListener onAdOpened hashCode : " + usingHashCode);

			RewardIronSourceAdapter.IronSourceData data = mappingReward.get(usingHashCode);
			RewardModule mReward = data.getReward();
			mReward.showAd(data.getAdEntry());
		}

		@Override
		public void onAdRewarded(Placement placement, AdInfo adInfo) {
			LogUtil.write_Log("defa83bc-d2e0-11ea-8e02-021baddf8c08", "LevelPlayRewardedVideoManualListener onAdRewarded hashCode : " + usingHashCode);

			RewardIronSourceAdapter.IronSourceData data = mappingReward.get(usingHashCode);
			RewardModule mReward = data.getReward();
			data.setComplete(true);
			mReward.loadCompleted(data.getAdEntry());
		}

		@Override
		public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
			LogUtil.write_Log("defa83bc-d2e0-11ea-8e02-021baddf8c08", "LevelPlayRewardedVideoManualListener onAdShowFailed ironSourceError : " + ironSourceError.getErrorMessage() + " / hashCode : " + usingHashCode);
			try {
				RewardIronSourceAdapter.IronSourceData data = mappingReward.get(usingHashCode);
				RewardModule mReward = data.getReward();
				mReward.showFailed(ironSourceError.getErrorMessage(), data.getAdEntry());
				mappingReward.remove(usingHashCode);
				usingHashCode = null;

			} catch (NoSuchMethodError e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onAdReady(AdInfo adInfo) {
			LogUtil.write_Log("defa83bc-d2e0-11ea-8e02-021baddf8c08", "LevelPlayRewardedVideoManualListener onAdReady : " + IronSource.isRewardedVideoAvailable());

			// Promotes the pending entry to in use only when a video is available; the constructor
			// still registers nothing until the slot is emptied on close or show failure.
			if (IronSource.isRewardedVideoAvailable()) {
				usingHashCode = prepareHashCode;
				prepareHashCode = null;
				RewardIronSourceAdapter.IronSourceData data = mappingReward.get(usingHashCode);
				RewardModule mReward = data.getReward();
				mReward.nSuccesCode = "defa83bc-d2e0-11ea-8e02-021baddf8c08";
				LogUtil.write_Log("defa83bc-d2e0-11ea-8e02-021baddf8c08", "onRewardedVideoAdReady loadAd : " + data.getAdEntry() + " / BaseReward hashCode : " + mReward.hashCode());
				mReward.loadAd(data.getAdEntry());
			}
		}

		@Override
		public void onAdLoadFailed(IronSourceError ironSourceError) {
			LogUtil.write_Log("defa83bc-d2e0-11ea-8e02-021baddf8c08", "LevelPlayRewardedVideoManualListener onAdLoadFailed ironSourceError : " + ironSourceError.getErrorCode() + "/ m : " +  ironSourceError.getErrorMessage());

			RewardIronSourceAdapter.IronSourceData data = mappingReward.get(prepareHashCode);
			RewardModule mReward = data.getReward();
			new BMAdError(301).printMsg("defa83bc-d2e0-11ea-8e02-021baddf8c08", ironSourceError.getErrorMessage());
			// Error code 1058 is reported as no-fill, and every other code as a plain failure.
			if (ironSourceError.getErrorCode() == 1058) {
				mReward.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(), data.getAdEntry());
			} else {
				mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), data.getAdEntry());
			}
			// Emptying the pending slot lets a later constructor register again.
			mappingReward.remove(prepareHashCode);
			prepareHashCode = null;
		}
	};


	/**
	 * Holds the data for one request; isComplete starts false and becomes true when the reward
	 * callback fires.
	 */
	private class IronSourceData{

		private RewardModule mReward;
		private AdEntry adEntry;
		private Activity mActivity;
		private String ZONE_ID;
		private boolean isComplete;

		public IronSourceData(RewardModule mReward, AdEntry adEntry, Activity mActivity, String ZONE_ID, boolean isComplete) {
			this.mReward = mReward;
			this.adEntry = adEntry;
			this.mActivity = mActivity;
			this.ZONE_ID = ZONE_ID;
			this.isComplete = isComplete;
		}

		public RewardModule getReward() {
			return mReward;
		}

		public AdEntry getAdEntry() {
			return adEntry;
		}

		public Activity getActivity() {
			return mActivity;
		}

		public String getZONE_ID() {
			return ZONE_ID;
		}

		public boolean getComplete() {
			return isComplete;
		}

		public void setComplete(boolean complete) {
			this.isComplete = complete;
		}
	}
	
}
