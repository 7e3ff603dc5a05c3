package compat;

import androidx.appcompat.app.ActionBar;

/** The activity's support action bar, as CompatActivity hands it out. */
public final class CompatActionBar extends TitleBar {
    public CompatActionBar(ActionBar actionBar) {
        super(actionBar);
    }
}
