/*
 * Runs one Robolectric test that follows the real start path. SplashScreen fetches its data from
 * the stub server, and TestServer.awaitStarted catches the Intent it fires. That Intent is then
 * used to build the next activity by class name. The printed view tree and the PNG both come from
 * that activity's decor view.
 */
package com.obrenia.bizhub;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrenia.bizhub.dto.Industry;
import com.obrenia.bizhub.ui.activity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start in its host, Robolectric (README "Start"; surefire's normal run skips it, as its
 * name does not end in Test): starts the stub server on loopback, launches SplashScreen, follows it
 * to the screen it opens, prints what that screen shows and saves it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        // This must run before SplashScreen is built, because it sets the bizhub.base_url that the
        // app's service reads.
        TestServer.start();
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        System.out.println("Started " + splash.getLocalClassName());
        // Robolectric does not launch the next activity by itself; its shadow only records the
        // Intent. This call idles the main looper until such an Intent appears.
        Intent next = TestServer.awaitStarted(splash);
        for (Industry industry : next.<Industry>getParcelableArrayListExtra("INDUSTRY_LIST")) {
            System.out.println("  industry from the server: " + industry.getName());
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        // A probe that is true at once still idles the main looper once, so callbacks the new
        // screen has already queued run before the tree is read.
        TestServer.until(() -> true);
        View root = screen.getWindow().getDecorView();
        System.out.println("Now showing " + screen.getLocalClassName() + ":");
        print(root);
        // A zero width or height would make createBitmap throw, so this depends on the decor view
        // having been laid out.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE is skipped together with all of its
     * children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field falls back to its hint in brackets, so a hint of Email prints as
            // "[Email]". A TextView with neither text nor hint prints nothing.
            CharSequence shown = text.length() > 0 ? text.getText() : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (shown.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
