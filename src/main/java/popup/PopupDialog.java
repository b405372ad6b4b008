package popup;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import app.telrivex.ActionListener;

import dialog.DialogHolder;

/**
 * A dialog that shows its rows as buttons; a button runs its row and closes the dialog.
 */
public final class PopupDialog extends Dialog {

    public PopupDialog(final Context context, final DialogHolder... holders) {
        super(context);
        final LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (DialogHolder holder : holders) {
            final Button button = new Button(context);
            button.setText(holder.label);
            button.setOnClickListener(new ActionListener(holder, 1, this));
            rows.addView(button);
        }
        setContentView(rows);
    }
}
