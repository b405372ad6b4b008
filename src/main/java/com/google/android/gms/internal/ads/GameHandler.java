/*
 * Judges the match game on the main thread for any message, whatever its content. Under the game
 * state's lock it ends a timed-out game, or scores a pending pair of picks. It plays sound 1 on a
 * hit or sound 2 on a miss, starts the next round once the board is cleared and, in mode 2, ends
 * the game on a miss. Ending pauses the state and saves the score; the results screen starts only
 * after the lock is released.
 */
package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.telrivex.Board;
import app.telrivex.GameState;
import app.telrivex.Tile;

import com.weldavel.barnyardmatchem.GameApplication;
import com.weldavel.barnyardmatchem.GameScreen;
import com.weldavel.matchem.ResultsScreen;

/**
 * Judges the game on the main thread when the render thread says a pick waits or time is up:
 * scores a pair, brings the next level, and ends the game.
 */
public final class GameHandler extends Handler {
    public final GameScreen gameScreen;

    public GameHandler(final GameScreen gameScreen) {
        super(Looper.getMainLooper());
        this.gameScreen = gameScreen;
    }

    @Override
    public final void handleMessage(final Message msg) {
        final GameApplication app = (GameApplication) this.gameScreen.getApplication();
        final GameState state = app.gameState;
        boolean gameOver = false;

        // A paused state is skipped entirely, so messages that arrive after game over change
        // nothing.
        state.lock();
        if (!state.paused) {
            final Board board = state.board;
            if (state.isTimeUp()) {
                gameOver = true;
            } else if (board.selectState == 2) {
                final Tile first = (Tile) board.cards.get(board.firstPick);
                final boolean cleared = board.checkMatch();
                // checkMatch takes a matched pair out of play.
                final boolean matched = !first.inPlay;
                if (matched) {
                    ++state.score;
                }
                if (app.settings.soundEnabled) {
                    state.soundManager.play(matched ? 1 : 2);
                }
                if (cleared) {
                    state.startRound(true);
                } else if (!matched && state.gameMode == 2) {
                    gameOver = true;
                }
            }
            if (gameOver) {
                state.paused = true;
                // Mode 1 saves to score table 0 and mode 2 to table 1.
                state.helper.addScore(state.gameMode - 1, state.playerName, state.score);
            }
        }
        state.unlock();

        if (gameOver) {
            final Intent intent = new Intent();
            intent.setClass(this.gameScreen.getApplicationContext(), ResultsScreen.class);
            this.gameScreen.startActivity(intent);
        }
    }
}
