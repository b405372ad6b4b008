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
        settings = new Settings();
        settings.soundEnabled = true;
        settings.musicEnabled = false;

        HouseAds.enabled = true;
        List<AdData> adList = HouseAds.ads;

        adList.addAll(List.of(new PlayStoreHouseAd("com.weldavel.animalsliderfree", 2131755097, 2131230842, Color.BLUE, Color.WHITE, 2), new PlayStoreHouseAd("com.weldavel.barnyardmatchem", 2131755098, 2131230845, Color.RED, Color.WHITE, 2), new PlayStoreHouseAd("com.weldavel.barnyardsliderfree", 2131755099, 2131230846, Color.GREEN, Color.BLACK, 5), new PlayStoreHouseAd("com.weldavel.dinosaurmatchem", 2131755102, 2131230881, Color.DKGRAY, Color.WHITE, 1), new PlayStoreHouseAd("com.weldavel.oceanconcentration", 2131755103, 2131230980, Color.CYAN, Color.BLACK, 1), new PlayStoreHouseAd("com.weldavel.oceansliderfree", 2131755104, 2131230981, Color.BLUE, Color.YELLOW, 5), new PlayStoreHouseAd("com.weldavel.petmatchem", 2131755105, 2131230984, Color.YELLOW, -16777216, 1), new PlayStoreHouseAd("com.weldavel.petsliderfree", 2131755106, 2131230985, Color.LTGRAY, -16777216, 4), new PlayStoreHouseAd("com.weldavel.spidersolitairefree", 2131755107, 2131230993, Color.BLACK, Color.WHITE, 7), new PlayStoreHouseAd("com.weldavel.zoomatchem", 2131755109, 2131230999, Color.MAGENTA, Color.WHITE, 1), new PlayStoreHouseAd("com.weldavel.zoosliderfree", 2131755110, 2131231000, Color.CYAN, -16777216, 2)));

        // Seasonal house ads
        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH);
        if (month == Calendar.OCTOBER) {
            adList.addAll(List.of(new PlayStoreHouseAd("com.weldavel.spookymatchem", 2131755108, 2131230994, -16777216, Color.YELLOW, 9)));
        } else if (month == Calendar.DECEMBER) {
            adList.addAll(List.of(new PlayStoreHouseAd("com.lambtonkids.christmassliderfree", 2131755101, 2131230856, Color.RED, Color.WHITE, 9), new PlayStoreHouseAd("com.weldavel.christmasmatcheme", 2131755100, 2131230855, Color.GREEN, Color.WHITE, 9)));
        }
    }
}
