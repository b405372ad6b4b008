package listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import app.telrivex.ActionListener;
import app.telrivex.GameState;

import com.weldavel.barnyardmatchem.GameApplication;
import com.weldavel.barnyardmatchem.GameScreen;
import com.weldavel.barnyardmatchem.R;

import dialog.DialogHolder;
import popup.PopupDialog;

import telvozo.ui.HouseAd;
import telvozo.ui.HouseAdView;

/**
 * One listener for several buttons; action picks the branch and fixes what target must be.
 */
public final class ClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public ClickListener(final int action, final Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {

        switch (this.action) {

            // Actions 3 and 5: the challenge or survival menu's play button.
            case 3:
            case 5: {
                final Activity menu = (Activity) this.target;
                final GameState state = ((GameApplication) menu.getApplication()).gameState;

                state.savePlayerName(((EditText) menu.findViewById(R.id.player_name)).getText().toString());
                state.lock();
                state.gameMode = (this.action == 5) ? 1 : 2;
                state.startRound(false);
                state.unlock();

                final Intent intent = new Intent();
                intent.setClass(menu.getApplicationContext(), GameScreen.class);
                menu.startActivity(intent);
            }
            break;

            // Action 4: the game screen's options popup, with its sound switch.
            case 4: {
                final GameScreen gameScreen = (GameScreen) this.target;
                new PopupDialog(gameScreen, new DialogHolder("Sound on/off", new ActionListener(gameScreen, 0, gameScreen.getApplication()))).show();
            }
            break;

            // Action 8: a tap on a house ad opens its url.
            case 8: {
                final HouseAdView houseAdView = (HouseAdView) this.target;
                // A view whose tracker found no house ad shows none, and its tap opens nothing.
                if (houseAdView.adRequest.value != null) {
                    final String url = ((HouseAd) houseAdView.adRequest.value).url;
                    houseAdView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
            break;
        }
    }
}
