package f;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.y_2;

/** AppCompatActivity: r is the support action bar, t handles the up arrow. */
public class o_2 extends y_2 {
    public final c_2 r() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar == null ? null : new c_2(actionBar);
    }

    public boolean t() {
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onSupportNavigateUp() {
        return t();
    }
}
