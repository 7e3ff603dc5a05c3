package compat;

import androidx.appcompat.app.ActionBar;

/** The activity's support action bar. */
public class TitleBar {
    public final ActionBar actionBar;

    public TitleBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void hide() {
        actionBar.hide();
    }
}
