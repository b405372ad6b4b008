/*
 * Checks the game's rules by acting directly on the application's shared GameState and its Board,
 * not by playing through the screens. Before each test, start sets up a fresh MainMenu, then
 * caches its application's gameState and that state's board. Tests set fields such as picks, mode
 * or elapsed time, call one rule (startRound, checkMatch, isTimeUp, the score helper, the view's
 * touch handling, the screen's handler or cloud movement) and assert what it leaves behind. card
 * and otherSymbolThan find cards on the 30-card board, and pressCard turns a card index into a
 * touch point.
 */
package app.telrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.view.MotionEvent;

import com.weldavel.barnyardmatchem.GameApplication;
import com.weldavel.barnyardmatchem.GameScreen;
import com.weldavel.barnyardmatchem.GameView;
import com.weldavel.barnyardmatchem.MainMenu;
import com.weldavel.barnyardmatchem.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import scores.ActivityHelper;

/** The rules the jobs rest on: matching, dealing, timing, score tables, picking and judging. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    MainMenu menu;
    GameState state;
    Board board;

    @Before
    public void start() {
        // state and board are read only after setup, when the menu's application holds its
        // gameState.
        menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        state = ((GameApplication) menu.getApplication()).gameState;
        board = state.board;
    }

    Tile card(int index) {
        return (Tile) board.cards.get(index);
    }

    /**
     * Scans upward from index 1 until a card's symbol differs; with card(0) and card(1) alike it
     * tries 2, 3 and so on, and it assumes such a card exists.
     */
    int otherSymbolThan(int index) {
        int other = 1;
        while (card(other).symbolId == card(index).symbolId) {
            other++;
        }
        return other;
    }

    @Test
    public void checkMatchRejectsMissingSameAndDifferentPicks() {
        state.startRound(false);
        // Four rejected cases: a missing first pick (-1), a second pick past the last of the 30
        // cards, the same card twice, and two different symbols; each must also reset selectState
        // to 0.
        for (int[] picks : new int[][] {{-1, 1}, {0, 30}, {0, 0}, {0, otherSymbolThan(0)}}) {
            board.firstPick = picks[0];
            board.secondPick = picks[1];
            board.selectState = 2;
            assertFalse(board.checkMatch());
            assertEquals(0, board.selectState);
        }
        // No rejected pick may take a card out of play.
        for (int i = 0; i < 30; i++) {
            assertTrue(card(i).inPlay);
        }
    }

    /**
     * Counts the cards of each symbolId and sorts the counts, so the check ignores which symbols
     * were dealt.
     */
    List<Integer> symbolCounts() {
        Map<Integer, Integer> counts = new HashMap<>();
        for (Object card : board.cards) {
            counts.merge(((Tile) card).symbolId, 1, Integer::sum);
        }
        List<Integer> sorted = new ArrayList<>(counts.values());
        Collections.sort(sorted);
        return sorted;
    }

    @Test
    public void roundsDealTheirSymbolsAndLevelsExtendTheTimeUpToTheCap() {
        state.difficulty = 0;
        state.startRound(false);
        // Difficulty 0 deals eight symbols, one pair and seven sets of four: 2 + 7 × 4 = 30 cards.
        assertEquals(List.of(2, 4, 4, 4, 4, 4, 4, 4), symbolCounts());
        state.difficulty = 1;
        state.startRound(false);
        // Difficulty 1 deals fifteen symbols as pairs: 15 × 2 = 30.
        assertEquals(Collections.nCopies(15, 2), symbolCounts());

        // Each startRound(true) moves up a level; levels 2 to 5 get these limits, which leaves
        // level at 5.
        long[] limits = {165, 240, 300, 360};
        for (long limit : limits) {
            state.startRound(true);
            assertEquals(limit, state.timeLimitSeconds);
        }
        assertEquals(5, state.level);
        // From 299,990 the next level lands on exactly 300,000, so the increase stops at that cap.
        state.timeLimitSeconds = 299_990;
        state.startRound(true);
        assertEquals(300_000, state.timeLimitSeconds);

        state.gameMode = 1;
        // 300,000,000 ms is far past any limit above, so mode 1 times out unless paused; mode 2
        // does not time out here.
        state.elapsedMillis = 300_000_000L;
        assertTrue(state.isTimeUp());
        state.paused = true;
        assertFalse(state.isTimeUp());
        state.paused = false;
        state.gameMode = 2;
        assertFalse(state.isTimeUp());
    }

    @Test
    public void scoreTablesKeepTheBestFiveAndTheNameSurvivesARestart() {
        // Six scores go into table 0: the 1 drops out, and the tied 5s keep the order they were
        // added, p0 ahead of p2.
        int[] scores = {5, 9, 5, 1, 7, 3};
        for (int i = 0; i < scores.length; i++) {
            state.helper.addScore(0, "p" + i, scores[i]);
        }
        // A new helper proves the table was stored, and table 1 stays empty ("").
        ActivityHelper reloaded = new ActivityHelper(menu);
        String[] names = {"p1", "p4", "p0", "p2", "p5"};
        int[] best = {9, 7, 5, 5, 3};
        for (int rank = 0; rank < 5; rank++) {
            assertEquals(names[rank], reloaded.getName(0, rank));
            assertEquals(best[rank], reloaded.getScore(0, rank));
            assertEquals("", reloaded.getName(1, rank));
        }

        state.savePlayerName("Bo");
        // A new GameState reads back the saved name.
        assertEquals("Bo", new GameState((GameApplication) menu.getApplication(), menu).playerName);
    }

    /**
     * Gives the view a 480×800 surface so the board is laid out, then destroys it, leaving touches
     * handled with no frames drawn.
     */
    GameView gameViewWithoutRenderThread(GameScreen screen) {
        GameView view = screen.findViewById(R.id.game_view);
        view.surfaceCreated(view.getHolder());
        view.surfaceChanged(view.getHolder(), 0, 480, 800);
        view.surfaceDestroyed(view.getHolder());
        return view;
    }

    void press(GameView view, int x, int y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /**
     * Five cards per row; index 7 is column 2, row 1, and the +1 puts the press just inside the
     * card's top-left corner.
     */
    void pressCard(GameView view, int index) {
        press(view, board.cellStepX / 2 + (index % 5) * (board.cellWidth + board.cellStepX) + 1,
                board.boardOffsetY + board.cellStepY / 2 + (index / 5) * (board.cellHeight + board.cellStepY) + 1);
    }

    @Test
    public void pressesOffTheCardsOnMatchedCardsOrWhileAPairWaitsPickNothing() {
        menu.startGame(1);
        GameView view = gameViewWithoutRenderThread(Robolectric.buildActivity(GameScreen.class).setup().get());
        int rowZero = board.boardOffsetY + board.cellStepY / 2 + 1;
        // Just past card 0's right edge, in the gap before card 1.
        press(view, board.cellStepX / 2 + board.cellWidth + 1, rowZero);
        // At boardOffsetY, which lies above the first row (the row starts half a step lower).
        press(view, board.cellStepX / 2 + 1, board.boardOffsetY);
        card(1).inPlay = false;
        pressCard(view, 1);
        assertEquals(0, board.selectState);

        // Pressing the same card again keeps a single pick.
        pressCard(view, 0);
        pressCard(view, 0);
        assertEquals(1, board.selectState);
        pressCard(view, 2);
        // Card 3 is ignored because a pair already waits.
        pressCard(view, 3);
        assertEquals(2, board.selectState);
        assertEquals(0, board.firstPick);
        assertEquals(2, board.secondPick);
        assertEquals(2, view.pendingSlot);
    }

    @Test
    public void judgingSkipsAPausedGameAndOnlyChallengeEndsAtAMiss() {
        GameScreen screen = Robolectric.buildActivity(GameScreen.class).setup().get();
        for (int mode = 0; mode < 3; mode++) {
            state.gameMode = mode;
            state.startRound(false);
            board.firstPick = 0;
            board.secondPick = otherSymbolThan(0);
            board.selectState = 2;
            // One message judges the waiting miss: every mode clears the picks, and only mode 2
            // pauses.
            screen.handler.handleMessage(Message.obtain());
            assertEquals(0, board.selectState);
            assertEquals(mode == 2, state.paused);
        }
        // With the challenge game now paused, a waiting pair is left unjudged.
        board.selectState = 2;
        screen.handler.handleMessage(Message.obtain());
        assertEquals(2, board.selectState);
    }

    @Test
    public void cloudsDriftLeftHideBeyondTheLimitAndRespawnAtTheRight() {
        SkyBackground sky = new SkyBackground(menu, 480, 800, 1);
        assertEquals(4, sky.clouds.length);
        Cloud cloud = sky.clouds[0];
        cloud.visible = true;
        cloud.xPos = 480;
        cloud.elapsedMillis = 0;
        cloud.speed = 10;
        // advanceClouds(0) leaves it in place, and at speed 10 the call with 1000 moves it 100 px
        // left.
        sky.advanceClouds(0);
        assertEquals(480, cloud.xPos);
        sky.advanceClouds(1000);
        assertEquals(380, cloud.xPos);
        // Another 10,000 carries it 1000 px past the left limit, so it hides.
        sky.advanceClouds(10_000);
        assertFalse(cloud.visible);
        // The next advance brings it back at the right edge, x 480.
        sky.advanceClouds(1);
        assertTrue(cloud.visible);
        assertEquals(480, cloud.xPos);
    }
}
