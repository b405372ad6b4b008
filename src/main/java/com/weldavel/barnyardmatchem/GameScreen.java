/*
 * Activity that hosts the game view. onCreate builds a GameHandler, gives it to the GameView and
 * to the view's render thread if one already exists, links the view to the application, and runs a
 * match check on the board. If the shared game state is absent it only records that fact, and the
 * next resume finishes the activity. A paused game also finishes it, and each resume stamps
 * lastTickMillis with the current time.
 */
package com.weldavel.barnyardmatchem;

import listeners.ClickListener;

import android.media.AudioManager;
import android.os.Bundle;

import com.google.android.gms.internal.ads.GameHandler;
import com.weldavel.telvozo.SmartAdView;

import telvozo.ui.SmartAdActivity;

public class GameScreen extends SmartAdActivity {
    public static final int DEFAULT_MODE = 0;

    public GameHandler handler;
    public boolean gameMissing;

    @Override
    public final SmartAdView getAdView() {
        // Unlike MainMenu, which returns null, this screen supplies the view with id
        // smart_ad_view.
        return (SmartAdView) findViewById(R.id.smart_ad_view);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_screen);
        findViewById(R.id.options).setOnClickListener(new ClickListener(4, this));
        // Hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Returning early leaves handler null and the view unlinked; onResume then finishes the
        // activity rather than using the missing state.
        if (((GameApplication) getApplication()).gameState == null) {
            gameMissing = true;
            return;
        }
        gameMissing = false;
        handler = new GameHandler(this);
        GameView gview = (GameView)findViewById(R.id.game_view);
        gview.handler = handler;
        // The render thread is created only in surfaceCreated, which can run before or after this
        // point. A thread that already exists gets the handler under its own lock; a later thread
        // takes it from gview.handler.
        if (gview.renderThread != null) {
        	synchronized (gview.renderThread) {
        		gview.renderThread.handler = handler;
            }
        }
        gview.app = (GameApplication)getApplication();
        ((GameApplication) getApplication()).gameState.board.checkMatch();
    }

    @Override
    public final void onResume() {
        GameApplication app = ((GameApplication)getApplication());
        super.onResume();
        if (gameMissing) {
            finish();
            return;
        }
        // finish() here is not followed by a return, so lastTickMillis is still set for a paused
        // game.
        if (app.gameState.paused) {
            finish();
        }
        app.gameState.lastTickMillis = System.currentTimeMillis();
    }
}
