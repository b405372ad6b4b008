/*
 * Activity for the challenge mode menu. It reuses the shared mode_menu layout, sets challenge
 * texts on it, and attaches ClickListener code 3 to the play button. On every resume it closes
 * itself if the application is not ready. Otherwise it fills the player name from the shared
 * GameState and five score rows from the state's helper, using index 1.
 */
package com.weldavel.barnyardmatchem;

import scores.ActivityHelper;

import listeners.ClickListener;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.telrivex.GameState;

public class ChallengeMenu extends Activity {
    public static final int DEFAULT_MODE = 0;

    /**
     * One instance is created with the activity and attached to the play button in onCreate;
     * ClickListener receives code 3 and this activity.
     */
    public final ClickListener playListener = new ClickListener(3, this);

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mode_menu);
        // Keeps the soft keyboard hidden when the screen opens, even though the layout holds the
        // player name field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Button play_button = (Button)findViewById(R.id.menu_play);
        play_button.setOnClickListener(playListener);
        // The shared mode_menu layout is given challenge texts here; SurvivalMenu uses the same
        // layout without setting any texts.
        play_button.setText(R.string.challenge_play);
        ((TextView)findViewById(R.id.menu_title)).setText(R.string.challenge_title);
        ((TextView)findViewById(R.id.menu_description)).setText(R.string.challenge_description);
        ((TextView)findViewById(R.id.menu_scores_title)).setText(R.string.challenge_scores_title);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        GameApplication app = (GameApplication)getApplication();
        // When ready is false the activity finishes and returns before it reads gameState or the
        // helper.
        if (!app.ready) {
            finish();
            return;
        }

        EditText name_edit = (EditText)findViewById(R.id.player_name);
        // Refilled on each resume, so the field shows the name the shared game state holds now
        // rather than an older entry.
        name_edit.setText(app.gameState.playerName);

        GameState state = app.gameState;
        // Score rows use first argument 1 and ranks 0 to 4: row n shows getName(1, n-1) and
        // getScore(1, n-1), with the score turned into text by Integer.toString.
        ActivityHelper helper = state.helper;

        ((TextView)findViewById(R.id.score_name_1))
            .setText(helper.getName(1, 0));
        ((TextView)findViewById(R.id.score_name_2))
            .setText(helper.getName(1, 1));
        ((TextView)findViewById(R.id.score_name_3))
            .setText(helper.getName(1, 2));
        ((TextView)findViewById(R.id.score_name_4))
            .setText(helper.getName(1, 3));
        ((TextView)findViewById(R.id.score_name_5))
            .setText(helper.getName(1, 4));

        ((TextView)findViewById(R.id.score_value_1))
            .setText(Integer.toString(helper.getScore(1, 0)));
        ((TextView)findViewById(R.id.score_value_2))
            .setText(Integer.toString(helper.getScore(1, 1)));
        ((TextView)findViewById(R.id.score_value_3))
            .setText(Integer.toString(helper.getScore(1, 2)));
        ((TextView)findViewById(R.id.score_value_4))
            .setText(Integer.toString(helper.getScore(1, 3)));
        ((TextView)findViewById(R.id.score_value_5))
            .setText(Integer.toString(helper.getScore(1, 4)));
    }
}
