/*
 * Lets a B4A program load, show and stop ads of several formats through static methods, and turns
 * the ad SDK's callbacks into events the program receives. One lazily created instance holds one
 * ad object per format, all built for the same activity, and most methods fetch it through
 * getMagnetFacade. Each Load method sets a listener that captures its ad unit id and raises the
 * matching event with that id as its single parameter. Show, Stop and RetrieveData act on the
 * objects a Load call set up, and BindView must run before LoadNative.
 */
package com.dordetro.facade;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import com.dordetro.sdk.AdSize;
import com.dordetro.sdk.BadImplementationException;
import com.dordetro.sdk.MagnetAdLoadListener;
import com.dordetro.sdk.MagnetAdSize;
import com.dordetro.sdk.MagnetInterstitialAd;
import com.dordetro.sdk.MagnetMRectAd;
import com.dordetro.sdk.MagnetMobileBannerAd;
import com.dordetro.sdk.MagnetNativeAdvanced;
import com.dordetro.sdk.MagnetNativeExpress;
import com.dordetro.sdk.MagnetNativeViewBinder;
import com.dordetro.sdk.MagnetRewardAd;
import com.dordetro.sdk.MagnetRewardListener;
import com.dordetro.sdk.MagnetSDK;

@BA.Author("Sam Sample")
@BA.Version (1.0f)
@BA.ShortName("MagnetSDK")
@BA.ActivityObject
public class MagnetB4A_Facade {
    // Builds an instance with all ad fields null; none of the static methods use it, since they
    // work only on the instance from the private constructor.
    public MagnetB4A_Facade() {
    }

    //Predefine AdSize
    public final static MagnetAdSize SIZE_300_600 = MagnetAdSize.SIZE_300_600;
    public final static MagnetAdSize SIZE_MEDIUM_RECTANGLE = MagnetAdSize.SIZE_MEDIUM_RECTANGLE;
    public final static MagnetAdSize SIZE_MOBILE_BANNER = MagnetAdSize.SIZE_MOBILE_BANNER;
    public final static MagnetAdSize SIZE_FULL_BANNER = MagnetAdSize.SIZE_FULL_BANNER;
    public final static MagnetAdSize SIZE_LEADER_BOARD = MagnetAdSize.SIZE_LEADER_BOARD;

    //events
    private static final String STR_PRELOADED="on_preload";
    // Event names sent to the program; they are already lowercase, so the lowering in
    // sendToBasicWithParam leaves them unchanged.
    private static final String STR_ADAVAILABLE="on_ad_available";
    private static final String STR_ADRECEIVEFAILED="on_ad_receive_fail";
    private static final String STR_CLOSED="on_ad_close";
    // Raised only by ShowRewardAd, with "true" or "false" as its parameter instead of an ad unit
    // id.
    private static final String STR_FINISH="on_finish";
    // Static, so a binding made by BindView outlives any replacement of the facade instance.
    protected static MagnetNativeViewBinder magnetNativeViewBinder;
    protected static ViewGroup nativeLayout;

    //singleton
    private static MagnetB4A_Facade facade = null;
    // Guards both creating and replacing the singleton, so two threads can't each build a set of
    // ad objects.
    private static final Object facadeLock = new Object();

    // Rejects a null BA, then creates one ad object per format, all tied to the same activity.
    private MagnetB4A_Facade(BA ba) {
        if (ba == null) throw new IllegalArgumentException("No activity specified");
        activity = ba.activity;

        rewardAd = MagnetRewardAd.create(ba.activity);
        bannerAd = MagnetMobileBannerAd.create(ba.activity);
        mrectAd = MagnetMRectAd.create(ba.activity);
        interstitialAd = MagnetInterstitialAd.create(ba.activity);
        magnetNativeContentAd = MagnetNativeAdvanced.create(ba.activity);
        magnetNativeExpress = MagnetNativeExpress.create(ba.activity);
    }

    // Stores the binder and container in static fields that LoadNative reads later, so this must
    // run before LoadNative. A BadImplementationException from build() is thrown on to the caller.
    public static void BindView(BA ba, TextView title, TextView description, Button cta, ImageView iconImage, ImageView image, ImageView ad, ViewGroup nativeContainer) {
        // Only the ids of the given views go into the binder; the views themselves are not kept.
        try {
            magnetNativeViewBinder = new MagnetNativeViewBinder.Builder()
                    .titleId(title.getId())
                    .descriptionId(description.getId())
                    .iconImageId(iconImage.getId())
                    .imageId(image.getId())
                    .callToActionId(cta.getId())
                    .adIndicativeId(ad.getId())
                    .build();
        } catch (BadImplementationException e) {
            throw new RuntimeException(e);
        }
        // LoadNative builds into this container, not into the container passed to LoadNative
        // itself.
        nativeLayout = nativeContainer;
    }

    public static void EnableManualLoading(BA ba) {
        // Affects only the reward ad object, and creates the facade if none exists yet.
        getMagnetFacade(ba).rewardAd.enableManualLoading();
    }

    public static void Initialize(BA ba) {
        // Does not create the facade; the first facade-backed call does that.
        MagnetSDK.initialize(ba.activity);
    }

    public static void LoadInterstitial(final BA currentBa, final String AdUnitId) {
        // Each call sets a listener that captures this call's AdUnitId, so events are tagged with
        // the id of the latest load.
        final MagnetInterstitialAd interstitialAd = getMagnetFacade(currentBa).interstitialAd;
        interstitialAd.setAdLoadListener(new MagnetAdLoadListener() {
            @Override
            public void onClose() {
                // The facade is looked up again at callback time, so if the activity was destroyed
                // in between, the event is sent through a newly created instance.
                getMagnetFacade(currentBa).sendToBasicWithParam(currentBa, STR_CLOSED, AdUnitId);
            }

            @Override
            public void onReceive() {
                getMagnetFacade(currentBa).sendToBasicWithParam(currentBa, STR_ADAVAILABLE, AdUnitId);
            }

            @Override
            public void onPreload(int i, String s) {
                // The SDK's int and string arguments are dropped; only the ad unit id reaches the
                // program.
                getMagnetFacade(currentBa).sendToBasicWithParam(currentBa, STR_PRELOADED, AdUnitId);
            }

            @Override
            public void onFail(int i, String s) {
                getMagnetFacade(currentBa).sendToBasicWithParam(currentBa, STR_ADRECEIVEFAILED, AdUnitId);
            }
        });
        interstitialAd.load(AdUnitId);
    }

    public static void LoadMRect(final BA currentBa, final String AdUnitId, ViewGroup mrectContainer, MagnetAdSize magnetAdSize) {
        // Only receive and fail are forwarded for this format; close and preload raise nothing.
        getMagnetFacade(currentBa).mrectAd.setAdLoadListener(new MagnetAdLoadListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onReceive() {
                getMagnetFacade(currentBa).sendToBasicWithParam(currentBa, STR_ADAVAILABLE, AdUnitId);
            }

            @Override
            public void onPreload(int i, String s) {

            }

            @Override
            public void onFail(int i, String s) {
                getMagnetFacade(currentBa).sendToBasicWithParam(currentBa, STR_ADRECEIVEFAILED, AdUnitId);
            }
        });
        // Loads into the caller's container at the chosen size, on the facade's single rectangle
        // object.
        getMagnetFacade(currentBa).mrectAd.load(AdUnitId, mrectContainer, magnetAdSize);
    }

    public static void LoadMobileBanner(final BA currentBa, final String AdUnitId, ViewGroup bannerContainer) {
        // Same forwarding as LoadMRect: receive and fail only.
        getMagnetFacade(currentBa).bannerAd.setAdLoadListener(new MagnetAdLoadListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onReceive() {
                getMagnetFacade(currentBa).sendToBasicWithParam(currentBa, STR_ADAVAILABLE, AdUnitId);
            }

            @Override
            public void onPreload(int i, String s) {

            }

            @Override
            public void onFail(int i, String s) {
                getMagnetFacade(currentBa).sendToBasicWithParam(currentBa, STR_ADRECEIVEFAILED, AdUnitId);
            }
        });
        // StopMobileBanner later stops this same banner object.
        getMagnetFacade(currentBa).bannerAd.load(AdUnitId, bannerContainer);
    }

    public static void LoadNative(final BA ba, final String adUnitId, ViewGroup nativeContainer) {
        // A new native object is created on every call instead of using the facade's field.
        MagnetNativeAdvanced magnetNativeAdvanced = MagnetNativeAdvanced.create(ba.activity);
        // nativeLayout and the binder come from BindView; if BindView never ran, both are still
        // null here.
        magnetNativeAdvanced.buildNativeAdView(nativeLayout, getMagnetFacade(ba).magnetNativeViewBinder);
        magnetNativeAdvanced.setAdLoadListener(new MagnetAdLoadListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onReceive() {
                getMagnetFacade(ba).sendToBasicWithParam(ba, STR_ADAVAILABLE, adUnitId);
            }

            @Override
            public void onPreload(int i, String s) {

            }

            @Override
            public void onFail(int i, String s) {
                getMagnetFacade(ba).sendToBasicWithParam(ba, STR_ADRECEIVEFAILED, adUnitId);
            }
        });
        // The ad is loaded into nativeContainer, while its view was built from nativeLayout.
        magnetNativeAdvanced.load(adUnitId, nativeContainer);
    }

    public static void LoadNativeExpress(final BA currentBa, final String AdUnitId, ViewGroup nativeExpressContainer, MagnetAdSize magnetAdSize) {
        // All four LoadNativeExpress variants share the facade's one native express object, and
        // each sets its own listener on it.
        getMagnetFacade(currentBa).magnetNativeExpress.setAdLoadListener(new MagnetAdLoadListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onReceive() {
                getMagnetFacade(currentBa).sendToBasicWithParam(currentBa, STR_ADAVAILABLE, AdUnitId);
            }

            @Override
            public void onPreload(int i, String s) {

            }

            @Override
            public void onFail(int i, String s) {
                getMagnetFacade(currentBa).sendToBasicWithParam(currentBa, STR_ADRECEIVEFAILED, AdUnitId);
            }
        });
        getMagnetFacade(currentBa).magnetNativeExpress.load(AdUnitId, nativeExpressContainer, magnetAdSize);
    }

    // Passes only a height to the SDK, with no width.
    public static void LoadNativeExpressWithCustomHeight(final BA currentBa, final String AdUnitId, ViewGroup nativeExpressContainer, int height) {
        getMagnetFacade(currentBa).magnetNativeExpress.setAdLoadListener(new MagnetAdLoadListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onReceive() {
                getMagnetFacade(currentBa).sendToBasicWithParam(currentBa, STR_ADAVAILABLE, AdUnitId);
            }

            @Override
            public void onPreload(int i, String s) {

            }

            @Override
            public void onFail(int i, String s) {
                getMagnetFacade(currentBa).sendToBasicWithParam(currentBa, STR_ADRECEIVEFAILED, AdUnitId);
            }
        });
        getMagnetFacade(currentBa).magnetNativeExpress.load(AdUnitId, nativeExpressContainer, height);
    }

    // Wraps the two ints in an AdSize, for example width 320 and height 250 become new AdSize(320,
    // 250).
    public static void LoadNativeExpressWithCustomSize(final BA currentBa, final String AdUnitId, ViewGroup nativeExpressContainer, int width, int height) {
        getMagnetFacade(currentBa).magnetNativeExpress.setAdLoadListener(new MagnetAdLoadListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onReceive() {
                getMagnetFacade(currentBa).sendToBasicWithParam(currentBa, STR_ADAVAILABLE, AdUnitId);
            }

            @Override
            public void onPreload(int i, String s) {

            }

            @Override
            public void onFail(int i, String s) {
                getMagnetFacade(currentBa).sendToBasicWithParam(currentBa, STR_ADRECEIVEFAILED, AdUnitId);
            }
        });
        getMagnetFacade(currentBa).magnetNativeExpress.load(AdUnitId, nativeExpressContainer, new AdSize(width, height));
    }

    // Lets the SDK choose the size.
    public static void LoadNativeExpressWithoutSize(final BA currentBa, final String AdUnitId, ViewGroup nativeExpressContainer) {
        getMagnetFacade(currentBa).magnetNativeExpress.setAdLoadListener(new MagnetAdLoadListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onReceive() {
                getMagnetFacade(currentBa).sendToBasicWithParam(currentBa, STR_ADAVAILABLE, AdUnitId);
            }

            @Override
            public void onPreload(int i, String s) {

            }

            @Override
            public void onFail(int i, String s) {
                getMagnetFacade(currentBa).sendToBasicWithParam(currentBa, STR_ADRECEIVEFAILED, AdUnitId);
            }
        });
        getMagnetFacade(currentBa).magnetNativeExpress.load(AdUnitId, nativeExpressContainer);
    }

    public static void LoadRewardAd(final BA currentBa, final String AdUnitId) {
        // Like LoadInterstitial, all four callbacks are forwarded, including close and preload.
        final MagnetRewardAd rewardAd = getMagnetFacade(currentBa).rewardAd;
        rewardAd.setAdLoadListener(new MagnetAdLoadListener() {
            @Override
            public void onClose() {
                getMagnetFacade(currentBa).sendToBasicWithParam(currentBa, STR_CLOSED, AdUnitId);
            }

            @Override
            public void onReceive() {
                getMagnetFacade(currentBa).sendToBasicWithParam(currentBa, STR_ADAVAILABLE, AdUnitId);
            }

            @Override
            public void onPreload(int i, String s) {
                getMagnetFacade(currentBa).sendToBasicWithParam(currentBa, STR_PRELOADED, AdUnitId);
            }

            @Override
            public void onFail(int i, String s) {
                getMagnetFacade(currentBa).sendToBasicWithParam(currentBa, STR_ADRECEIVEFAILED, AdUnitId);
            }
        });
        rewardAd.load(AdUnitId);
    }

    public static void RetrieveData(BA ba) {
        // Works on the reward ad object only.
        getMagnetFacade(ba).rewardAd.retrieveData();
    }

    // Changes the SDK's global settings directly and does not create the facade.
    public static void SetSound(boolean setSound) {
        MagnetSDK.getSettings().setSound(setSound);
    }

    public static void SetTestMode(boolean testMode) {
        MagnetSDK.getSettings().setTestMode(testMode);
    }

    // Shows whatever the interstitial object holds; no event comes from here, only from the
    // listener LoadInterstitial set.
    public static void ShowInterstitial(BA ba) {
        getMagnetFacade(ba).interstitialAd.show();
    }

    public static void ShowRewardAd(final BA currentBa) {
        // A new reward listener is given on each show; isUserRewarded becomes the text "true" or
        // "false" in on_finish.
        getMagnetFacade(currentBa).rewardAd.show(new MagnetRewardListener() {
            @Override
            public void onFinish(boolean isUserRewarded) {
                getMagnetFacade(currentBa).sendToBasicWithParam(currentBa, STR_FINISH, String.valueOf(isUserRewarded));
            }
        });
    }

    // Stops the rectangle object that LoadMRect loaded.
    public static void StopMRect(BA ba) {
        getMagnetFacade(ba).mrectAd.stop();
    }

    public static void StopMobileBanner(BA ba) {
        getMagnetFacade(ba).bannerAd.stop();
    }

    // The facade is created under facadeLock from whichever BA reaches this first, and every ad
    // object keeps that BA's activity. Later calls with another BA reuse the same instance and
    // only pass their BA on for raising events, until that activity is destroyed: then the next
    // call creates the facade again for its own activity.
    private static MagnetB4A_Facade getMagnetFacade(BA ba) {
        synchronized(facadeLock) {
            // Example: activity A creates the facade, A is destroyed, then a call from activity B
            // finds isDestroyed true and builds a new facade bound to B.
            if (facade == null || facade.activity.isDestroyed()) {
                facade = new MagnetB4A_Facade(ba);
            }
            return facade;
        }
    }

    // Raises the event with no parameters, unlike sendToBasicWithParam.
    private void sendToBasic(BA ba, String eventName) {
        eventName=eventName.toLowerCase(BA.cul);
        // raiseEventFromDifferentThread is used because SDK callbacks may arrive off the program's
        // main thread; the facade itself is passed as the sender.
        ba.raiseEventFromDifferentThread(this, null, 0, eventName, false, null);
    }

    private void sendToBasicWithParam(BA ba, String eventName, String data) {
        eventName = eventName.toLowerCase(BA.cul);
        // The Basic event sub receives exactly one String; for example, a failed load of unit "x"
        // raises on_ad_receive_fail with the array ["x"].
        String[] msgParams = new String[1];
        msgParams[0] = data;
        ba.raiseEventFromDifferentThread(this, null, 0, eventName, false, msgParams);
    }

    // One ad object per format, all set by the private constructor and replaced together when the
    // facade is rebuilt.
    protected MagnetRewardAd rewardAd;
    protected MagnetMobileBannerAd bannerAd;
    protected MagnetMRectAd mrectAd;
    protected MagnetInterstitialAd interstitialAd;
    protected MagnetNativeAdvanced magnetNativeContentAd;
    protected MagnetNativeExpress magnetNativeExpress;
    // Checked by getMagnetFacade to decide whether the instance must be rebuilt for a new
    // activity.
    private Activity activity;
}
