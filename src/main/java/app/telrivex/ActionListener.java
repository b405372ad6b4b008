/*
 * Handles a click according to the int action given at construction, casting target and owner to
 * types that depend on it. Action 0 toggles sound and saves both switches to a private file.
 * Action 1 forwards the click to a dialog holder's listener and dismisses the popup. Any other
 * action restarts the run from level 1 and closes the results screen.
 */
package app.telrivex;

import android.app.Activity;
import android.view.View;

import com.weldavel.barnyardmatchem.GameApplication;
import com.weldavel.barnyardmatchem.GameScreen;
import com.weldavel.matchem.ResultsScreen;

import dialog.DialogHolder;
import popup.PopupDialog;

import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ActionListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; target and owner must be the types that branch casts to, or
     * the cast throws ClassCastException.
     */
    public final int action;
    public final Object target;
    public final Object owner;

    public ActionListener(final Object target, final int action, final Object owner) {

        this.action = action;

        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {

        switch (this.action) {

            case 0: {

                final Settings gs;
                final GameScreen gameScreen = (GameScreen) this.target;
                final GameApplication gameApplication = (GameApplication) this.owner;
                gs = gameApplication.settings;

                gs.soundEnabled = !gs.soundEnabled;

                FileOutputStream fos;
                try {
                    // If the file can't be opened, the toggled sound value stays in memory only
                    // and nothing is written.
                    fos = gameScreen.openFileOutput("settings", Activity.MODE_PRIVATE);
                } catch (final FileNotFoundException ex) {

                    return;
                }

                try (final DataOutputStream dos = new DataOutputStream(fos)) {
                    // The file layout is an int 2, then the sound flag, then the music flag, so
                    // whatever reads this file must use that same order.
                    dos.writeInt(2);
                    dos.writeBoolean(gs.soundEnabled);
                    dos.writeBoolean(gs.musicEnabled);

                    dos.flush();
                } catch (final IOException ioex) {
                    ioex.printStackTrace();
                }

            }
            break;

            case 1: {
                final DialogHolder holder = (DialogHolder) this.target;
                holder.clickListener.onClick(view);

                ((PopupDialog) this.owner).dismiss();
            }
            break;

            default: {
                final GameState gs;

                final ResultsScreen resultsScreen = (ResultsScreen) this.target;
                gs = (GameState) this.owner;

                // Holding the state lock keeps drawFrame, which takes the same lock, from reading
                // the board while startRound clears and refills it.
                gs.lock();
                gs.startRound(false);
                gs.unlock();

                resultsScreen.finish();
            }
            break;
        }
    }
}
