/*
 * Shows a self-promotion ad inside a frame. The constructor inflates one of two layouts and caches
 * its child views, and the setters style those views. The first attach to a window creates an
 * impression tracker. If that tracker yields a house ad, an analytics event named
 * house_ad_impression is sent with the ad's URL and resolved name. Taps anywhere on the frame go
 * to a click listener built with this view.
 */
package telvozo.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.j0_2;

public final class HouseAdView extends FrameLayout {
    public final View container;
    public final TextView adTextView;
    public final TextView ctaButton;
    public final TextView descriptionView;
    public final ImageView iconView;
    public common.AdImpressionTracker adRequest;
    public boolean impressionLogged = false;

    public HouseAdView(Context context, int layoutStyle) {
        super(context);
        final int layoutId;
        // Style 2 picks the alternate layout. Every other value, including 0 and negatives, falls
        // back to the default layout.
        switch (layoutStyle) {
            default:
                layoutId = R.layout.house_ad;
                break;
            case 2:
                layoutId = R.layout.house_ad_style_2;
                break;
        }
        // Inflation has to come before the lookups below. A layout missing ad_text or desc would
        // leave a null field, and the size calls further down would then throw.
        inflate(context, layoutId, this);
        container = findViewById(R.id.outer_container);
        adTextView = findViewById(R.id.ad_text);
        ctaButton = findViewById(R.id.cta);
        descriptionView = findViewById(R.id.desc);
        iconView = findViewById(R.id.icon);

        // Handle taps on the whole view
        setOnClickListener(new listeners.ClickListener(8, this));
        // These sizes override whatever the inflated layout declared: 18sp for the ad text and
        // 10sp for the description.
        adTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
    }

    /**
     * Sets the container background color
     */
    public void setContainerColor(int color) {
        container.setBackgroundColor(color);
    }

    /**
     * Sets the text color for all text elements
     */
    public void setTextColor(int color) {
        adTextView.setTextColor(color);
        descriptionView.setTextColor(color);
        ctaButton.setTextColor(color);
    }

    /**
     * Sets the app icon from a resource ID
     */
    public void setAppIcon(int resourceId) {
        iconView.setImageResource(resourceId);
    }

    /**
     * Sets the Call-to-Action text from a string resource ID
     */
    public void setCtaText(int resourceId) {
        ctaButton.setText(resourceId);
    }

    /**
     * Sets the ad text from a string
     */
    public void setAdText(String text) {
        adTextView.setText(text);
    }

    /**
     * Sets the app description from a string
     */
    public void setAppDescription( String description) {
        descriptionView.setText(description);
    }

    /**
     * Sets the button background color
     */
    public void setButtonColor(int color) {
        // The CTA's background must be a GradientDrawable. Any other drawable type makes this cast
        // throw ClassCastException.
        GradientDrawable background = (GradientDrawable) ctaButton.getBackground();
        background.setColor(color);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag limits this block to once per view instance. Detaching and reattaching neither
        // builds a second tracker nor logs a second impression.
        if (!impressionLogged && isAttachedToWindow()) {
            this.adRequest = new common.AdImpressionTracker(getContext(), this);
            // This is set even when no house ad is found below, so a view without an ad never
            // tries again.
            impressionLogged = true;

            // The tracker's value is cast to HouseAd. A null value skips the analytics event
            // entirely.
            HouseAd houseAd = (HouseAd) adRequest.value;
            if (houseAd != null) {
                // Report the house ad impression to analytics
                HouseAdManager manager = HouseAdManager.getInstance(getContext());
                Context context = getContext();
                Bundle bundle = new Bundle();
                bundle.putString("ad_url", houseAd.url);
                // The ad's name is held as a string resource id and is resolved to text here.
                bundle.putString("ad_name", context.getString(houseAd.nameRes));
                j0_2 measurement = manager.analytics.a;
                measurement.a(new e0_2(measurement, null, "house_ad_impression", bundle, false));
            }
        }
    }
}
