package telvozo.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * The house ads the app lists at start, and whether they are shown.
 */
public final class HouseAds {
    public static boolean enabled;
    public static final List<AdData> ads = new ArrayList<>();
}
