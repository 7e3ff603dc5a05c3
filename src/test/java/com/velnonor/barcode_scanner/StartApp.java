/*
 * A deque of activity controllers plays the part of the task's back stack. Taps go to the head,
 * settle pushes each activity the head starts, and a finishing head is popped and the one beneath
 * resumed. run launches, settles and reports once, then for each tap acts on the head, settles and
 * reports again. A report prints the non-empty texts of visible views, including those of the
 * latest showing dialog, and draws the decor view into a PNG.
 */
package com.velnonor.barcode_scanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts the app as a phone would, under Robolectric: opens the manifest's launcher activity,
 * taps the views named by -Dtaps (comma-separated id names; "back" presses back), follows every
 * activity the app starts, and after each step prints the screen's texts and writes
 * target/screens/step-N.png. Run: mvn -q test -Dtest=StartApp -Dtaps=skipBtn,...
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * push and peek work at the head of the deque, so the head is always the screen currently on
     * top.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        // Takes the first launcher match, so the order returned by PackageManager decides when
        // several activities are launchers.
        ActivityInfo info = ApplicationProvider.getApplicationContext().getPackageManager()
                .queryIntentActivities(launch, PackageManager.MATCH_ALL).get(0).activityInfo;
        // Sets the class on a copy of the launch intent, so start can load the class by name while
        // the activity still receives the MAIN action and the launcher category.
        start(new Intent(launch).setClassName(info.packageName, info.name));
        settle();
        show(0, "start");
        // Without -Dtaps the split yields one blank entry, which the loop skips, so only the start
        // screen is reported.
        String[] taps = System.getProperty("taps", "").split(",");
        for (int i = 0; i < taps.length; i++) {
            String tap = taps[i].trim();
            if (tap.isEmpty()) {
                continue;
            }
            Activity top = stack.peek().get();
            if (tap.equals("back")) {
                top.onBackPressed();
            } else {
                View view = find(top, tap);
                if (view == null) {
                    System.out.println("!! no view '" + tap + "' on " + top.getClass().getSimpleName());
                    continue;
                }
                view.performClick();
            }
            settle();
            // The step number is the tap's index plus one, so blank taps and taps on missing views
            // leave gaps in the printed steps and the file names.
            show(i + 1, tap);
        }
    }

    private void start(Intent intent) throws Exception {
        // Loads the activity class named by the intent's component, so any screen the app starts
        // can be built. settle calls this only for intents that name a component.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Runs posted and delayed work, then follows started and finished activities. */
    private void settle() throws Exception {
        // At most 10 rounds. Each round sleeps 200 ms of real time, runs 3 s of looper time, then
        // handles one started or finishing activity, so a chain of three screens takes three
        // rounds.
        for (int round = 0; round < 10 && !stack.isEmpty(); round++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Activity top = stack.peek().get();
            Intent next = shadowOf(top).getNextStartedActivity();
            // Starts made through the application context are recorded on the application's
            // shadow, not the activity's, so both are checked.
            if (next == null) {
                next = shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                System.out.println(">> opens " + next.getComponent().getShortClassName());
                start(next);
            } else if (next != null) {
                System.out.println(">> sends intent " + next.getAction() + " " + next.getType() + " " + next.getData());
            } else if (top.isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (stack.isEmpty()) {
                    System.out.println(">> app closed");
                    return;
                }
                stack.peek().resume();
            } else {
                // Nothing started and nothing finishing means the screen has settled, so the loop
                // ends early.
                return;
            }
        }
    }

    private View find(Activity activity, String name) {
        // Looks the name up as an app id first, then as a framework id, so names such as those of
        // dialog buttons also resolve.
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        if (id == 0) {
            id = activity.getResources().getIdentifier(name, "id", "android");
        }
        // A showing dialog that holds the id takes priority over the activity, so taps reach
        // dialog buttons lying over the screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
            return dialog.findViewById(id);
        }
        return activity.findViewById(id);
    }

    private void show(int step, String what) throws Exception {
        if (stack.isEmpty()) {
            return;
        }
        Activity activity = stack.peek().get();
        System.out.println("== step " + step + " (" + what + "): " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        texts(root, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  [dialog]");
            texts(dialog.getWindow().getDecorView(), "    ");
        }
        // A view that has not been laid out reports zero size, so a 480 by 800 image is drawn
        // instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "step-" + step + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void texts(View view, String indent) {
        // A hidden or gone view prunes its whole subtree from the output.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = "";
            try {
                // getResourceEntryName throws for an id that has no resource entry, so the name is
                // left empty for such ids.
                id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException noName) {
                // a view without an id name
            }
            System.out.println(indent + id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children keep the parent's indent, so the printed texts form a flat list rather than
            // a tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
