/*
 * Runs a drawing loop on its own thread. Each pass advances the game clock from wall time, moves
 * the clouds and may post message 0 to the handler. It then paints the sky, a grid of 5 columns by
 * 6 rows of cards, the picked faces and the HUD onto the surface. Each pass holds drawLock, and
 * requestRedraw takes the same lock, so a request never lands mid-frame. drawFrame reads the board
 * under the game state's lock, and setting stopped ends the loop after the current pass.
 */
package app.telrivex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.google.android.gms.internal.ads.GameHandler;
import com.weldavel.barnyardmatchem.GameApplication;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

/**
 * Background draw loop that paints the board, HUD (score, timer, level),
 * and cloud backdrop into the game surface.
 */
public final class GameRenderThread extends Thread {

    public final Paint paint;
    public final GameApplication app;

    /**
     * Written from another thread to end run(); volatile so the loop sees the change on its next
     * check.
     */
    public volatile boolean stopped;

    public final SurfaceHolder surfaceHolder;
    public Bitmap scoreIcon;
    public Bitmap timerIcon;

    public GameHandler handler;

    /**
     * Layout values read by drawFrame: boardOffsetY shifts the grid down, and the steps are the
     * gaps between cells as well as twice the outer margin.
     */
    public int boardOffsetY;
    public int cellStepX;
    public int cellStepY;

    public int cellWidth;
    public int cellHeight;

    public int viewWidth;

    /**
     * Picks the HUD text size: 3 gives 32, 1 gives 14, anything else 28.
     */
    public int fontMode;

    public long lastRequestTime;

    /**
     * Set by requestRedraw and cleared when redrawIfDue posts the message; run calls redrawIfDue
     * only while this is set or time is up.
     */
    public boolean redrawPending;

    public int viewHeight;

    /**
     * Fair one-permit semaphore: run holds it for a whole pass and requestRedraw holds it briefly,
     * so the pending flag and timestamp never change mid-frame.
     */
    public final Semaphore drawLock;

    public GameRenderThread(final SurfaceHolder surfaceHolder, final GameHandler handler, final GameApplication app) {

        this.stopped = false;
        this.app = app;
        this.fontMode = 0;

        this.surfaceHolder = surfaceHolder;

        this.handler = handler;

        this.redrawPending = false;

        this.drawLock = new Semaphore(1, true);

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Sends the pending handler message when time is up or 750 ms have
     * passed since the last request.
     */
    public final synchronized void redrawIfDue() {

        // While time is up, this posts message 0 on every call, and so on every loop pass, with no
        // 750 ms wait.
        if ((this.app != null) && (this.app.gameState != null) && this.app.gameState.isTimeUp()) {
            this.redrawPending = false;

            this.handler.sendEmptyMessage(0);
            return;
        }

        // Example: a request at 10,000 ms makes this true from 10,750 ms on; earlier passes leave
        // redrawPending set and try again.
        if (SystemClock.elapsedRealtime() >= (this.lastRequestTime + 750L)) {
            this.redrawPending = false;

            this.handler.sendEmptyMessage(0);
        }
    }

    public final void drawFrame(final Canvas canvas) {

        int x;
        int y;

        int tileX;
        int tileY;

        int halfStepX;
        int halfStepY;

        halfStepX = (this.cellStepX / 2);
        halfStepY = (this.cellStepY / 2);

        final int gridTop = this.boardOffsetY + halfStepY;
        final int gridLeft = halfStepX;

        Board board;

        Tile card = null;

        int idx;
        int cardIdx = 0;

        final GameState state;

        state = this.app.gameState;

        state.lock();

        board = state.board;

        final Bitmap cardBackBitmap = board.cardBack;
        final ArrayList tileBitmaps = board.tileBitmaps;
        final ArrayList cards = board.cards;

        // The sky fills the scene rect first so clouds and cards paint over it; hidden clouds are
        // skipped.
        if (board.scene != null) {

            final SkyBackground s;
            s = board.scene.content;

            if (s != null) {

                canvas.drawRect(0.0f, 0.0f, s.width, s.height, s.paint);

                {
                    final int cloudCount;
                    cloudCount = s.clouds.length;

                    for (idx = 0; idx < cloudCount; ++idx) {

                        final Cloud cloud;
                        cloud = s.clouds[idx];

                        if (cloud.visible) {
                            final Bitmap cloudBmp;
                            cloudBmp = (Bitmap) s.cloudBitmaps.get(cloud.imageIndex);

                            canvas.drawBitmap(cloudBmp, cloud.xPos, cloud.yPos, null);
                        }
                    }

                }
            }
        }

        // Walks the cards row by row, five per row for six rows, so cards must hold at least 30
        // entries; a card out of play leaves its cell showing the sky.
        if (cardBackBitmap != null) {
            if ((cards != null)) {

                for (y = 0; y < 6; ++y) {

                    // Compute the top-left pixel for this row, including board offset and spacing
                    tileY = gridTop + ((this.cellHeight) * y) + ((this.cellStepY) * y);

                    for (x = 0; x < 5; ++x) {

                        card = (Tile) cards.get(cardIdx++);

                        if (card.inPlay) {

                            // Compute the left pixel for this column, including spacing
                            tileX = gridLeft + ((this.cellWidth) * x) + ((this.cellStepX) * x);

                            // Example: cellWidth 46 and cellStepX 10 give a 5 px margin, so column
                            // 2 starts at 5 + 92 + 20 = 117 and ends at 163.
                            canvas.drawBitmap(cardBackBitmap, null, new Rect(tileX, tileY, tileX + this.cellWidth, tileY + this.cellHeight), null);
                        }
                    }
                }
            }
        }

        // First picked tile, shown with its symbol in selection states 1 and 2
        if (board.selectState == 1 || board.selectState == 2) {
            idx = board.firstPick;
        } else {
            idx = -1;
        }

        // The picked face is drawn over the back in the same cell, using the card's symbolId as
        // the index into tileBitmaps.
        if (idx >= 0) {

            card = (Tile) cards.get(idx);

            // Indices are row-major: card 13 sits in column 13 % 5 = 3 and row 13 / 5 = 2,
            // matching the grid loop above.
            x = idx % 5;
            y = idx / 5;

            tileX = gridLeft + ((this.cellWidth) * x) + ((this.cellStepX) * x);
            tileY = gridTop + ((this.cellHeight) * y) + ((this.cellStepY) * y);

            canvas.drawBitmap((Bitmap) tileBitmaps.get(card.symbolId), null, new Rect(tileX, tileY, tileX + this.cellWidth, tileY + this.cellHeight), null);
        }

        // Second selected tile (only in state 2)
        if (board.selectState == 2) {
            idx = board.secondPick;
        } else {
            idx = -1;
        }

        if (idx >= 0) {

            card = (Tile) cards.get(idx);

            x = idx % 5;
            y = idx / 5;

            tileX = gridLeft + ((this.cellWidth) * x) + ((this.cellStepX) * x);
            tileY = gridTop + ((this.cellHeight) * y) + ((this.cellStepY) * y);

            canvas.drawBitmap((Bitmap) tileBitmaps.get(card.symbolId), null, new Rect(tileX, tileY, tileX + this.cellWidth, tileY + this.cellHeight), null);
        }

        // The HUD appears only in game modes other than 0, and only once scoreIcon is set.
        if ((state != null) && (this.scoreIcon != null) && (state.gameMode != 0)) {
            final int score;

            score = state.score;

            final float textSize;
            if (this.fontMode == 3) {
                textSize = 32.0f;
            } else {
                if (this.fontMode == 1) {
                    textSize = 14.0f;
                } else {
                    textSize = 28.0f;
                }
            }

            this.paint.setTextSize(textSize);
            // Reset to yellow on every frame, since the timer may have left the paint red on the
            // last one.
            this.paint.setColor(Color.YELLOW);

            // Left side: score badge (icon + numeric value)
            final int iconSize;
            // Example: cellHeight 50 gives a 40 px icon; with text size 28, textY = 20 + 14 = 34.
            iconSize = (int) (0.8f * this.cellHeight);

            final Rect rect;
            rect = new Rect(2, 0, 2 + iconSize, 0 + iconSize);

            canvas.drawBitmap(this.scoreIcon, null, rect, null);

            final float textY;
            textY = (iconSize / 2.0f) + (textSize / 2.0f);

            canvas.drawText(Integer.toString(score), rect.right + 4, textY, this.paint);

            // Level label: right-aligned in mode 2, centred otherwise
            {
                final String levelText = "Level: " + state.level;

                final float levelTextX;
                levelTextX = (this.paint.measureText(levelText));

                // In mode 2 the level sits 2 px from the right edge; in mode 1 the timer takes the
                // right side, so the level is centred.
                if (state.gameMode == 2) {
                    canvas.drawText(levelText, this.viewWidth - levelTextX - 2.0f, textY, this.paint);
                } else {
                    canvas.drawText(levelText, (this.viewWidth / 2.0f) - (levelTextX / 2.0f), textY, this.paint);
                }
            }

            // Right side: countdown timer badge (mode 1)
            if (state.gameMode == 1) {
                int remainingSecs;

                // Example: a 90 s limit and 83,500 ms elapsed leave 90 - 83 = 7, shown as "07" in
                // red; negative values clamp to 0.
                remainingSecs = (int) (state.timeLimitSeconds - (state.elapsedMillis / 1000L));
                if (remainingSecs < 0) {
                    remainingSecs = 0;
                }

                final String timerStr;
                timerStr = ((remainingSecs < 10) ? "0" : "") + remainingSecs;

                if (remainingSecs < 10) {
                    this.paint.setColor(Color.RED);
                }

                final float textWidth;
                final float textX;

                textWidth = this.paint.measureText(timerStr);
                // The icon goes at textX and the text starts iconSize + 2 px after it, so the text
                // ends 4 px from the right edge.
                textX = this.viewWidth - textWidth - iconSize - 6.0f;

                canvas.drawText(timerStr, textX + iconSize + 2.0f, textY, this.paint);

                final Rect tmrRect;
                tmrRect = new Rect((int) textX, 0, (int) textX + iconSize, 0 + iconSize);

                // Mode 1 needs timerIcon set as well, since only scoreIcon is checked above.
                canvas.drawBitmap(this.timerIcon, null, tmrRect, null);

            }
        }

        // Released only after every read of the board and score, so each frame shows one
        // consistent state.
        state.unlock();
    }

    /**
     * Marks a handler message as pending; {@link #redrawIfDue()} sends it
     * once 750 ms have passed.
     */
    public final void requestRedraw(final int cardIndex) {

        // Blocks until any frame in progress finishes, then marks a request; the message itself is
        // posted later from the render loop.
        try {
            this.drawLock.acquire();

            this.redrawPending = true;
            this.lastRequestTime = SystemClock.elapsedRealtime();

            this.drawLock.release();

        } catch (final InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void run() {

        Canvas canvas;

        while (!this.stopped) {

            try {

                this.drawLock.acquire();

                // Update lightweight game timing and visual background each iteration
                final GameState state = this.app.gameState;

                final long nowMs = System.currentTimeMillis();

                // The delta is wall-clock time since the last tick; lastTickMillis moves only when
                // the delta is positive, so a zero delta carries into the next pass instead of
                // being lost.
                state.frameDeltaMillis = (nowMs - state.lastTickMillis);
                if (state.frameDeltaMillis > 0L) {

                    state.elapsedMillis = (state.elapsedMillis + state.frameDeltaMillis);
                    state.lastTickMillis = nowMs;
                }

                if (state.board.scene != null) {
                    final SkyBackground sky = state.board.scene.content;
                    if (sky != null) {
                        // Clouds move by the same delta, and advanceClouds ignores a zero or
                        // negative one.
                        sky.advanceClouds(state.frameDeltaMillis);
                    }
                }

                if (this.redrawPending || state.isTimeUp()) {
                    redrawIfDue();
                }

                // lockCanvas can return null when no surface is ready; the frame is then skipped,
                // but the clock has still advanced.
                canvas = this.surfaceHolder.lockCanvas();
                if (canvas != null) {

                    drawFrame(canvas);

                    this.surfaceHolder.unlockCanvasAndPost(canvas);
                }

                this.drawLock.release();

            } catch (final InterruptedException intex) {
                intex.printStackTrace();
            }
        }
    }
}
