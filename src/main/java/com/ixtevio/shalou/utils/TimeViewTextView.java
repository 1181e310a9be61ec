/*
 * Draws a red countdown to an end time on this view, with the device clock corrected by its offset
 * from a given system time. setData parses both "yyyy-MM-dd HH:mm:ss" strings and stores the end
 * time and the offset. onDraw works out the time left, formats it with time2time and posts a
 * message 100 ms later that invalidates the view, so drawing repeats.
 */
package com.ixtevio.shalou.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class TimeViewTextView extends TextView {
	Paint mPaint;

	long endMillis;
	// Difference between the given system time and the local clock
	long offsetMillis;

	/**
	 * Each message only invalidates the view, which makes onDraw run again.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			invalidate();
		}

	};

	public TimeViewTextView(Context context) {
		super(context);
		init();
	}

	public TimeViewTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TimeViewTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		mPaint = new Paint();
		mPaint.setColor(Color.RED);
		mPaint.setTextSize(24);
		mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		long currentMillis = System.currentTimeMillis();
		// Until setData runs, both fields are zero, so this is negative and all zeros are shown.
		long leftMillis = endMillis - (currentMillis + offsetMillis);
		canvas.drawText(time2time(leftMillis), 50, 50, mPaint);
		// Redraw again shortly to keep the countdown running
		mHandler.sendEmptyMessageDelayed(1, 100);
	}

	public String time2time(long time) {
		if (time <= 0) {
			return "00时:00分:00秒:000";
		}
		// Example: 3723456 ms gives m=456, s=3, f=2, h=1, shown as 1时:2分:03秒:456. Hours do not
		// wrap at 24.
		long m = time % 1000;
		time = time / 1000;
		long s = time % 60;
		time = time / 60;
		long f = time % 60;
		time = time / 60;
		long h = time;
		return h + "时" + ":" + f + "分" + ":" + String.format("%02d", s) + "秒" + ":" + String.format("%03d", m);
	}

	@SuppressLint("SimpleDateFormat")
	public long time2millionSeconds(String time) throws ParseException {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
	}

	/**
	 * 
	 * @param endTime
	 *            结束时间
	 * @param systemTime
	 *            系统时间
	 * @throws ParseException
	 */
	public void setData(String endTime, String systemTime) throws ParseException {
		long systemMillis = time2millionSeconds(systemTime);
		endMillis = time2millionSeconds(endTime);
		long nowMillis = System.currentTimeMillis();
		// This is positive when the given system time is ahead of the device clock.
		offsetMillis = systemMillis - nowMillis;
	}
}
