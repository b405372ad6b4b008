/*
 * Activity for the survival mode menu. It reuses the mode_menu layout without setting any texts
 * and attaches ClickListener code 5 to the play button. On every resume it shows the player name
 * and five score rows read from the helper with index 0, unless the application is not ready, in
 * which case it finishes before touching the game state.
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

public class SurvivalMenu extends Activity {
    public static final int DEFAULT_MODE = 0;

    /**
     * Same ClickListener type as ChallengeMenu's, but created with code 5 instead of 3.
     */
    public final ClickListener playListener = new ClickListener(5, this);

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mode_menu);
        // Unlike ChallengeMenu, no texts are set here, so the title, description and play label
        // come from the layout as written.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ((Button)findViewById(R.id.menu_play))
                .setOnClickListener(playListener);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        GameApplication app = (GameApplication)getApplication();
        // When ready is false the activity finishes and returns before it reads gameState.
        if (!app.ready) {
            finish();
            return;
        }

        EditText name_edit = (EditText)findViewById(R.id.player_name);
        // The name field is overwritten with the stored name on every resume.
        name_edit.setText(app.gameState.playerName);
        // Rows use first argument 0 with ranks 0 to 4, where ChallengeMenu uses 1: row n shows
        // getName(0, n-1) and getScore(0, n-1).
        ActivityHelper helper = app.gameState.helper;

        ((TextView)findViewById(R.id.score_name_1))
            .setText(helper.getName(0, 0));
        ((TextView)findViewById(R.id.score_name_2))
            .setText(helper.getName(0, 1));
        ((TextView)findViewById(R.id.score_name_3))
            .setText(helper.getName(0, 2));
        ((TextView)findViewById(R.id.score_name_4))
            .setText(helper.getName(0, 3));
        ((TextView)findViewById(R.id.score_name_5))
            .setText(helper.getName(0, 4));

        ((TextView)findViewById(R.id.score_value_1))
            .setText(Integer.toString(helper.getScore(0, 0)));
        ((TextView)findViewById(R.id.score_value_2))
            .setText(Integer.toString(helper.getScore(0, 1)));
        ((TextView)findViewById(R.id.score_value_3))
            .setText(Integer.toString(helper.getScore(0, 2)));
        ((TextView)findViewById(R.id.score_value_4))
            .setText(Integer.toString(helper.getScore(0, 3)));
        ((TextView)findViewById(R.id.score_value_5))
            .setText(Integer.toString(helper.getScore(0, 4)));
    }
}
