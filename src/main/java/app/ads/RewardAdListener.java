package app.ads;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardAdListener implements TTRewardVideoAd.RewardAdInteractionListener {
    final RewardVideoHandler rewardVideoHandler;

    RewardAdListener(RewardVideoHandler rewardVideoHandler) {
        this.rewardVideoHandler = rewardVideoHandler;
    }

    @Override
    public void onAdShow() {
       
    }

    @Override
    public void onAdVideoBarClick() {
       
    }

    @Override
    public void onAdClose() {
       AdManager.showRepeatAd();
    }

    @Override
    public void onVideoComplete() {
     
    }

    @Override
    public void onVideoError() {
       AdManager.showRepeatAd();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
      
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
      
    }

    @Override
    public void onSkippedVideo() {
       
    }
}
