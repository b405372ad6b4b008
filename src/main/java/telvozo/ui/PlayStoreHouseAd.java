/*
 * Points a house ad at a Play Store listing by appending the package name to the details URL;
 * package com.example.app gives a URL ending in id=com.example.app.
 */
package telvozo.ui;

public final class PlayStoreHouseAd extends HouseAd {
    public final String packageName;

    public PlayStoreHouseAd(String packageName, int adText, int appNameId, int buttonTextId, int descriptionId, int buttonColor) {
        super(adText, buttonTextId, descriptionId, R.string.house_ad_button, appNameId, buttonColor, "https://play.google.com/store/apps/details?id=".concat(packageName));
        this.packageName = packageName;
    }
}
