/*
 * Drives the ad features through real activities under Robolectric, with the ads SDK and consent
 * classes imitated. startApp clears the ConsentManager, HouseAdManager and FirebaseAnalytics
 * singletons and any served ad, then stores consent status 1 before MainMenu is built, so no test
 * sees the previous one's state. hold blocks the consent executor with a latch so a screen can be
 * checked while its consent request is unanswered, and settle waits on that executor's thread and
 * then idles the main looper so the outcome arrives. AdLoader.serve decides whether a slot's load
 * brings a native ad or no fill.
 */
package com.weldavel.barnyardmatchem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldavel.telvozo.SmartAdView;

import consent.ConsentManager;
import consentflow.ConsentCallback;
import listeners.FailureListener;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import telvozo.ui.HouseAd;
import telvozo.ui.HouseAdManager;
import telvozo.ui.HouseAdView;
import telvozo.ui.HouseAds;
import telvozo.ui.SimpleNativeAdView;
import telvozo.ui.VideoLogCallbacks;
import telvozo.ui.VideoNativeAdView;

/** House ads, the game screen's ad slot and the consent step before ads, as a player meets them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    MainMenu menu;

    @Before
    public void startApp() {
        // Singletons are cleared so each test builds its own managers.
        ConsentManager.instance = null;
        HouseAdManager.instance = null;
        FirebaseAnalytics.instance = null;
        AdLoader.served = null;
        // Written before MainMenu is built so its startup finds a stored status of 1.
        ConsentManager.getInstance(RuntimeEnvironment.getApplication()).consentInformation.a.b.edit().putInt("consent_status", 1).commit();
        menu = Robolectric.buildActivity(MainMenu.class).setup().get();
    }

    j0_2 analytics() {
        return FirebaseAnalytics.getInstance(menu).a;
    }

    SharedPreferences consentStore() {
        return ConsentManager.getInstance(menu).consentInformation.a.b;
    }

    /** Holds the consent requests back until the returned gate opens. */
    CountDownLatch hold() {
        CountDownLatch gate = new CountDownLatch(1);
        // The queued task blocks on the gate and holds back the consent requests queued after it;
        // each test counts the gate down before it calls settle again.
        ConsentManager.getInstance(menu).consentInformation.b.c.execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        return gate;
    }

    /** Lets the consent request finish and its outcome reach the main thread. */
    void settle() throws Exception {
        // Waits on an empty task submitted to the consent thread, then idles the main looper so
        // the result's callbacks run.
        ConsentManager.getInstance(menu).consentInformation.b.c.thread.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void attach(android.view.View view) {
        ((android.view.ViewGroup) menu.findViewById(android.R.id.content)).addView(view);
    }

    HouseAdView attachedHouseAd() {
        HouseAdView view = new HouseAdView(menu, 0);
        attach(view);
        return view;
    }

    @Test
    public void houseAdShowsOneListedAdLogsOneImpressionAndOpensItsUrl() {
        HouseAdView view = attachedHouseAd();
        // The view keeps its chosen ad in adRequest.value, which must be one of the listed house
        // ads.
        HouseAd ad = (HouseAd) view.adRequest.value;
        assertTrue(HouseAds.ads.contains(ad));
        assertEquals(menu.getString(ad.nameRes), view.adTextView.getText().toString());
        assertEquals("Install", view.ctaButton.getText().toString());
        assertEquals(ad.iconRes, shadowOf(view.iconView.getDrawable()).getCreatedFromResId());

        // Called directly; it must log exactly one event, carrying the ad's url and name.
        view.onAttachedToWindow();
        assertEquals(List.of("house_ad_impression"), analytics().eventNames);
        Bundle params = analytics().eventParams.get(0);
        assertEquals(ad.url, params.getString("ad_url"));
        assertEquals(menu.getString(ad.nameRes), params.getString("ad_name"));

        // A click starts an ACTION_VIEW intent on the ad's url.
        view.performClick();
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(ad.url, opened.getDataString());
    }

    @Test
    public void disabledHouseAdsShowNoneAndLogNothing() {
        HouseAds.enabled = false;
        HouseAdView view = attachedHouseAd();
        // With house ads off there is no ad, no event and no intent on click.
        assertNull(view.adRequest.value);
        assertTrue(analytics().eventNames.isEmpty());
        view.performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void consentUpdateLoadsGameScreenAdsOnceAndTheNextStartAtOnce() throws Exception {
        settle();
        // MainMenu's first consent outcome logs that ads are not loaded.
        assertTrue(ShadowLog.getLogsForTag("SmartAdActivity").stream().anyMatch(l -> l.msg.startsWith("Not loading ads")));
        // Clearing the store removes the stored answer, so the next screen has to wait for its
        // consent update.
        consentStore().edit().clear().commit();

        CountDownLatch gate = hold();
        ActivityController<GameScreen> first = Robolectric.buildActivity(GameScreen.class).setup();
        SmartAdView slot = first.get().getAdView();
        // While the gate holds, the screen has not requested ads and the slot is empty.
        assertFalse(first.get().adsRequested);
        assertEquals(0, slot.getChildCount());
        gate.countDown();
        settle();
        assertTrue(first.get().adsRequested);
        // Once the update finishes, ads are requested; with nothing served the load gets no fill
        // and the house ad shows.
        assertTrue(slot.getChildAt(0) instanceof HouseAdView);

        AdLoader.serve(new NativeAd("Barn news", new MediaContent(true, 0.5f)));
        // Stopping and restarting the same screen requests nothing new, so the house ad stays even
        // though a video ad is now served.
        first.stop().start();
        settle();
        assertTrue(slot.getChildAt(0) instanceof HouseAdView);

        // A new screen requests ads at once, now that consent is stored, and gets a video binder
        // for the served video ad.
        GameScreen next = Robolectric.buildActivity(GameScreen.class).setup().get();
        assertTrue(next.adsRequested);
        assertTrue(next.getAdView().getChildAt(0) instanceof VideoNativeAdView);
    }

    @Test
    public void aFailedConsentUpdateIsLoggedAndPassedOn() throws Exception {
        settle();
        consentStore().edit().clear().commit();
        CountDownLatch gate = hold();
        GameScreen screen = Robolectric.buildActivity(GameScreen.class).setup().get();
        assertFalse(screen.adsRequested);
        // Status 3 is stored before the failure arrives, then FailureListener passes the message
        // "offline" to the screen's callback.
        consentStore().edit().putInt("consent_status", 3).commit();
        new FailureListener(5, new ConsentCallback(screen, ConsentManager.getInstance(screen))).onResult("offline");
        assertTrue(ShadowLog.getLogsForTag("SmartAdActivity").stream().anyMatch(l -> l.msg.contains("offline")));
        // The failure is logged and ads are still requested, so the house ad shows.
        assertTrue(screen.adsRequested);
        assertTrue(screen.getAdView().getChildAt(0) instanceof HouseAdView);
        // Frees the consent thread held since the screen was built.
        gate.countDown();
    }

    @Test
    public void analyticsCollectsOnlyWhileTheStoredConsentStatusIsOne() throws Exception {
        // Statuses 0 to 3 are tried in turn; only 1 turns analytics collection on.
        for (int status = 0; status < 4; status++) {
            settle();
            consentStore().edit().putInt("consent_status", status).commit();
            CountDownLatch gate = hold();
            Robolectric.buildActivity(MainMenu.class).setup();
            assertEquals(status == 1, analytics().collectionEnabled);
            gate.countDown();
        }
    }

    SmartAdView slot(String nativeAdType) {
        // nativeAdType "0" gives the simple binder, "1" the video one.
        return new SmartAdView(menu, Robolectric.buildAttributeSet().addAttribute(R.attr.nativeAdType, nativeAdType).build());
    }

    String headline(SmartAdView slot) {
        return ((TextView) slot.getChildAt(0).findViewById(R.id.headline)).getText().toString();
    }

    @Test
    public void servedNativeAdsReplaceTheHouseAdThroughTheirBinder() {
        AdLoader.serve(new NativeAd("Simple", null));
        SmartAdView simple = slot("0");
        simple.loadAds();
        assertTrue(simple.getChildAt(0) instanceof SimpleNativeAdView);
        assertEquals("Simple", headline(simple));
        // A served ad leaves no retry pending.
        assertFalse(simple.retryPending);

        for (float ratio : new float[] {0.5f, 1.78f}) {
            MediaContent media = new MediaContent(true, ratio);
            AdLoader.serve(new NativeAd("Video", media));
            SmartAdView video = slot("1");
            // The video slot is attached and the looper idled before its first child is read.
            attach(video);
            video.loadAds();
            shadowOf(Looper.getMainLooper()).idle();
            VideoNativeAdView binder = (VideoNativeAdView) video.getChildAt(0);
            // Ratio 0.5 is below 1 and gives a vertical layout; 1.78 does not.
            assertEquals(ratio < 1f, binder.vertical);
            assertEquals("Video", headline(video));
            assertEquals(media, binder.nativeAdView.mediaView.mediaContent);
            // The binder hands the media content to its view and registers VideoLogCallbacks on
            // its controller.
            assertTrue(media.getVideoController().callbacks instanceof VideoLogCallbacks);
        }
    }

    @Test
    public void withoutAnAdTheHouseAdStaysAndTheFallbackLoadsAgain() {
        SmartAdView slot = slot("0");
        slot.loadAds();
        assertTrue(slot.getChildAt(0) instanceof HouseAdView);
        // With no fill, the house ad stays and a retry is scheduled.
        assertTrue(slot.retryPending);

        // An ad whose headline throws must not escape loadAds: the house ad stays, no binder is
        // kept and loading ends.
        AdLoader.serve(new NativeAd("x", null) {
            @Override
            public String getHeadline() {
                throw new IllegalStateException("broken ad");
            }
        });
        slot.loadAds();
        assertTrue(slot.getChildAt(0) instanceof HouseAdView);
        assertNull(slot.binder);
        assertFalse(slot.loading);

        AdLoader.serve(new NativeAd("Later", null));
        // After one retry delay the scheduled load picks up the newly served ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SmartAdView.RETRY_DELAY_MILLIS));
        assertEquals("Later", headline(slot));
    }
}
