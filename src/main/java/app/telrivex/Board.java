package app.telrivex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import telvozo.ui.HouseAdManager;
import stage.Stage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Board model: the card list, the card artwork, the background scene
 * and the current pick state.
 */
public final class Board {

    public final Context context;

    /**
     * Indexed by Tile.symbolId and filled by loadTiles from tiles/0.png upward.
     */
    public final ArrayList tileBitmaps;
    /**
     * Thirty Tile entries in row-major order for the 5-column by 6-row grid, so index 7 is column
     * 2, row 1.
     */
    public final ArrayList cards;

    public Bitmap cardBack;

    /**
     * Card index 0 to 29, or -1 for no pick; checkMatch rejects anything outside that range.
     */
    public int firstPick;
    public int secondPick;

    public int screenWidth;
    public int screenHeight;

    public int sizeMode;

    public Stage stage;

    public int selectState;

    public int boardOffsetY;
    public int cellHeight;
    public int cellWidth;
    public int cellStepY;
    public int cellStepX;

    public HouseAdManager scene;

    public Board(final Context context) {
        this.context = context;

        this.cards = new ArrayList();

        this.tileBitmaps = new ArrayList();

        this.scene = null;
    }

    /**
     * Creates the background scene and loads the card back and the tile
     * artwork from assets, scaled according to {@link #sizeMode}.
     */
    public final void loadTiles() {

        // The scene is rebuilt on every call, so each round gets a fresh sky.
        this.scene = new HouseAdManager(this.context, this.screenWidth, this.screenHeight, this.sizeMode);

        this.tileBitmaps.clear();

        try {
            Bitmap bmp;

            final InputStream in = this.context.getAssets().open("themes/barn/tile.png");
            bmp = BitmapFactory.decodeStream(in);
            in.close();
            // Mode 2 scales to 60x50 and mode 1 to 46x40; any other mode keeps the asset size. The
            // source is recycled only after a scaled copy exists.
            if (this.sizeMode == 2) {

                this.cardBack = Bitmap.createScaledBitmap(bmp, 60, 50, true);
                bmp.recycle();
            } else {

                if (this.sizeMode == 1) {

                    this.cardBack = Bitmap.createScaledBitmap(bmp, 46, 40, true);
                    bmp.recycle();
                } else {

                    this.cardBack = bmp;
                }
            }

        } catch (final IOException ex) {
            // If the card back fails to load, cardBack keeps its previous value, and drawFrame
            // skips card backs while it is null.
            ex.printStackTrace();
        }

        // Images are read from 0.png upward until the first missing index, so a gap in the
        // numbering ends the list.
        int tile = 0;

        boolean hasNext = true;
        do {

            try {

                final String filename = "themes/barn/tiles/" + tile + ".png";

                final InputStream in = this.context.getAssets().open(filename);
                Bitmap bmp = BitmapFactory.decodeStream(in);
                in.close();

                if (this.sizeMode == 2) {

                    Bitmap scaled;

                    scaled = Bitmap.createScaledBitmap(bmp, 60, 50, true);
                    bmp.recycle();

                    bmp = scaled;

                } else if (this.sizeMode == 1) {

                    Bitmap scaled;
                    scaled = Bitmap.createScaledBitmap(bmp, 46, 40, true);
                    bmp.recycle();
                    bmp = scaled;
                }
                this.tileBitmaps.add(bmp);

                ++tile;

            } catch (final IOException ex) {
                // No further tile images
                hasNext = false;
            }

        } while (hasNext);
    }

    /**
     * Rebuilds the scene and the tiles at the new screen size.
     */
    public final void onScreenSizeChanged() {
        loadTiles();
    }

    /**
     * Compares the two selected tiles and clears them on a match.
     *
     * @return {@code true} if the board is now empty (win condition).
     */
    public final boolean checkMatch() {

        // The pick state is cleared whether or not the pair matches.
        this.selectState = 0;
        if (this.firstPick < 0) {
            return false;
        }

        if (this.firstPick >= 30) {
            return false;
        }

        if (this.secondPick < 0) {
            return false;
        }

        if (this.secondPick >= 30) {
            return false;
        }

        // Picking the same card twice never counts as a match.
        if (this.firstPick == this.secondPick) {
            return false;
        }

        final Tile s1Card;
        final Tile s2Card;

        s1Card = (Tile) this.cards.get(this.firstPick);
        s2Card = (Tile) this.cards.get(this.secondPick);

        if (s1Card.symbolId != s2Card.symbolId) {
            return false;
        }

        // A matched pair leaves play; the board is won once no card is still in play.
        s1Card.inPlay = false;
        s2Card.inPlay = false;

        int i = 0;
        Tile card;

        // Assumes exactly 30 cards, as startRound builds them.
        while (i < 30) {

            card = (Tile) this.cards.get(i);
            if (card.inPlay) {
                return false;
            }

            ++i;
        }

        return true;
    }
}
