package f;

import androidx.appcompat.app.ActionBar;

/** The support action bar: g hides it, l shows the home-as-up arrow. */
public final class c_2 {
    public final ActionBar actionBar;

    public c_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void g() {
        actionBar.hide();
    }

    public void l(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
