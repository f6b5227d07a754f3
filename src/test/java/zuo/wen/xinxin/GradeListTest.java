/*
 * Drives all three grade lists end to end against EssaySite serving a temporary folder. setUp
 * writes one index page per level: a column link and an empty-titled link come first, and the
 * lists must show neither, followed by essays 作文0 to 作文19. The tests check the first page, load
 * more, promoted rows, fetch failure, recreate, opening an essay and the offline notice. The tests
 * share the activity field, which open creates on first use unless a test has set it first.
 */
package zuo.wen.xinxin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import zuo.wen.xinxin.adapter.GradeAdapter;
import zuo.wen.xinxin.app.Constants;
import zuo.wen.xinxin.entity.Grade;
import zuo.wen.xinxin.ui.activity.DetailsActivity;
import zuo.wen.xinxin.ui.activity.MainActivity;
import zuowen.EssaySite;

@RunWith(RobolectricTestRunner.class)
public class GradeListTest {

    /** Per level: bar button, pager, list, first grade's page. */
    private static final Object[][] LEVELS = {
            {R.id.main_primary, R.id.tab_pager, R.id.primary_recycler_view, "xiaoxue/yinianji/"},
            {R.id.main_junior_high, R.id.junior_high_pager, R.id.junior_high_recycler_view, "chuzhong/chuyi/"},
            {R.id.main_high, R.id.high_pager, R.id.high_recycler_view, "gaozhong/gaoyi/"}};

    /**
     * A fresh folder for each test, so files a test writes or deletes never reach another test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Points the JVM's HTTP proxy at the folder, so the app's real essay URLs resolve to the files
     * written here.
     */
    private EssaySite site;
    private MainActivity activity;

    @Before
    public void setUp() throws IOException {
        site = new EssaySite(folder.getRoot());
        for (Object[] level : LEVELS) {
            StringBuilder html = new StringBuilder("<div class=\"tczw_c\"><div class=\"tczw_cs1\"><ul>"
                    + "<li><a href=\"http://www.zuowen.com/list/\">栏目</a></li>"
                    + "<li><a href=\"http://www.zuowen.com/e/x.shtml\"></a></li>");
            // Twenty essays are more than the 16 shown at first, which leaves 4 rows for one
            // load-more round.
            for (int i = 0; i < 20; i++) {
                html.append("<li><a href=\"http://www.zuowen.com/e/").append(i).append(".shtml\">作文")
                        .append(i).append("</a></li>");
            }
            write(level[3] + "index.html", html + "</ul></div></div>");
        }
    }

    @After
    public void tearDown() {
        // These fields are static and outlive the activity, so promoted texts set by one test
        // would otherwise leak into the next.
        Constants.fangText = Constants.fangTextLine = Constants.lianText = Constants.lianTextLine = "";
        site.stop();
    }

    private void write(String path, String html) throws IOException {
        File file = new File(folder.getRoot(), "www.zuowen.com/" + path);
        // Creates nested folders such as xiaoxue/yinianji/ before writing.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), html.getBytes(StandardCharsets.UTF_8));
    }

    /** Opens the level's section and waits for its first grade's list. */
    private RecyclerView open(Object[] level) throws InterruptedException {
        // Reuses the activity across levels, so sections opened earlier stay added but hidden.
        if (activity == null) {
            activity = Robolectric.setupActivity(MainActivity.class);
        }
        activity.findViewById((int) level[0]).performClick();
        ViewPager pager = activity.findViewById((int) level[1]);
        RecyclerView list = null;
        // Polls up to 200 times at 50 ms, about 10 s, because the page arrives on another thread.
        // If no list with an adapter appears, the last lookup is returned and the caller's
        // assertions fail.
        for (int i = 0; i < 200 && (list == null || list.getAdapter() == null); i++) {
            Thread.sleep(50);
            // Runs the work the fetch posted to the paused main looper.
            shadowOf(getMainLooper()).idle();
            // The pager's first child is the first grade's page.
            list = pager.getChildAt(0).findViewById((int) level[2]);
        }
        return list;
    }

    private static List<Grade> rows(RecyclerView list) {
        return ((GradeAdapter) list.getAdapter()).getData();
    }

    private static void scrollToEndAndWait(RecyclerView list) {
        // Binding the last row is what makes the stubbed adapter request more rows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idle();
        // Advances the main looper's clock by 1.5 s, so work posted with up to that delay also
        // runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    @Test
    public void eachLevelListsTheFirst16ScrapedEssays() throws Exception {
        for (Object[] level : LEVELS) {
            RecyclerView list = open(level);
            // Only 16 of the 20 essays appear, and the two leading links are dropped, so row i
            // holds essay i.
            assertEquals(16, rows(list).size());
            for (int i = 0; i < 16; i++) {
                assertEquals("作文" + i, rows(list).get(i).getJuniorHighTitle());
                assertEquals("http://www.zuowen.com/e/" + i + ".shtml", rows(list).get(i).getJuniorHighHref());
            }
            // Checks the bound row view, not only the adapter data.
            assertEquals("作文0", ((TextView) list.getChildAt(0).findViewById(R.id.item_title)).getText());
        }
    }

    @Test
    public void loadMoreAppendsTheRestThenEnds() throws Exception {
        for (Object[] level : LEVELS) {
            RecyclerView list = open(level);
            scrollToEndAndWait(list);
            // One load-more round appends the remaining essays: 16 + 4 = 20.
            assertEquals(20, rows(list).size());
            assertEquals("作文19", rows(list).get(19).getJuniorHighTitle());
            // Two more scrolls must add nothing, which shows the list reported its end instead of
            // refetching.
            scrollToEndAndWait(list);
            scrollToEndAndWait(list);
            assertEquals(20, rows(list).size());
        }
    }

    @Test
    public void promotedTextReplacesRow8AndEachPagesFirstRow() throws Exception {
        Constants.fangText = "小学推荐";
        Constants.fangTextLine = "http://www.zuowen.com/e/fang.shtml";
        Constants.lianText = "中学推荐";
        Constants.lianTextLine = "http://www.zuowen.com/e/lian.shtml";
        // Primary uses fangText and the other two levels use lianText, so the expected text
        // differs by level.
        String[] texts = {"小学推荐", "中学推荐", "中学推荐"};
        for (int l = 0; l < LEVELS.length; l++) {
            RecyclerView list = open(LEVELS[l]);
            scrollToEndAndWait(list);
            // Row 8 on the first page and row 16, the first row of the appended page, are
            // replaced. 作文8 and 作文16 disappear, while 作文7 and 作文17 keep their indexes.
            for (int row : new int[] {8, 16}) {
                assertEquals(texts[l], rows(list).get(row).getJuniorHighTitle());
            }
            assertEquals("作文7", rows(list).get(7).getJuniorHighTitle());
            assertEquals("作文17", rows(list).get(17).getJuniorHighTitle());
        }
        // Reopens the already-added high section to check that the promoted row carries its link
        // as well.
        assertEquals("http://www.zuowen.com/e/lian.shtml", rows(open(LEVELS[2])).get(8).getJuniorHighHref());
    }

    @Test
    public void aFailedFetchShowsAnErrorOverAnEmptyList() throws Exception {
        for (Object[] level : LEVELS) {
            // Without its index page, EssaySite answers 404, so the first grade's fetch fails.
            new File(folder.getRoot(), "www.zuowen.com/" + level[3] + "index.html").delete();
            assertEquals(0, rows(open(level)).size());
            assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
            // Clears the recorded toast so the next level must raise its own.
            ShadowToast.reset();
        }
    }

    @Test
    public void theShownSectionListsItsEssaysAgainAfterRecreate() throws Exception {
        // Keeps a controller so the activity can be recreated as on a configuration change.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Makes junior high the section on screen before recreating.
        open(LEVELS[1]);
        activity = controller.recreate().get();
        RecyclerView list = open(LEVELS[1]);
        assertEquals(16, rows(list).size());
        ViewGroup sections = activity.findViewById(R.id.main_content);
        // Exactly two sections, primary and junior high, so recreate reused the restored ones
        // instead of adding copies.
        assertEquals(2, sections.getChildCount());
        assertFalse(activity.findViewById(R.id.tab_pager).isShown());
        assertTrue(list.isShown());
    }

    @Test
    public void tappingARowOpensTheEssay() throws Exception {
        // A heading plus two paragraphs, so the body must hold only the p text.
        write("e/3.shtml", "<h1>标题</h1><p>第一段。</p><p>第二段。</p>");
        RecyclerView list = open(LEVELS[0]);
        // Row 3 is bound to 作文3, because the row index equals the essay number.
        list.getChildAt(3).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://www.zuowen.com/e/3.shtml", intent.getStringExtra("Href"));
        assertEquals("作文3", intent.getStringExtra("Title"));

        // Robolectric only records started activities, so the details screen is built by hand from
        // the recorded intent.
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        TextView text = details.findViewById(R.id.details_text);
        // Waits up to about 10 s for the worker thread's text to reach the view.
        for (int i = 0; i < 200 && text.length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("作文3", ((TextView) details.findViewById(R.id.details_title)).getText().toString());
        assertEquals("第一段。\n第二段。\n", text.getText().toString());
    }

    @Test
    public void withoutNetworkATabShowsTheNoticeAndFetchesNothing() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app treats the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        // The activity is built after the change, so even the first section sees no network.
        activity = Robolectric.setupActivity(MainActivity.class);
        for (Object[] level : LEVELS) {
            activity.findViewById((int) level[0]).performClick();
            // Gives any fetch time to run, so its absence is what the assertions below check.
            Thread.sleep(200);
            shadowOf(getMainLooper()).idle();
            ViewPager pager = activity.findViewById((int) level[1]);
            // The page holds no list; it is the notice TextView itself.
            assertNull(pager.getChildAt(0).findViewById((int) level[2]));
            assertEquals(activity.getString(R.string.no_network), ((TextView) pager.getChildAt(0)).getText().toString());
        }
    }
}
