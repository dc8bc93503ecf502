/*
 * Starts the launcher with three songs and checks that its songs tab lists their titles. It then
 * draws the whole window into a PNG and steps the pager through tabs 1 to 3, checking that each
 * tab's fragment has built a list view. The pager and its adapter are read once and reused across
 * the tab switches.
 */
package com.Fensabex.Browser.musicplayer7741;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.Fensabex.Browser.musicplayer7741.Activity.MusicPlayerActivity;
import com.Fensabex.Browser.musicplayer7741.Adapter.SongsFragmentPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The start: the launcher under Robolectric with three songs in the media store stand-in. It
 * leaves a picture of the screen in target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends HostTest {

    @Test
    public void launcherListsTheSongsAndOpensEveryTab() throws Exception {
        addThreeSongs();
        MusicPlayerActivity activity = Robolectric.buildActivity(MusicPlayerActivity.class).setup().get();
        idle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        SongsFragmentPagerAdapter tabs = (SongsFragmentPagerAdapter) pager.getAdapter();
        // Sets are compared, so row order is not checked. The expected "Alpha" differs in case
        // from the added "alpha", so this check needs the row text with its first letter
        // upper-case.
        assertEquals(new HashSet<>(Arrays.asList("Alpha", "Bravo", "Charlie")), new HashSet<>(rows(songsTab(activity))));

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size, and createBitmap throws on a zero width or
        // height. This relies on setup() having laid the window out.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory. The target folder must already exist
        // there, or the stream fails to open and the test fails.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Tab 0 was checked above, so the loop covers tabs 1, 2 and 3. idle() after each switch
        // lets the pager build the fragment before its getView() is read.
        for (int tab = 1; tab < 4; tab++) {
            pager.setCurrentItem(tab);
            idle();
            assertNotNull(tabs.getFragmentAt(tab).getView().findViewById(R.id.list));
        }
    }
}
