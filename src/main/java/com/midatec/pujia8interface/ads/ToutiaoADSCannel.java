/*
 * Connects the activity to the TTAdSdk ad SDK for three kinds of ad: a banner, a full-screen video
 * interstitial and a reward video. The constructor copies the ad ids from the model and posts the
 * SDK init to the UI thread, where mTTAdNative is created and the enable flags are set. Each load
 * method asks mTTAdNative for an ad, so it must run after that posted init. The banner is added
 * directly to the window manager at the bottom of the screen. The two video ads are stored on load
 * and cleared when shown. When a load fails or a slot is unusable, the matching enable flag is
 * cleared and activity.pujia8ADS.changeBanner, changeInter or changeMovie is called.
 */
package com.midatec.pujia8interface.ads;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.midatec.pujia8interface.MainActivity;
import com.midatec.pujia8interface.pay.PayMessageUnity;
import com.midatec.pujia8interface.tools.TaskUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The enable, bannerEnable, interEnable and movieEnable flags come from Pujia8ADSCannel, and each
 * failure path below clears one of them.
 */
public class ToutiaoADSCannel extends Pujia8ADSCannel {
    private TTAdNative mTTAdNative;
    /**
     * The constructor overwrites these defaults with the model's values, which may be null or
     * blank; every load method checks for that before use.
     */
    public String toutiaoKey = "5007771";
    public String toutiaoBanner = "907771847";
    public String toutiaoInter = "907771661";
    public String toutiaoMovie = "907771928";
    /**
     * This is the banner view from the latest load; a non-null getParent() means it is currently
     * attached to mWindowManager.
     */
    private View mBannerView;
    /**
     * This holds a loaded full-screen video that has not been shown yet; null means no
     * interstitial is ready.
     */
    private TTFullScreenVideoAd interactionAd;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * bannerReady2 sets this and bannerDes2 sets it back to null; bannerShow2 adds nothing while
     * it is null.
     */
    private ViewManager mWindowManager ;
    /**
     * bannerReady2 computes the banner size, and bannerShow2 reuses it for the layout params every
     * time it attaches the view.
     */
    private int ww;
    private int hh;
    /**
     * This is static so getPermission can return it before any instance exists.
     */
    private static String[] permissionlist= new String[]{
        "android.permission.INTERNET",
        "android.permission.READ_PHONE_STATE",
        "android.permission.ACCESS_NETWORK_STATE",
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.ACCESS_WIFI_STATE",
        "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.REQUEST_INSTALL_PACKAGES",
        "android.permission.GET_TASKS",
        "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.WAKE_LOCK",

    };

    public ToutiaoADSCannel(MainActivity activity,  Pujia8ADSModel model){
        super(activity,model);
        // The model must be a ToutiaoADSModel, or this cast throws ClassCastException.
        Pujia8ADSModel.ToutiaoADSModel toutiaoModel = (Pujia8ADSModel.ToutiaoADSModel) model;
        toutiaoKey = toutiaoModel.appid;
        toutiaoBanner = toutiaoModel.bannerkey;
        toutiaoInter = toutiaoModel.interkey;
        toutiaoMovie = toutiaoModel.moviekey;
        // A blank appid returns before the SDK is initialised, so mTTAdNative stays null and the
        // enable flags keep the values the base class gave them.
        if(toutiaoKey == null || toutiaoKey.trim().equals(""))return ;
        try {
            // Activity.runOnUiThread runs the runnable at once if called on the UI thread, so init
            // errors reach the catch below. From another thread they are raised later on the UI
            // thread, and the flags turn true only when the runnable has run.
            activity.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    TTAdSdk.init(activity,
                            new TTAdConfig.Builder()
                                    .appId(toutiaoKey)
                                    .useTextureView(true) //使用TextureView控件播放视频
                                    .appName(TaskUtils.getAppName(activity))  //应用名称
                                    .titleBarTheme(1)
                                    .allowShowNotify(true)
                                    .allowShowPageWhenScreenLock(true)
                                    .debug(true)  //打开debug开关
                                    .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                                    .supportMultiProcess(true)//是否支持多进程
                                    .build());
                    TTAdManager ttAdManager = TTAdSdk.getAdManager();
                    mTTAdNative = ttAdManager.createAdNative(activity);
                    ToutiaoADSCannel.this.enable = true;
                    ToutiaoADSCannel.this.bannerEnable = true;
                    ToutiaoADSCannel.this.interEnable = true;
                    ToutiaoADSCannel.this.movieEnable = true;
                }
            });


        }catch (Exception e){
            Log.e("midatec",e.getMessage());
            enable = false;
        }

    }

    /**
     * A new list is built from permissionlist on each call, so callers can change it without
     * affecting the array.
     */
    public static List<String> getPermission(){
        Log.d("midatec"," list  getPermission  ");
        List<String> list = new ArrayList<String>();
        for (int i =0;i<permissionlist.length ;i++){
            list.add(permissionlist[i]);
        }
        return list;
    }

    @Override
    public void bannerReady2() {
        // A disabled channel or blank banner id goes through bannerDes2, which also clears
        // bannerEnable and calls changeBanner.
        if(!bannerEnable || toutiaoBanner == null || toutiaoBanner.trim().equals("")){
            bannerDes2();
            return ;
        }
        // The view from an earlier load is detached before mWindowManager is replaced, while the
        // old manager is still the one holding it.
        if(mBannerView != null && mBannerView.getParent() != null)
            mWindowManager.removeView(mBannerView);

        mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        WindowManager wm = activity.getWindowManager();
        // With a width of 1080 px, chang is 33.75 and h becomes 168 after truncation, so the
        // banner requests 1080×168.
        int width = wm.getDefaultDisplay().getWidth();

        // 横幅高度按屏幕宽度的 5/32 计算
        float chang = (float) width / 32;
        int h = (int) (chang * 5);
        ww = width;
        hh = h;

        Log.i("midatec", "bannerview width " + ww + "  " + hh);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(toutiaoBanner)
                .setImageAcceptedSize(ww, hh)    //符合场景的广告尺寸
                .build();
        // The load is asynchronous, and the banner is shown only from onBannerAdLoad.
        mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("midatec", "load toutiao banner error : " + code + ", " + message);
               ToutiaoADSCannel.this.bannerDes2();
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                if (ad == null) {
                    ToutiaoADSCannel.this.bannerDes2();
                    return;
                }
                // A banner from an overlapping earlier load is detached before mBannerView is
                // replaced, so only one view stays attached.
                if(mBannerView != null && mBannerView.getParent() != null)
                    mWindowManager.removeView(mBannerView);
                mBannerView = ad.getBannerView();
                if (mBannerView == null) {
                    ToutiaoADSCannel.this.bannerDes2();
                    return;
                }

                //设置轮播间隔
                ad.setSlideIntervalTime((activity.pujia8ADS.mainModel.bannertime>0?activity.pujia8ADS.mainModel.bannertime:30) * 1000);

                // The rotation interval set just above is bannertime seconds, or 30 s when
                // bannertime is not positive; for example, 0 gives 30000 ms.
                ToutiaoADSCannel.this.bannerShow2();
                //设置广告互动监听回调
                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("midatec", "banner click : ");
                        // A click hides the banner, and a new thread sleeps 300000 ms (five
                        // minutes) and then re-shows it on the UI thread. The finally block
                        // re-shows it even if the sleep is interrupted, and each click starts its
                        // own thread.
                        ToutiaoADSCannel.this.bannerClose2();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(300000);
                                } catch (Exception e) {
                                    Log.e("midatec", "banner click exce ");
                                }finally{
                                    ToutiaoADSCannel.this.activity.runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            ToutiaoADSCannel.this.bannerShow2();
                                        }
                                    });
                                }

                            }
                        }).start();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("midatec", "banner show : ");
                    }
                });
            }
        });


    }

    @Override
    public void bannerDes2() {
        // Clearing bannerEnable makes later bannerReady2 calls return at once. Setting
        // mWindowManager to null makes any pending delayed bannerShow2 do nothing.
        bannerEnable = false;
        if (mWindowManager != null){
            if (mBannerView != null && mBannerView.getParent() != null)
                mWindowManager.removeView(mBannerView);
            mWindowManager = null;
        }
        // changeBanner is called after the view is removed, even when no banner was ever loaded.
        activity.pujia8ADS.changeBanner();
    }


    @Override
    public void bannerShow2() {
        // Skips a banner that is already on screen or was destroyed, as the delayed re-show
        // after a click may find it.
        if (mBannerView != null && mBannerView.getParent() == null && mWindowManager != null) {
            // FLAG_NOT_TOUCH_MODAL lets touches outside the banner's bounds go to the windows
            // behind it.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.width = ww;
            params.height = hh;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            params.flags =  WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            mWindowManager.addView(mBannerView, params);
        }
    }


    @Override
    public void bannerClose2() {
        // Only the view is detached here; mBannerView and mWindowManager are kept, so bannerShow2
        // can attach it again.
        if(mBannerView != null && mBannerView.getParent() != null)
            mWindowManager.removeView(mBannerView);
    }


    @Override
    public boolean intersAdShow(boolean ad) {
        // The boolean argument is not read, and the result says only whether a stored ad was
        // handed to the UI thread.
        if(!intersAdIsReady()){
            return false;
        }
        // The ad plays once, so it is no longer ready until the next load.
        final TTFullScreenVideoAd video = interactionAd;
        interactionAd = null;
        activity.runOnUiThread(new Runnable(){

            @Override
            public void run() {
                video.showFullScreenVideoAd(ToutiaoADSCannel.this.activity);
            }
        });
        return true;
    }

    @Override
    public boolean intersAdIsReady() {
        // Readiness depends only on a stored ad, which is set in onFullScreenVideoAdLoad and
        // cleared by intersAdShow.
        if(interactionAd == null)return false;
        return true;
    }

    @Override
    public void intersAdReady() {
        // A disabled channel or blank interstitial id clears interEnable and calls changeInter
        // without trying a load.
        if(!interEnable || toutiaoInter == null || toutiaoInter.trim().equals("")){
            interEnable = false;
            activity.pujia8ADS.changeInter();
            return ;
        }
        // The slot requests portrait 1080×1920 material with deep links allowed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(toutiaoInter)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("midatec", "load toutiao inter error : " + code + ", " + message);
                // A failed load disables the interstitial for this channel, so later intersAdReady
                // calls go straight to changeInter.
                ToutiaoADSCannel.this.interEnable = false;
                ToutiaoADSCannel.this.activity.pujia8ADS.changeInter();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // From this point intersAdIsReady reports true, until the ad is shown.
                ToutiaoADSCannel.this.interactionAd = ad;
                ToutiaoADSCannel.this.interactionAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });

    }

    @Override
    public boolean readyVideoAdShow(boolean ad) {
        if(!readyVideoAdIsReady())return false;
        // The ad plays once, so it is no longer ready until the next load.
        final TTRewardVideoAd video = mttRewardVideoAd;
        mttRewardVideoAd = null;
        activity.runOnUiThread(new Runnable(){

            @Override
            public void run() {
                video.showRewardVideoAd(ToutiaoADSCannel.this.activity);
            }
        });
        return true;
    }

    @Override
    public boolean readyVideoAdIsReady() {
        if(this.mttRewardVideoAd == null)return false;
        return true;
    }

    @Override
    public void readyVideoAdReady() {
        // A disabled channel or blank reward video id clears movieEnable and calls changeMovie
        // without trying a load.
        if(!movieEnable || toutiaoMovie == null || toutiaoMovie.trim().equals("")){
            movieEnable = false;
            activity.pujia8ADS.changeMovie();
            return;
        }
        // MainActivity.imei is passed as the user id of the reward video slot.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(toutiaoMovie) //广告位id
                .setImageAcceptedSize(1080, 1920)
                .setUserID(MainActivity.imei)//用户id
                .build();
        // The load is asynchronous, and readyVideoAdIsReady becomes true only once
        // onRewardVideoAdLoad stores the ad.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("midatec", "load toutiao inter error : " + code + ", " + message);
                ToutiaoADSCannel.this.movieEnable = false;
                ToutiaoADSCannel.this.activity.pujia8ADS.changeMovie();
            }

            //视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {

            }

            //视频广告的素材加载完毕的回调
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The stored ad makes readyVideoAdIsReady true until readyVideoAdShow takes it.
                ToutiaoADSCannel.this.mttRewardVideoAd = ad;
                ToutiaoADSCannel.this.mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.i("midatec","toutiao onAdShow");
                        // Playback events are passed on as fixed string codes through
                        // PayMessageUnity.sendToAndroidMovieReward, here PUJIA8PRESENT when the
                        // video appears.
                        PayMessageUnity.sendToAndroidMovieReward("PUJIA8PRESENT");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        PayMessageUnity.sendToAndroidMovieReward("PUJIA8CLICK");
                        Log.i("midatec","toutiao onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        PayMessageUnity.sendToAndroidMovieReward("PUJIA8CLOSE");
                        Log.i("midatec","toutiao onAdClose");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i("midatec","toutiao onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        // A playback error sends PUJIA8FAIL and disables reward videos for this
                        // channel, so later readyVideoAdReady calls go straight to changeMovie.
                        PayMessageUnity.sendToAndroidMovieReward("PUJIA8FAIL");
                        ToutiaoADSCannel.this.movieEnable = false;
                        ToutiaoADSCannel.this.activity.pujia8ADS.changeMovie();
                        Log.i("midatec","toutiao onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // PUJIA8SUCCESS is sent on every call, and rewardVerify, rewardAmount and
                        // rewardName are only written to the log.
                        PayMessageUnity.sendToAndroidMovieReward("PUJIA8SUCCESS");
                        Log.i("midatec","toutiao onRewardVerify : " + rewardVerify + ", " + rewardAmount + " , " + rewardName);
                    }
                });
            }
        });
    }
}
