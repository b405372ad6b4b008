/*
 * Plays the game as a user would: through the menus, the GameScreen and its GameView, reading
 * results from the application's gameState. startMenu, newGame and play press menu buttons and
 * follow each started intent with next. surface gives the view a 480×800 surface, after which the
 * view has a render thread. tap sends a touch to a card's centre, and pickPair taps two cards and
 * then uses waitFor, letting the render thread and main looper run until the pair is judged. stop
 * destroys the surface and joins the render thread, and tests call it before drawing frames
 * themselves or ending.
 */
package com.weldavel.barnyardmatchem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.telrivex.Board;
import app.telrivex.GameRenderThread;
import app.telrivex.GameState;
import app.telrivex.Tile;

import com.weldavel.matchem.ResultsScreen;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Playing a board, survival and challenge, the results screen and the sound switch, as a player does. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    MainMenu menu;
    GameApplication app;
    GameView view;

    GameState state() {
        return app.gameState;
    }

    void startMenu() {
        menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        app = (GameApplication) menu.getApplication();
    }

    <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if the last started intent targets another class; the new activity is built from
        // that same intent, so its extras reach it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    GameScreen newGame(int type) {
        startMenu();
        menu.findViewById(R.id.new_game).performClick();
        // Type 0 presses game_type_0 and any other value presses game_type_1; the first test
        // checks that difficulty then equals the type.
        menu.gameTypeDialog.findViewById(type == 0 ? R.id.game_type_0 : R.id.game_type_1).performClick();
        return next(menu, GameScreen.class);
    }

    GameScreen play(int menuButton, String name) {
        startMenu();
        menu.findViewById(menuButton).performClick();
        // Only survival_menu leads to SurvivalMenu; any other button is expected to open
        // ChallengeMenu.
        Class<? extends Activity> type = menuButton == R.id.survival_menu ? SurvivalMenu.class : ChallengeMenu.class;
        Activity modeMenu = next(menu, type);
        ((EditText) modeMenu.findViewById(R.id.player_name)).setText(name);
        modeMenu.findViewById(R.id.menu_play).performClick();
        return next(modeMenu, GameScreen.class);
    }

    void surface(GameScreen screen) {
        view = screen.findViewById(R.id.game_view);
        view.surfaceCreated(view.getHolder());
        view.surfaceChanged(view.getHolder(), 0, 480, 800);
    }

    void tap(int index) {
        Board b = state().board;
        // Centre of the card: index 7 is column 2, row 1, so x is half a step, plus two widths and
        // steps, plus half a width.
        float x = b.cellStepX / 2 + (index % 5) * (b.cellWidth + b.cellStepX) + b.cellWidth / 2;
        float y = b.boardOffsetY + b.cellStepY / 2 + (index / 5) * (b.cellHeight + b.cellStepY) + b.cellHeight / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /** Lets the render thread and the main looper run, 750 ms of clock at a time, until done. */
    void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            // At most 500 rounds of a 10 ms sleep and 750 ms of looper clock, about 5 s real and
            // 375 s simulated, before failing.
            assertTrue("timed out", i < 500);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));
        }
    }

    int symbol(int index) {
        return ((Tile) state().board.cards.get(index)).symbolId;
    }

    boolean inPlay(int index) {
        return ((Tile) state().board.cards.get(index)).inPlay;
    }

    /** Two cards still in play, of one symbol when same is true, else of two. */
    int[] pick(boolean same) {
        // Returns the first qualifying pair in index order; it throws when none is left, for
        // example a miss once every remaining card shares one symbol.
        for (int i = 0; i < 30; i++) {
            for (int j = i + 1; j < 30; j++) {
                if (inPlay(i) && inPlay(j) && (symbol(i) == symbol(j)) == same) {
                    return new int[] {i, j};
                }
            }
        }
        throw new AssertionError("no such pair");
    }

    void pickPair(boolean same) throws InterruptedException {
        int[] p = pick(same);
        tap(p[0]);
        tap(p[1]);
        // selectState goes back to 0 once the render side has judged the pair.
        waitFor(() -> state().board.selectState == 0);
    }

    void stop() throws InterruptedException {
        // Read before surfaceDestroyed so that join waits on the thread that was running.
        GameRenderThread render = view.renderThread;
        view.surfaceDestroyed(view.getHolder());
        render.join();
    }

    @Test
    public void newGameOfEitherTypeOpensABoardOfThirtyCards() {
        for (int type = 0; type < 2; type++) {
            newGame(type);
            assertEquals(30, state().board.cards.size());
            assertEquals(type, state().difficulty);
        }
    }

    @Test
    public void matchingPairScoresAndLeavesTheBoardAndAClearedBoardBringsTheNextLevel() throws Exception {
        surface(newGame(1));
        // A tap waits for the frame that holds drawLock; that frame can still check whether a redraw is due.
        GameRenderThread render = view.renderThread;
        // Holding drawLock blocks the tapping thread in requestRedraw; the check is that a frame
        // calling redrawIfDue meanwhile finishes within 2 s instead of waiting on that lock.
        render.drawLock.acquire();
        Thread tapping = new Thread(() -> render.requestRedraw(0));
        tapping.start();
        waitFor(() -> tapping.getState() == Thread.State.WAITING);
        Thread frame = new Thread(render::redrawIfDue);
        frame.start();
        frame.join(2000);
        render.drawLock.release();
        assertFalse("redrawIfDue hangs", frame.isAlive());
        tapping.join();

        // A miss scores nothing and leaves both cards in play.
        int[] miss = pick(false);
        pickPair(false);
        assertEquals(0, state().score);
        assertTrue(inPlay(miss[0]) && inPlay(miss[1]));

        int[] pair = pick(true);
        pickPair(true);
        assertEquals(1, state().score);
        assertFalse(inPlay(pair[0]) || inPlay(pair[1]));

        // The other 14 pairs clear all 15, giving level 2, a score of 15 and a fresh board with
        // all 30 cards in play.
        for (int n = 2; n <= 15; n++) {
            pickPair(true);
        }
        assertEquals(2, state().level);
        assertEquals(15, state().score);
        for (int i = 0; i < 30; i++) {
            assertTrue(inPlay(i));
        }
        stop();
    }

    /** Records what a frame draws: its rectangles, bitmaps and texts. */
    static class RecordingCanvas extends Canvas {
        /**
         * Keeps the drawing calls in order, so index 0 is the first thing painted.
         */
        final List<Object> drawn = new ArrayList<>();

        @Override
        public void drawRect(float left, float top, float right, float bottom, Paint paint) {
            // A full 480×800 fill reads "rect 480x800".
            drawn.add("rect " + (int) right + "x" + (int) bottom);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            drawn.add(bitmap);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            drawn.add(text);
        }
    }

    @Test
    public void drawFramePaintsSkyCardsAndHudOutsideModeZero() throws Exception {
        for (int mode = 0; mode < 2; mode++) {
            // Mode 0 comes from New Game, mode 1 from the survival menu.
            surface(mode == 0 ? newGame(1) : play(R.id.survival_menu, "Ann"));
            GameRenderThread render = view.renderThread;
            // Stopped first so only this call draws, straight onto the recording canvas.
            stop();
            RecordingCanvas frame = new RecordingCanvas();
            render.drawFrame(frame);
            assertEquals("rect 480x800", frame.drawn.get(0));
            assertEquals(30, Collections.frequency(frame.drawn, state().board.cardBack));
            // The score icon and "Level: 1" appear only in mode 1.
            assertEquals(mode == 1, frame.drawn.contains(render.scoreIcon) && frame.drawn.contains("Level: 1"));
        }
    }

    @Test
    public void survivalEndsWhenTimeIsUpIntoItsTableAndPlayAgainRestarts() throws Exception {
        GameScreen screen = play(R.id.survival_menu, "Ann");
        assertEquals(1, state().gameMode);
        surface(screen);
        pickPair(false);
        // A miss, then a match, leaves a score of 1.
        pickPair(true);
        assertFalse(state().paused);
        // elapsedMillis is written between the state's lock and unlock while the render thread
        // runs; 90,000 ms ends the first survival round, which pauses the game.
        state().lock();
        state().elapsedMillis = 90_000;
        state().unlock();
        waitFor(() -> state().paused);
        stop();

        // Survival results go to table 0 and are stored, as a new helper and the survival menu's
        // first row show.
        ResultsScreen results = next(screen, ResultsScreen.class);
        assertEquals("Score: 1", ((TextView) results.findViewById(R.id.final_score)).getText().toString());
        assertEquals("Ann", state().helper.getName(0, 0));
        assertEquals(1, new scores.ActivityHelper(app).getScore(0, 0));
        SurvivalMenu survival = Robolectric.buildActivity(SurvivalMenu.class).setup().get();
        assertEquals("Ann", ((TextView) survival.findViewById(R.id.score_name_1)).getText().toString());
        assertEquals("1", ((TextView) survival.findViewById(R.id.score_value_1)).getText().toString());

        // Play Again finishes the results screen and resets score, level and pause.
        results.findViewById(R.id.play_again).performClick();
        assertTrue(results.isFinishing());
        assertEquals(0, state().score);
        assertEquals(1, state().level);
        assertFalse(state().paused);
    }

    @Test
    public void challengeEndsAtItsFirstMissAndAnEmptyNameIsPlayer() throws Exception {
        GameScreen screen = play(R.id.challenge_menu, "");
        // An empty name is stored as "Player".
        assertEquals("Player", state().playerName);
        assertEquals(2, state().gameMode);
        surface(screen);
        pickPair(true);
        // A match, then a miss: the miss ends the challenge with a score of 1 in table 1, and
        // table 0 stays empty.
        pickPair(false);
        stop();
        assertTrue(state().paused);
        next(screen, ResultsScreen.class);
        assertEquals("Player", state().helper.getName(1, 0));
        assertEquals(1, state().helper.getScore(1, 0));
        assertEquals("", state().helper.getName(0, 0));
    }

    void toggleSound(GameScreen screen) {
        screen.findViewById(R.id.options).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void optionsSoundSwitchSilencesTheGameAndIsKeptAfterARestart() throws Exception {
        GameScreen screen = newGame(1);
        toggleSound(screen);
        assertFalse(app.settings.soundEnabled);
        surface(screen);
        pickPair(true);
        pickPair(false);
        stop();
        SoundPool pool = (SoundPool) state().soundManager.soundPool;
        // With sound off, neither the match nor the miss sound plays.
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.match) || shadowOf(pool).wasResourcePlayed(R.raw.miss));

        // The in-memory flag is set back on, but rebuilding the game state brings back the stored
        // off setting.
        app.gameState = null;
        app.settings.soundEnabled = true;
        screen = newGame(1);
        assertFalse(app.settings.soundEnabled);
        toggleSound(screen);
        assertTrue(app.settings.soundEnabled);
        surface(screen);
        pickPair(true);
        pickPair(false);
        stop();
        pool = (SoundPool) state().soundManager.soundPool;
        // Once switched on, both sounds play.
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.match) && shadowOf(pool).wasResourcePlayed(R.raw.miss));
    }
}
