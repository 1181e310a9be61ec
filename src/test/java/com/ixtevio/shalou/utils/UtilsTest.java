/*
 * Exercises the static helpers in Utils under Robolectric: the click throttle, time strings
 * formatted in GMT+8, date parsing, toasts, integer checks, file names and renaming, sdcard path
 * rewriting, duration and colour formatting. Each test calls the helpers directly and compares
 * their output with worked values.
 */
package com.ixtevio.shalou.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * Gives each test a new directory that is deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fastDoubleClickIsMeasuredFromLastAcceptedClick() throws InterruptedException {
        // Waiting first makes the first check accept regardless of any earlier click. The later
        // steps show the window runs from the last accepted click: at 450 ms after it the click is
        // still rejected, at 850 ms it is accepted, so rejected clicks do not restart the window.
        Thread.sleep(810);
        assertFalse(Utils.isFastDoubleClick());
        Thread.sleep(50);
        assertTrue(Utils.isFastDoubleClick());
        Thread.sleep(400);
        assertTrue(Utils.isFastDoubleClick());
        Thread.sleep(400);
        assertFalse(Utils.isFastDoubleClick());
    }

    @Test
    public void timeStringsAreInGmt8() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // The shown text has no zone, so it is parsed as GMT+8 and must land within 2 s of the
        // real clock.
        long shown = format.parse(Utils.getCurTime()).getTime();
        assertTrue(Math.abs(System.currentTimeMillis() - shown) < 2000);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(format.parse("2026-12-12 10:00:00").getTime());
        // curTimeAdd also moves the calendar itself, so the next call starts from 13:00 and
        // subtracting 5 hours gives 08:00, which the last assertion confirms on the calendar.
        assertEquals("2026-12-12 13:00:00", Utils.curTimeAdd(calendar, 3 * 3600 * 1000));
        assertEquals("2026-12-12 08:00:00", Utils.curTimeAdd(calendar, -5 * 3600 * 1000));
        assertEquals(format.parse("2026-12-12 08:00:00").getTime(), calendar.getTimeInMillis());
    }

    @Test
    public void timeDiffSecondTruncatesThenAddsOne() {
        // 1999 ms truncates to 1 s and then 1 is added; an exact 1000 ms also gives 2.
        assertEquals(2, Utils.getTimeDiffSecond(new Date(0), new Date(1999)));
        assertEquals(2, Utils.getTimeDiffSecond(new Date(0), new Date(1000)));
    }

    @Test
    public void strToDateParsesOrGivesNull() {
        // The expected date is built in the default zone, so strToDate parses in that zone too.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2026, Calendar.DECEMBER, 12, 12, 0, 10);
        assertEquals(calendar.getTime(), Utils.strToDate("2026-12-12 12:00:10"));
        // Text without the date part does not parse and gives null.
        assertNull(Utils.strToDate("12:00:10"));
    }

    @Test
    public void toastsShowText() {
        Utils.popLongShow(RuntimeEnvironment.getApplication(), "long");
        assertEquals("long", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        Utils.popShortShow(RuntimeEnvironment.getApplication(), "short");
        assertEquals("short", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void isIntegerAcceptsOptionalSignAndDigits() {
        assertTrue(Utils.isInteger("-12"));
        assertTrue(Utils.isInteger("+3"));
        assertTrue(Utils.isInteger("42"));
        // A sign alone or an empty string fails, since at least one digit is required.
        assertFalse(Utils.isInteger(""));
        assertFalse(Utils.isInteger("-"));
        assertFalse(Utils.isInteger("1a"));
        assertFalse(Utils.isInteger("1.5"));
    }

    @Test
    public void fileNamesFromPath() {
        assertEquals("b.tar.gz", Utils.getFileNameWithSuffix("/a/b.tar.gz"));
        // Only the text after the last dot is dropped, so "b.tar.gz" becomes "b.tar".
        assertEquals("b.tar", Utils.getFileNameWithNoSuffix("/a/b.tar.gz"));
        // A path with no slash gives an empty name, not the input itself.
        assertEquals("", Utils.getFileNameWithSuffix("b.txt"));
        assertEquals("", Utils.getFileNameWithNoSuffix("b.txt"));
        assertEquals("", Utils.getFileNameWithSuffix(""));
        assertEquals("", Utils.getFileNameWithNoSuffix(""));
    }

    @Test
    public void renameFileInFolder() throws Exception {
        folder.newFile("old.txt");
        // renameFile joins the folder and the names directly, so the folder path needs its
        // trailing separator.
        String path = folder.getRoot().getPath() + File.separator;
        assertTrue(Utils.renameFile(path, "old.txt", "new.txt"));
        assertTrue(new File(path + "new.txt").exists());
        // A missing source file makes the rename report false.
        assertFalse(Utils.renameFile(path, "missing.txt", "other.txt"));
    }

    @Test
    public void restorePathRewritesSdcard() {
        // When the path starts with /sdcard, every occurrence is rewritten, not only the first.
        assertEquals("/storage/emulated/0/a/storage/emulated/0/b", Utils.restorePath("/sdcard/a/sdcard/b"));
        // A path that only contains /sdcard further in is left unchanged.
        assertEquals("/data/sdcard/b", Utils.restorePath("/data/sdcard/b"));
    }

    @Test
    public void formatTimeOmitsHourOnlyWhenAsked() {
        // 3725 s is 1 h 2 min 5 s; the hour is dropped only when the flag is true and the hour is
        // zero.
        assertEquals("01:02:05", Utils.formatTime(3725, false));
        assertEquals("01:02:05", Utils.formatTime(3725, true));
        assertEquals("02:05", Utils.formatTime(125, true));
        assertEquals("00:02:05", Utils.formatTime(125, false));
    }

    @Test
    public void formatTimeShowStrByRange() {
        // Zero seconds gives the fixed invalid-time text; otherwise units start from the largest
        // nonzero one.
        assertEquals("时间无效", Utils.formatTimeShowStr(0));
        assertEquals("05秒", Utils.formatTimeShowStr(5));
        assertEquals("02分05秒", Utils.formatTimeShowStr(125));
        assertEquals("01时02分05秒", Utils.formatTimeShowStr(3725));
    }

    @Test
    public void toColorStringPadsChannels() {
        assertEquals("ffff0000", Utils.toColorString(Color.RED, true));
        assertEquals("ff0000", Utils.toColorString(Color.RED, false));
        // Each channel takes two lowercase hex digits, so 10, 1, 2, 3 become 0a, 01, 02, 03.
        assertEquals("0a010203", Utils.toColorString(Color.argb(10, 1, 2, 3), true));
    }

    @Test
    public void isDuringSpecificTimeIsTrue() {
        // With a fresh SPUtil and the key "eyes", the check returns true.
        assertTrue(Utils.isDuringSpecificTime(new SPUtil(), "eyes"));
    }
}
