package com.weldavel.barnyardmatchem;

import scores.ActivityHelper;

import listeners.ClickListener;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class SurvivalMenu extends Activity {
    public static final int DEFAULT_MODE = 0;

    public final ClickListener playListener = new ClickListener(5, this);

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2131492990);
        getWindow().setSoftInputMode(3);
        ((Button)findViewById(2131296376))
                .setOnClickListener(playListener);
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
        ActivityHelper helper = ((GameApplication) getApplication())
                                    .gameState.helper;

        ((TextView)findViewById(2131296763))
            .setText(helper.getName(0, 0));
        ((TextView)findViewById(2131296764))
            .setText(helper.getName(0, 1));
        ((TextView)findViewById(2131296765))
            .setText(helper.getName(0, 2));
        ((TextView)findViewById(2131296766))
            .setText(helper.getName(0, 3));
        ((TextView)findViewById(2131296767))
            .setText(helper.getName(0, 4));

        ((TextView)findViewById(2131296768))
            .setText(Integer.toString(helper.getScore(0, 0)));
        ((TextView)findViewById(2131296769))
            .setText(Integer.toString(helper.getScore(0, 1)));
        ((TextView)findViewById(2131296770))
            .setText(Integer.toString(helper.getScore(0, 2)));
        ((TextView)findViewById(2131296771))
            .setText(Integer.toString(helper.getScore(0, 3)));
        ((TextView)findViewById(2131296772))
            .setText(Integer.toString(helper.getScore(0, 4)));
    }
}
