/*
 * Turns a click into one main-menu step chosen by the int action. Action 0 opens the game screen,
 * while 1 and 2 set the application's ready flag before opening the survival or challenge menu.
 * Actions 3 and 4 start a game with argument 0 or 1 and then dismiss the game-type dialog, and any
 * other value shows that dialog.
 */
package app.telrivex;

import android.content.Intent;
import android.view.View;

import com.weldavel.barnyardmatchem.ChallengeMenu;
import com.weldavel.barnyardmatchem.GameApplication;
import com.weldavel.barnyardmatchem.GameScreen;
import com.weldavel.barnyardmatchem.MainMenu;
import com.weldavel.barnyardmatchem.SurvivalMenu;

public final class MenuClickListener implements View.OnClickListener {

    public final MainMenu menu;
    /**
     * Any value outside 0 to 4, negatives included, falls to the default branch and shows the
     * dialog.
     */
    public final int action;

    public MenuClickListener(final MainMenu menu, final int action) {
        this.action = action;
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {

        switch (this.action) {
            case 0: {
                final Intent gameScreenIntent;

                gameScreenIntent = new Intent();
                gameScreenIntent.setClass(this.menu.getApplicationContext(), GameScreen.class);

                this.menu.startActivity(gameScreenIntent);
            }
            break;

            case 1: {
                final Intent survivalMenu;
                ((GameApplication) this.menu.getApplication()).ready = true;

                survivalMenu = new Intent();
                survivalMenu.setClass(this.menu.getApplicationContext(), SurvivalMenu.class);

                this.menu.startActivity(survivalMenu);
            }
            break;

            case 2: {
                final Intent challengeMenu;
                ((GameApplication) this.menu.getApplication()).ready = true;

                challengeMenu = new Intent();
                challengeMenu.setClass(this.menu.getApplicationContext(), ChallengeMenu.class);

                this.menu.startActivity(challengeMenu);
            }
            break;

            case 3: {
                // The dialog is dismissed only after startGame returns, so it stays open if
                // startGame throws.
                this.menu.startGame(0);
                this.menu.gameTypeDialog.dismiss();
            }
            break;

            case 4: {
                this.menu.startGame(1);
                this.menu.gameTypeDialog.dismiss();
            }
            break;

            default:
                this.menu.gameTypeDialog.show();
            break;
        }
    }
}
