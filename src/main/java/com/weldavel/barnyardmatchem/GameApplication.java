/*
 * Process-wide holder for the state the activities read through getApplication(). At process start
 * it creates default Settings, with sound on and music off. It switches house ads on and appends
 * cross-promotion entries to the static HouseAds list, plus extra entries chosen by the current
 * month. gameState is left null here; MainMenu creates it.
 */
package com.weldavel.barnyardmatchem;

import android.app.Application;
import android.graphics.Color;

import app.telrivex.Settings;
import app.telrivex.GameState;

import telvozo.ui.HouseAds;
import telvozo.ui.PlayStoreHouseAd;
import telvozo.ui.AdData;

import java.util.Calendar;
import java.util.List;

public class GameApplication extends Application {
    public boolean ready;
    public Settings settings;
    public GameState gameState;

    @Override
    public final void onCreate() {
        super.onCreate();
        // These defaults stand unless MainMenu later finds a saved settings file and overwrites
        // them.
        settings = new Settings();
        settings.soundEnabled = true;
        settings.musicEnabled = false;

        // Static flag on HouseAds, set to true on every process start.
        HouseAds.enabled = true;
        // Entries are appended to the existing static list rather than replacing it.
        List<AdData> adList = HouseAds.ads;

        // Each entry takes a package name, a string resource, an icon drawable, two colors and a
        // final integer. List.of builds an immutable list, but addAll copies its elements into
        // adList, so adList itself stays modifiable.
        adList.addAll(List.of(new PlayStoreHouseAd("com.weldavel.animalsliderfree", R.string.house_ad_name_01, R.drawable.ad_icon_01, Color.BLUE, Color.WHITE, 2), new PlayStoreHouseAd("com.weldavel.barnyardmatchem", R.string.house_ad_name_02, R.drawable.ad_icon_02, Color.RED, Color.WHITE, 2), new PlayStoreHouseAd("com.weldavel.barnyardsliderfree", R.string.house_ad_name_03, R.drawable.ad_icon_03, Color.GREEN, Color.BLACK, 5), new PlayStoreHouseAd("com.weldavel.dinosaurmatchem", R.string.house_ad_name_06, R.drawable.ad_icon_06, Color.DKGRAY, Color.WHITE, 1), new PlayStoreHouseAd("com.weldavel.oceanconcentration", R.string.house_ad_name_07, R.drawable.ad_icon_07, Color.CYAN, Color.BLACK, 1), new PlayStoreHouseAd("com.weldavel.oceansliderfree", R.string.house_ad_name_08, R.drawable.ad_icon_08, Color.BLUE, Color.YELLOW, 5), new PlayStoreHouseAd("com.weldavel.petmatchem", R.string.house_ad_name_09, R.drawable.ad_icon_09, Color.YELLOW, Color.BLACK, 1), new PlayStoreHouseAd("com.weldavel.petsliderfree", R.string.house_ad_name_10, R.drawable.ad_icon_10, Color.LTGRAY, Color.BLACK, 4), new PlayStoreHouseAd("com.weldavel.spidersolitairefree", R.string.house_ad_name_11, R.drawable.ad_icon_11, Color.BLACK, Color.WHITE, 7), new PlayStoreHouseAd("com.weldavel.zoomatchem", R.string.house_ad_name_13, R.drawable.ad_icon_13, Color.MAGENTA, Color.WHITE, 1), new PlayStoreHouseAd("com.weldavel.zoosliderfree", R.string.house_ad_name_14, R.drawable.ad_icon_14, Color.CYAN, Color.BLACK, 2)));

        // Seasonal house ads
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so it is compared with Calendar constants rather than
        // literal numbers. The month is read only once per process, so a process that runs into a
        // new month keeps the earlier month's entries.
        int month = cal.get(Calendar.MONTH);
        // October appends one seasonal entry.
        if (month == Calendar.OCTOBER) {
            adList.addAll(List.of(new PlayStoreHouseAd("com.weldavel.spookymatchem", R.string.house_ad_name_12, R.drawable.ad_icon_12, Color.BLACK, Color.YELLOW, 9)));
        } else if (month == Calendar.DECEMBER) {
            // December appends two seasonal entries; any other month adds none.
            adList.addAll(List.of(new PlayStoreHouseAd("com.lambtonkids.christmassliderfree", R.string.house_ad_name_05, R.drawable.ad_icon_05, Color.RED, Color.WHITE, 9), new PlayStoreHouseAd("com.weldavel.christmasmatcheme", R.string.house_ad_name_04, R.drawable.ad_icon_04, Color.GREEN, Color.WHITE, 9)));
        }
    }
}
