/*
 * Checks how TimeViewTextView shows a countdown: setData takes an end time and a system time as
 * "yyyy-MM-dd HH:mm:ss" text, and drawing then renders the remaining time in red through
 * time2time's hour, minute, second and millisecond format. The drawing test hooks the canvas to
 * capture the text and scans the bitmap for red pixels, while the last test shows that a failed
 * parse leaves endMillis and offsetMillis as they were.
 */
package com.ixtevio.shalou.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.text.ParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimeViewTextViewTest {
	private final TimeViewTextView view = new TimeViewTextView(RuntimeEnvironment.getApplication());

	@Test
	public void drawsTimeLeftAgainstGivenSystemTime() throws ParseException {
		view.setData("2026-12-12 12:00:10", "2026-12-12 12:00:00");
		Bitmap bitmap = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
		final String[] shown = new String[1];
		// The anonymous Canvas keeps the last string passed to drawText while still drawing it.
		view.draw(new Canvas(bitmap) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				shown[0] = text;
				super.drawText(text, x, y, paint);
			}
		});
		// With the system time 10 s before the end, a few milliseconds may pass between setData
		// and draw, so either 10秒:000 or 09秒 with any milliseconds is accepted.
		assertTrue(shown[0], shown[0].matches("0时:0分:(10秒:000|09秒:\\d{3})"));
		boolean red = false;
		// Stops at the first pixel that is visible, has some red and no green or blue.
		for (int x = 0; x < 300 && !red; x++) {
			for (int y = 0; y < 100 && !red; y++) {
				int p = bitmap.getPixel(x, y);
				red = Color.alpha(p) > 0 && Color.red(p) > 0 && Color.green(p) == 0 && Color.blue(p) == 0;
			}
		}
		assertTrue("countdown drawn in red", red);
	}

	@Test
	public void time2timeSplitsMillis() {
		assertEquals("0时:0分:05秒:042", view.time2time(5042));
		// 90000000 ms is 25 hours, so hours are not wrapped at 24.
		assertEquals("25时:0分:00秒:000", view.time2time(90000000));
		assertEquals("00时:00分:00秒:000", view.time2time(0));
		// Zero and negative input both give the fully zero-padded form.
		assertEquals("00时:00分:00秒:000", view.time2time(-1));
	}

	@Test
	public void badTimeThrowsAndKeepsFields() throws ParseException {
		// A valid first call sets known field values to compare against after the failure.
		view.setData("2026-12-12 12:00:00", "2026-12-12 11:00:00");
		long end = view.endMillis;
		long offset = view.offsetMillis;
		try {
			view.setData("2026-12-12 12:00:10", "not a time");
			fail();
		} catch (ParseException expected) {
		}
		assertEquals(end, view.endMillis);
		assertEquals(offset, view.offsetMillis);
	}
}
