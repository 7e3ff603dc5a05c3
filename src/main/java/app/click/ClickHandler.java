package app.click;

import android.app.Dialog;
import android.view.View;

/** Click on a language entry of the language dialog: closes the dialog. */
public final class ClickHandler implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    public ClickHandler(int action, Dialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Every action value closes the dialog the same way.
        dialog.dismiss();
    }
}
