package androidx.fragment.app;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.b1_2;

/** The app's activities' base: an AppCompat fragment activity that owns view models. */
public class y_2 extends AppCompatActivity implements b1_2 {
}
