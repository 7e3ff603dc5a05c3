package compat;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.y_2;

/** AppCompat activity that hands out its action bar as a TitleBar (null when the theme has none). */
public class BaseActivity extends y_2 {
    public TitleBar getTitleBar() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar == null ? null : new TitleBar(actionBar);
    }
}
