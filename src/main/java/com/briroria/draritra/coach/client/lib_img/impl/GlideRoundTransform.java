/*
 * Glide transformation that redraws the bitmap with rounded corners. The radius is given in dp and
 * converted to pixels once in the constructor. It also feeds equality, hashing and the disk cache
 * key, so results with different radii are cached apart.
 */
package com.briroria.draritra.coach.client.lib_img.impl;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public class GlideRoundTransform extends BaseBitmapTransformation {

	private static final int VERSION = 1;
	private static final String ID = "com.briroria.draritra.coach.client.lib_img.impl.GlideRoundTransform" + VERSION;

	private float mRadius = 0f;

	public GlideRoundTransform() {
		this(4);
	}

	public GlideRoundTransform(int dp) {
		// Uses the system display density; for example, 4 dp at density 3.0 gives a 12 px radius.
		mRadius = Resources.getSystem().getDisplayMetrics().density * dp;
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		return roundCrop(pool, toTransform);
	}

	private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
		if (source == null) {
			return null;
		}

		// The result keeps the source's size, not outWidth/outHeight, and uses ARGB_8888 so the
		// corners outside the rounded rectangle can be transparent.
		Bitmap resultImg = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(resultImg);
		Paint paint = new Paint();
		// The CLAMP shader paints source pixels at their own positions, and drawRoundRect limits
		// them to the rounded outline.
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		paint.setAntiAlias(true);
		RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
		canvas.drawRoundRect(rectF, mRadius, mRadius, paint);

		return resultImg;
	}

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
		// The radius is appended as a float string such as 12.0, so changing the radius or VERSION
		// changes the key.
		messageDigest.update((ID + mRadius).getBytes(Key.CHARSET));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius;
	}

	@Override
	public int hashCode() {
		// The radius is truncated to int, so radii of 12.2 and 12.7 share a hash code; equals
		// still tells them apart.
		return 2123510223 + (int)mRadius * 10;
	}

	@Override
	public String toString() {
		return "GlideRoundTransform(radius=" + mRadius + ")";
	}

}
