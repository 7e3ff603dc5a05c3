package compat;

import androidx.appcompat.app.ActionBar;

/** AppCompat activity that hands out its action bar as a CompatActionBar. */
public class CompatActivity extends BaseActivity {
    public CompatActionBar getCompatActionBar() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar == null ? null : new CompatActionBar(actionBar);
    }
}
