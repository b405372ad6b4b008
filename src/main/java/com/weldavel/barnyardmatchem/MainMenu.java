/*
 * Entry menu of the app. On its first creation in a process it restores sound and music settings
 * from the private "settings" file and creates the shared GameState. It then wires the menu
 * buttons and a game-type dialog to MenuClickListener codes. startGame puts the state into mode 0
 * with the chosen difficulty, starts a round under the state lock, and opens GameScreen. On
 * resume, Continue is enabled only while a round is active and not paused.
 */
package com.weldavel.barnyardmatchem;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.Button;

import com.weldavel.telvozo.SmartAdView;

import app.telrivex.MenuClickListener;
import app.telrivex.Settings;
import app.telrivex.GameState;

import telvozo.ui.SmartAdActivity;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MainMenu extends SmartAdActivity {
    public static final int DEFAULT_MODE = 0;

    /**
     * These listeners differ only by the integer code they pass to MenuClickListener; the dialog
     * buttons below use codes 3 and 4.
     */
    public final MenuClickListener newGameListener = new MenuClickListener(this, 5);
    public final MenuClickListener continueListener = new MenuClickListener(this, 0);
    public final MenuClickListener survivalListener = new MenuClickListener(this, 1);
    public final MenuClickListener challengeListener = new MenuClickListener(this, 2);

    public Dialog gameTypeDialog;

    @Override
    public final SmartAdView getAdView() {
        // Returns null, unlike GameScreen, which looks up R.id.smart_ad_view.
        return null;
    }

    /**
     * gameType is stored as difficulty, while gameMode is always reset to 0. The method relies on
     * gameState existing, which onCreate ensures.
     */
    public final void startGame(int gameType) {
        GameState state = ((GameApplication)getApplication()).gameState;
        state.gameMode = 0;
        state.difficulty = gameType;
        // startRound(false) runs with the state locked, and the lock is released before the switch
        // to GameScreen.
        state.lock();
        state.startRound(false);
        state.unlock();
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), GameScreen.class);
        startActivity(intent);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        GameApplication app = (GameApplication)getApplication();

        // Settings and game state are loaded only once per process; later re-creations of this
        // menu reuse them.
        if (app.gameState == null) {
            Settings settings = app.settings;
            // try-with-resources closes both streams even when a read fails.
            try (FileInputStream file = openFileInput("settings");
                 DataInputStream in = new DataInputStream(file)) {
                // File layout: an int version, a boolean for sound, then a boolean for music only
                // when the version is 2. Any other version keeps the music default set in
                // GameApplication.
                int version = in.readInt();
                settings.soundEnabled = in.readBoolean();
                // Version 2 files also store the second option
                if (version == 2) {
                    settings.musicEnabled = in.readBoolean();
                }
            } catch (FileNotFoundException e) {
                // No saved settings yet; keep the defaults
            } catch (IOException e) {
                // After a truncated or unreadable file, the fields read before the error keep
                // their new values and the game state is still created below.
                e.printStackTrace();
            }
            app.gameState = new GameState(app, this);
        }

        setContentView(R.layout.main_menu);

        // The dialog is built here but not shown; its two buttons get listener codes 3 and 4.
        gameTypeDialog = new Dialog(this);
        gameTypeDialog.setContentView(R.layout.game_type_dialog);
        gameTypeDialog.setTitle("Choose new game type");
        gameTypeDialog.setCancelable(true);

        Button sliderButton = (Button)gameTypeDialog
                    .findViewById(R.id.game_type_0);
        Button classicButton = (Button)gameTypeDialog
                    .findViewById(R.id.game_type_1);
        sliderButton.setOnClickListener(new MenuClickListener(this, 3));
        classicButton.setOnClickListener(new MenuClickListener(this, 4));
        findViewById(R.id.new_game).setOnClickListener(newGameListener);
        findViewById(R.id.continue_game).setOnClickListener(continueListener);
        findViewById(R.id.survival_menu).setOnClickListener(survivalListener);
        findViewById(R.id.challenge_menu).setOnClickListener(challengeListener);
    }

    @Override
    public final void onResume()
    {
        GameApplication app = (GameApplication)getApplication();
        super.onResume();
        // The null checks skip the update when no game state exists.
        if (app != null && app.gameState != null) {
            findViewById(R.id.continue_game).setEnabled(
                app.gameState.roundActive
                    && !app.gameState.paused
            );
        }
    }
}
