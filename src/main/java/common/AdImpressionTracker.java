package common;

import android.content.Context;

import java.util.Random;

import telvozo.ui.AdData;
import telvozo.ui.HouseAd;
import telvozo.ui.HouseAdView;
import telvozo.ui.HouseAds;

/**
 * Holds one value: the house ad picked for a view, or a consent request's debug settings.
 */
public final class AdImpressionTracker {
    public Object value;

    public AdImpressionTracker(int kind, boolean debug) {
    }

    /**
     * Picks a house ad by weight while house ads are enabled and binds it to the view; value stays
     * null when there is none.
     */
    public AdImpressionTracker(Context context, HouseAdView view) {
        if (!HouseAds.enabled) {
            return;
        }
        int total = 0;
        for (AdData ad : HouseAds.ads) {
            total += ad.weight;
        }
        if (total <= 0) {
            return;
        }
        int pick = new Random().nextInt(total);
        for (AdData ad : HouseAds.ads) {
            pick -= ad.weight;
            if (pick < 0) {
                value = ad;
                break;
            }
        }
        HouseAd houseAd = (HouseAd) value;
        view.setAdText(context.getString(houseAd.nameRes));
        view.setAppIcon(houseAd.iconRes);
        view.setCtaText(houseAd.buttonTextRes);
        view.setContainerColor(houseAd.backgroundColor);
        view.setTextColor(houseAd.textColor);
        // The button takes the ad's fill, so its text is as readable as the rest.
        view.setButtonColor(houseAd.backgroundColor);
    }
}
