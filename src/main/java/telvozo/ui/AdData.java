package telvozo.ui;

/**
 * An entry of the house ad list; its weight sets how often it is picked.
 */
public abstract class AdData {
    public final int weight;

    public AdData(int weight) {
        this.weight = weight;
    }
}
