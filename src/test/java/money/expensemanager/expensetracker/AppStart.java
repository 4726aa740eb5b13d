/*
 * Starts the app's launcher activity under Robolectric and follows the first activity it starts to
 * the screen that activity opens. It then draws that screen's whole window into a bitmap, saves
 * the bitmap as a PNG and prints every visible non-empty text in view-tree order. The native
 * graphics mode set on the class is what lets the draw produce real pixels.
 */
package money.expensemanager.expensetracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import money.expensemanager.expensetracker.activities.Loader;

/**
 * The start command (see README): runs the launcher activity under Robolectric, goes on to the
 * screen it opens, saves a picture of it as target/home.png and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Loader loader = Robolectric.buildActivity(Loader.class).setup().get();
        // Loader's setup starts the next screen itself, but the shadow only records that intent
        // and launches nothing, so the next screen is built by hand from it below.
        Intent next = shadowOf(loader).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Runs the work posted to the main looper during setup, so the screen has settled before
        // it is drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View root = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // or opening the stream fails.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + home.getClass().getSimpleName() + "; screen saved to target/home.png");
        printTexts(root);
    }

    /**
     * Walks the tree depth first; a view that is not VISIBLE ends the walk for its whole subtree,
     * so texts inside hidden containers are never printed.
     */
    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
