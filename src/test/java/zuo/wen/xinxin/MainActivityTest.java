/*
 * Checks the bottom bar and the grade tabs while EssaySite serves an empty folder, so every list
 * fetch gets 404 and only the structure is tested. setUp starts the site before the activity, so
 * the first section's fetch already goes to it.
 */
package zuo.wen.xinxin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zuo.wen.xinxin.ui.activity.MainActivity;
import zuowen.EssaySite;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private EssaySite site;
    private MainActivity activity;

    @Before
    public void setUp() throws IOException {
        site = new EssaySite(folder.getRoot());
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void tearDown() {
        site.stop();
    }

    private void open(int sectionId) {
        activity.findViewById(sectionId).performClick();
        // Runs anything the click posted to the main looper before the assertions read the views.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void barSwitchesSectionsAndEachKeepsItsState() {
        assertTrue(activity.findViewById(R.id.tab_layout).isShown());
        // Junior high is added only on its first click, so its tab view does not exist yet.
        assertNull(activity.findViewById(R.id.junior_high_tab));
        ((ViewPager) activity.findViewById(R.id.tab_pager)).setCurrentItem(3);

        open(R.id.main_junior_high);
        assertTrue(activity.findViewById(R.id.junior_high_tab).isShown());
        assertFalse(activity.findViewById(R.id.tab_layout).isShown());

        open(R.id.main_high);
        assertTrue(activity.findViewById(R.id.high_tab).isShown());
        assertFalse(activity.findViewById(R.id.junior_high_tab).isShown());

        open(R.id.main_primary);
        assertTrue(activity.findViewById(R.id.tab_layout).isShown());
        assertFalse(activity.findViewById(R.id.high_tab).isShown());
        // Primary was hidden, not rebuilt, so its pager still shows page 3, set before switching
        // away.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.tab_pager)).getCurrentItem());
    }

    @Test
    public void eachSectionShowsItsGradeTabsOverItsPager() {
        // Each row is a bar button, that section's TabLayout and its ViewPager.
        int[][] sections = {
                {R.id.main_primary, R.id.tab_layout, R.id.tab_pager},
                {R.id.main_junior_high, R.id.junior_high_tab, R.id.junior_high_pager},
                {R.id.main_high, R.id.high_tab, R.id.high_pager}};
        String[][] titles = {
                {"1年级", "2年级", "3年级", "4年级", "5年级", "6年级"},
                {"初1年级", "初2年级", "初3年级"},
                {"高1年级", "高2年级", "高3年级"}};
        for (int s = 0; s < sections.length; s++) {
            open(sections[s][0]);
            TabLayout tabs = activity.findViewById(sections[s][1]);
            ViewPager pager = activity.findViewById(sections[s][2]);
            // Six grades for primary and three each for junior high and high.
            assertEquals(titles[s].length, tabs.getTabCount());
            for (int i = 0; i < titles[s].length; i++) {
                assertEquals(titles[s][i], tabs.getTabAt(i).getText().toString());
            }
            // The pager must follow the selected tab, which shows the two are linked.
            tabs.getTabAt(2).select();
            assertEquals(2, pager.getCurrentItem());
        }
    }
}
