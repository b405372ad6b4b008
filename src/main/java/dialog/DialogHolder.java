package dialog;

import android.view.View;

/**
 * One row of a popup: its label and what its button does.
 */
public final class DialogHolder {
    public final String label;
    public final View.OnClickListener clickListener;

    public DialogHolder(final String label, final View.OnClickListener clickListener) {
        this.label = label;
        this.clickListener = clickListener;
    }
}
