package telvozo.ui;

/**
 * A house ad: its name, colours, button text, icon, weight and the url a tap opens.
 */
public class HouseAd extends AdData {
    public final int nameRes;
    public final int backgroundColor;
    public final int textColor;
    public final int buttonTextRes;
    public final int iconRes;
    public final String url;

    public HouseAd(int nameRes, int backgroundColor, int textColor, int buttonTextRes, int iconRes, int weight, String url) {
        super(weight);
        this.nameRes = nameRes;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.buttonTextRes = buttonTextRes;
        this.iconRes = iconRes;
        this.url = url;
    }
}
