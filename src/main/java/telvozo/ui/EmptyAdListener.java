package telvozo.ui;

import com.google.android.gms.ads.AdListener;

/**
 * An AdListener that does nothing.
 */
public final class EmptyAdListener extends AdListener {
}
