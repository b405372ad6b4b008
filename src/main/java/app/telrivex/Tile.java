package app.telrivex;

/**
 * A single card on the board: the symbol it shows and whether it is
 * still in play.
 */
public final class Tile {

    public int symbolId;
    /**
     * True while the card is still in play; checkMatch clears it on a match.
     */
    public boolean inPlay;
}
