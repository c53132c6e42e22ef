/*
 * Scales a fixed-size design model uniformly to fit a FrameLayout, centring it along whichever
 * axis has room to spare, and maps model points into that area. The constructor keeps the model
 * size and aspect ratio. Each cv call re-measures the frame, recomputes the scale and offset, and
 * stores the mapped point that gx and gy return.
 */
package com.soltelor.tool;

import android.app.Activity;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;

public class CoordCv {
	
	public float pw;	// model width and height
	public float ph;
	private FrameLayout frameLayout;
	private Activity activity;
	
	public float sw;	// real screen size
	public float sh;
	
	public float i_wh;	// model (width / height) ratio
	
	public float fx;	// frame layout's size and position
	public float fy;
	public float fw;
	public float fh;
	
	public float f_wh;	// frame layout (width / height) ratio
	
	public float x0;
	public float y0;
	
	public float px;	// point in model coordinates
	public float py;
	
	public float factor;
	
	public float vx;
	public float vy;
	public float vw;
	public float vh;
	
	public CoordCv(float width, float height, FrameLayout frameLayout, Activity activity)
	{
		this.pw = width;
		this.ph = height;
		this.frameLayout = frameLayout;
		this.activity = activity;
		
		// screen size
		Display Dis = this.activity.getWindowManager().getDefaultDisplay();
		this.sw = Dis.getWidth();
		this.sh = Dis.getHeight();
		
		// model width / height ratio
		this.i_wh = this.pw / this.ph;
	}
	
	/**
	 * Call this only after the frame has been laid out. Before that its width and height are 0, so
	 * the ratio is NaN, the else branch runs and the scale factor comes out as 0.
	 */
	public void cv(float px, float py)
	{
		this.px = px;
		this.py = py;
		
		int Tp[] = new int[2];
		this.frameLayout.getLocationOnScreen(Tp);
		this.fx = Tp[0];
		this.fy = Tp[1];
		this.fw = this.frameLayout.getWidth();
		this.fh = this.frameLayout.getHeight();
		
		// frame layout's ratio
		this.f_wh = this.fw / this.fh;
		
		// Example: a 480x800 model (ratio 0.6) in a 1080x1200 frame (ratio 0.9) gives vw 720, x0 =
		// (1080-720)/2 = 180 and factor 1.5, so px 100 maps to vx 330.
		if (this.f_wh > this.i_wh) // left and right margins are empty
		{
			vw = this.i_wh * this.fh;
			vh = this.fh;
			x0 = (this.fw - this.vw) / 2.0f;
			y0 = this.fy;
			factor = this.vw / this.pw;
			vx = x0 + factor * px;
			vy = factor * py;
		}
		else
		{
			vw = this.fw;
			vh = this.vw / this.i_wh;
			x0 = this.fx;
			y0 = (this.fh - this.vh) / 2.0f;
			factor = this.vw / this.pw;
			vx = factor * px;
			vy = y0 + factor * py;
		}
		Log.e("cv()"," | " + sw + " | " + sh + " | " + fw + " | " + fh + " | " + fx + " | " + fy + " | " + pw + " | " + ph + 
				" | " + x0 + " | " + y0 + " | " + i_wh + " | " + f_wh + " | " + factor + " | " + vx + " | " + vy);
	}
	
	public float gx()
	{
		return this.vx;
	}
	
	public float gy()
	{
		return this.vy;
	}

}
