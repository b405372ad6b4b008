/*
 * Activity that, when created, reads the shared game state from the application, shows its score
 * and level, and sets the play-again button to an ActionListener of kind 2 that holds this
 * activity and that state.
 */
package com.weldavel.matchem;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.telrivex.ActionListener;
import app.telrivex.GameState;

import com.weldavel.barnyardmatchem.GameApplication;
import com.weldavel.barnyardmatchem.R;

/**
 * Shows the final score and level of a game that has ended, and offers to play again.
 */
public class ResultsScreen extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.results_screen);
        // Score and level are read only once, here, so the text does not change if the state
        // changes later.
        GameState gameState = ((GameApplication) getApplication()).gameState;
        ((TextView) findViewById(R.id.final_score)).setText("Score: " + gameState.score);
        ((TextView) findViewById(R.id.final_level)).setText("Level: " + gameState.level);
        findViewById(R.id.play_again).setOnClickListener(new ActionListener(this, 2, gameState));
    }
}
