/*
 * Robolectric tests that drive the app screen by screen. Each step clicks a view, reads the intent
 * the current activity started from its shadow, and builds the next activity from that same intent
 * so its extras arrive as on a device. Home is created in start before every test, and helpers
 * find the group buttons, open SubGroup and StoryDetail, read the WebView's last URL and press
 * back. The ad classes come from the stubs, whose interstitial loads at once and reports its close
 * through the main looper, so tests that need the close run idle first.
 */
package com.sytetor.bangobodybuildingGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Runs the app from its launch intent, through the intents each screen starts. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private Intent launch;
    private Home home;

    @Before
    public void start() {
        // A bare Activity is set up only to reach the package manager, which gives the launcher
        // intent from the manifest; Home is then built from that intent as a device would start
        // it.
        Activity app = Robolectric.setupActivity(Activity.class);
        launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        home = Robolectric.buildActivity(Home.class, launch).setup().get();
    }

    /**
     * The fifteen group buttons share btnGroup1's parent, so child index n is group n, as the test
     * on Global.group checks.
     */
    private ViewGroup buttons() {
        return (ViewGroup) home.findViewById(R.id.btnGroup1).getParent();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
     * next start; when nothing was started it gives null, and the next line then fails with a
     * NullPointerException.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private SubGroup openGroup(int group) {
        buttons().getChildAt(group).performClick();
        return next(home, SubGroup.class);
    }

    /**
     * performItemClick reaches the list's OnItemClickListener with the row as position; the view
     * argument is null, so the listener must not rely on it.
     */
    private StoryDetail openRow(SubGroup subGroup, int row) {
        ((ListView) subGroup.findViewById(R.id.lvDataNext)).performItemClick(null, row, 0);
        return next(subGroup, StoryDetail.class);
    }

    private static String page(StoryDetail detail) {
        return shadowOf((WebView) detail.findViewById(R.id.webViewStory)).getLastLoadedUrl();
    }

    /**
     * Calls onKeyDown directly rather than onBackPressed, because the screens handle back there;
     * true means the key was consumed.
     */
    private static boolean back(Activity activity) {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Runs the tasks posted to the main looper, such as the stub interstitial's onAdClosed.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The detailed and plain states are both connected or both disconnected, with subtype 0 and
     * the network marked available.
     */
    private static NetworkInfo network(int type, boolean up) {
        return ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void startShowsHomeWithoutActionBarWithAdAndFifteenGroups() {
        assertEquals(Home.class.getName(), launch.getComponent().getClassName());
        assertFalse(home.getSupportActionBar().isShowing());
        assertTrue(home.findViewById(R.id.adView) instanceof NativeExpressAdView);
        assertEquals(15, buttons().getChildCount());
    }

    @Test
    public void eachGroupButtonSetsItsGroupAndOpensSubGroupOnline() {
        for (int group = 0; group < 15; group++) {
            buttons().getChildAt(group).performClick();
            assertEquals(group, Global.group);
            assertEquals(SubGroup.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void offlineGroupButtonShowsNoConnectionDialogInstead() {
        // A null active network is the offline case: the click must start nothing and must show
        // the dialog instead.
        shadowOf((ConnectivityManager) home.getSystemService(Home.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.findViewById(R.id.btnGroup2).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet connection.", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void subGroupListsTheTitlesOfItsGroup() {
        SubGroup subGroup = openGroup(3);
        String[] titles = home.getResources().getStringArray(R.array.titleGroup3);
        ListView list = subGroup.findViewById(R.id.lvDataNext);
        assertEquals(titles.length, list.getAdapter().getCount());
        // Row 1 is built through the adapter directly, so the title check needs no layout pass.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(titles[1], ((TextView) row.findViewById(R.id.tvTitleRaw)).getText().toString());
    }

    @Test
    public void rowTapOpensStoryDetailWithTitleAndDis() {
        SubGroup subGroup = openGroup(5);
        ((ListView) subGroup.findViewById(R.id.lvDataNext)).performItemClick(null, 1, 0);
        Intent intent = shadowOf(subGroup).getNextStartedActivity();
        assertEquals(StoryDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals(home.getResources().getStringArray(R.array.titleGroup5)[1], intent.getStringExtra("title"));
        // The dis extra is the row's integer from the group's number array turned into a string,
        // for example descriptionGroup5[1].
        assertEquals(String.valueOf(home.getResources().getIntArray(R.array.descriptionGroup5)[1]), intent.getStringExtra("dis"));
    }

    @Test
    public void storyDetailLoadsTopicPageForIndexAndNumberedPageForGroups() {
        // Group 0, row 7 maps to a named topic folder, while group 14 builds its file name from
        // the row's number in descriptionGroup14.
        assertEquals("file:///android_asset/content/Push Up/index.html", page(openRow(openGroup(0), 7)));
        int dis = home.getResources().getIntArray(R.array.descriptionGroup14)[0];
        assertEquals("file:///android_asset/content/Bangla ExerCise Guide " + dis + ".html", page(openRow(openGroup(14), 0)));
    }

    /**
     * Back is consumed and the screen keeps running while the stub ad is open; only idle runs the
     * posted onAdClosed, and only then does finishing begin. StoryDetail is checked first, then
     * SubGroup.
     */
    @Test
    public void backShowsTheLoadedInterstitialAndFinishesWhenItCloses() {
        SubGroup subGroup = openGroup(1);
        StoryDetail detail = openRow(subGroup, 0);
        for (Activity screen : new Activity[] {detail, subGroup}) {
            assertTrue(back(screen));
            assertFalse(screen.isFinishing());
            idle();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void backOnHomeFinishesItAndOpensBackDialog() {
        home.onBackPressed();
        assertTrue(home.isFinishing());
        next(home, BackDialogActivity.class);
    }

    @Test
    public void backDialogNoReopensHomeAndYesLeaves() {
        // No must finish the dialog activity and start a fresh Home; that Home is used for the
        // second round, where Yes finishes with no further start.
        home.onBackPressed();
        BackDialogActivity dialogActivity = next(home, BackDialogActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(dialogActivity.isFinishing());
        home = next(dialogActivity, Home.class);

        home.onBackPressed();
        dialogActivity = next(home, BackDialogActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(dialogActivity.isFinishing());
        assertNull(shadowOf(dialogActivity).getNextStartedActivity());
    }

    @Test
    public void isConnectedOnlyWhenMobileOrWifiIsUp() {
        // Four cases: no active network; an active ethernet link with Wi-Fi absent and mobile
        // down; Wi-Fi up; mobile up. Only the last two count, so an active link of another type is
        // not enough.
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) home.getSystemService(Home.CONNECTIVITY_SERVICE));
        connectivity.setActiveNetworkInfo(null);
        assertFalse(home.isConnected(home));

        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, false));
        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_ETHERNET, true));
        assertFalse(home.isConnected(home));

        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, true));
        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, true));
        assertTrue(home.isConnected(home));

        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, true));
        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, true));
        assertTrue(home.isConnected(home));
    }

    @Test
    public void everyGroupHasAsManyNumbersAsTitlesAndEveryRowItsPage() throws Exception {
        for (int group = 0; group < 15; group++) {
            SubGroup subGroup = openGroup(group);
            // arraytitle and arraydis are static and hold the group opened last, so they are read
            // right after openGroup for that group.
            assertEquals(SubGroup.arraytitle.length, SubGroup.arraydis.length);
            for (int row = 0; row < SubGroup.arraydis.length; row++) {
                String url = page(openRow(subGroup, row));
                assertTrue(group + "/" + row, url.startsWith("file:///android_asset/"));
                // AssetManager.open throws IOException when the file is missing, which fails the
                // test for that group and row.
                home.getAssets().open(url.substring("file:///android_asset/".length())).close();
            }
        }
    }

    @Test
    public void backWithNoInterstitialLoadedFinishesAtOnceAndOtherKeysGoToTheDefaultHandling() {
        SubGroup subGroup = openGroup(1);
        // Volume up must not be consumed by either screen, so onKeyDown falls through to the
        // default handling and returns false.
        for (Activity screen : new Activity[] {openRow(subGroup, 0), subGroup}) {
            assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        }
        idle();
        assertFalse(subGroup.isFinishing());
        // The first back finds the stub ad loaded and shows it, which clears loaded; with no idle,
        // onAdClosed stays queued and the screen does not finish. The second back finds no loaded
        // ad and must finish at once.
        back(subGroup);
        assertFalse(subGroup.isFinishing());
        back(subGroup);
        assertTrue(subGroup.isFinishing());
    }
}
