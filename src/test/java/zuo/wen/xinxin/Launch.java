/*
 * Renders the first screen once a list row is bound: it polls for item_title, lets one more second
 * of main-looper time pass, prints each visible TextView in view-tree order and draws the decor
 * view to a PNG. The site is stopped in finally even when rendering throws.
 */
package zuo.wen.xinxin;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import zuo.wen.xinxin.ui.activity.MainActivity;
import zuowen.EssaySite;

/**
 * Starts the app as a user would, with Robolectric as its host and the essay site stand-in over
 * stubs/site: prints what the screen shows and writes target/screen.png. Run with
 * mvn -B test -Dtest=Launch; mvn -B test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        // The path is relative to the working directory, so the run must start from the project
        // root.
        EssaySite site = new EssaySite(new File("stubs/site"));
        try {
            View screen = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
            // Gives up after about 10 s and renders whatever is on screen then.
            for (int i = 0; i < 200 && screen.findViewById(R.id.item_title) == null; i++) {
                Thread.sleep(50);
                shadowOf(getMainLooper()).idle();
            }
            // One second covers the stubbed adapter's 300 ms scale-in, so rows are drawn at full
            // size.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            print(screen);
            // The qualifiers give 360×640 dp at xhdpi, twice the baseline density, so the bitmap
            // is 720×1280 pixels; native graphics mode makes draw produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("wrote target/screen.png");
        } finally {
            site.stop();
        }
    }

    private static void print(View view) {
        // isShown drops views in hidden sections, and the visible-rect check drops views scrolled
        // off screen.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
