/*
 * Host stand-in, not part of the game: the start command. It runs AndroidLauncher under Robolectric,
 * feeds it frames and prints each screen that shows, until the main menu is up.
 */
package host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mividex.donald.trump.hill.climb.racing.AndroidLauncher;

@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        JUnitCore.main(Start.class.getName());
    }

    @Test
    public void start() {
        Host.launch(AndroidLauncher.class);
        String shown = "";
        long end = System.nanoTime() + 60_000_000_000L;
        while (!shown.equals("MenuScreen") && System.nanoTime() < end) {
            Host.frame();
            String name = Host.screen().getClass().getSimpleName();
            if (!name.equals(shown)) {
                System.out.println("screen: " + name);
                shown = name;
            }
        }
    }
}
