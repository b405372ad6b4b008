package com.weldavel.barnyardmatchem;

import scores.ActivityHelper;

import listeners.ClickListener;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.telrivex.GameState;

public class ChallengeMenu extends Activity {
    public static final int DEFAULT_MODE = 0;

    public final ClickListener playListener = new ClickListener(3, this);

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2131492990);
        getWindow().setSoftInputMode(3);
        Button play_button = (Button)findViewById(2131296376);
        play_button.setOnClickListener(playListener);
        play_button.setText(2131755229);
        ((TextView)findViewById(2131296534)).setText(2131755062);
        ((TextView)findViewById(2131296533)).setText(2131755060);
        ((TextView)findViewById(2131296503)).setText(2131755061);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        GameApplication app = (GameApplication)getApplication();
        if (!app.ready) {
            finish();
            return;
        }

        EditText name_edit = (EditText)findViewById(2131296673);
        name_edit.setText(app.gameState.playerName);

        GameState state = ((GameApplication)getApplication()).gameState;
        ActivityHelper helper = state.helper;

        ((TextView)findViewById(2131296763))
            .setText(helper.getName(1, 0));
        ((TextView)findViewById(2131296764))
            .setText(helper.getName(1, 1));
        ((TextView)findViewById(2131296765))
            .setText(helper.getName(1, 2));
        ((TextView)findViewById(2131296766))
            .setText(helper.getName(1, 3));
        ((TextView)findViewById(2131296767))
            .setText(helper.getName(1, 4));

        ((TextView)findViewById(2131296768))
            .setText(Integer.toString(helper.getScore(1, 0)));
        ((TextView)findViewById(2131296769))
            .setText(Integer.toString(helper.getScore(1, 1)));
        ((TextView)findViewById(2131296770))
            .setText(Integer.toString(helper.getScore(1, 2)));
        ((TextView)findViewById(2131296771))
            .setText(Integer.toString(helper.getScore(1, 3)));
        ((TextView)findViewById(2131296772))
            .setText(Integer.toString(helper.getScore(1, 4)));
    }
}
