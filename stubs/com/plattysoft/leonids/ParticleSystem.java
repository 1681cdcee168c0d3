/*
 * Stand-in for the particle library the app imports, which is not served here. Written from the
 * app's one caller (MainActivity.Particle_TEXT): a one-shot burst of bitmap particles drawn over the
 * window, each flying from the emitter view's centre in a random direction, turning, shrinking over
 * its life and fading out at the end.
 */
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleSystem {

	private final Activity mActivity;
	private final int mMaxParticles;
	private final Bitmap[] mBitmaps;
	private final long mTimeToLive;
	private final float mDensity;
	private final Random mRandom = new Random();

	private float mScaleStart = 1f, mScaleEnd = 1f;
	private float mSpeedMin, mSpeedMax;           // dp per ms
	private float mAcceleration;                  // dp per ms^2
	private int mAccelerationAngle;               // degrees, 0 = right, 90 = down
	private float mRotationMin, mRotationMax;     // degrees per second
	private long mFadeOut;
	private Interpolator mFadeInterpolator;

	public ParticleSystem(Activity a, int maxParticles, Bitmap[] bitmaps, long timeToLive) {
		mActivity = a;
		mMaxParticles = maxParticles;
		mBitmaps = bitmaps;
		mTimeToLive = timeToLive;
		mDensity = a.getResources().getDisplayMetrics().density;
	}

	/** Scale at birth and at the end of life. */
	public ParticleSystem setScaleRange(float start, float end) {
		mScaleStart = start;
		mScaleEnd = end;
		return this;
	}

	public ParticleSystem setSpeedRange(float min, float max) {
		mSpeedMin = min;
		mSpeedMax = max;
		return this;
	}

	public ParticleSystem setAcceleration(float acceleration, int angle) {
		mAcceleration = acceleration;
		mAccelerationAngle = angle;
		return this;
	}

	public ParticleSystem setRotationSpeedRange(float min, float max) {
		mRotationMin = min;
		mRotationMax = max;
		return this;
	}

	/** The particles fade to nothing over the last {@code duration} ms of their life. */
	public ParticleSystem setFadeOut(long duration, Interpolator interpolator) {
		mFadeOut = duration;
		mFadeInterpolator = interpolator;
		return this;
	}

	/** Emits min(numParticles, maxParticles) particles from the centre of the emitter at once. */
	public void oneShot(View emitter, int numParticles) {
		final ViewGroup parent = (ViewGroup) mActivity.getWindow().getDecorView();
		int[] at = new int[2];
		emitter.getLocationInWindow(at);
		final float cx = at[0] + emitter.getWidth() / 2f;
		final float cy = at[1] + emitter.getHeight() / 2f;

		final int n = Math.min(numParticles, mMaxParticles);
		final List<ImageView> views = new ArrayList<ImageView>();
		final float[][] motion = new float[n][3]; // vx, vy (px per ms), rotation (degrees per ms)
		for (int i = 0; i < n; i++) {
			Bitmap b = mBitmaps[i % mBitmaps.length];
			ImageView iv = new ImageView(mActivity);
			iv.setImageBitmap(b);
			parent.addView(iv, new ViewGroup.LayoutParams(b.getWidth(), b.getHeight()));
			views.add(iv);

			double angle = mRandom.nextDouble() * 2 * Math.PI;
			float speed = (mSpeedMin + mRandom.nextFloat() * (mSpeedMax - mSpeedMin)) * mDensity;
			motion[i][0] = (float) (speed * Math.cos(angle));
			motion[i][1] = (float) (speed * Math.sin(angle));
			motion[i][2] = (mRotationMin + mRandom.nextFloat() * (mRotationMax - mRotationMin)) / 1000f;
		}

		final double accAngle = Math.toRadians(mAccelerationAngle);
		final float ax = (float) (mAcceleration * mDensity * Math.cos(accAngle));
		final float ay = (float) (mAcceleration * mDensity * Math.sin(accAngle));

		ValueAnimator anim = ValueAnimator.ofFloat(0f, mTimeToLive);
		anim.setDuration(mTimeToLive);
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float t = (Float) animation.getAnimatedValue();
				float scale = mScaleStart + (mScaleEnd - mScaleStart) * t / mTimeToLive;
				float alpha = 1f;
				long fadeStart = mTimeToLive - mFadeOut;
				if (mFadeOut > 0 && t > fadeStart) {
					float f = (t - fadeStart) / mFadeOut;
					alpha = 1f - (mFadeInterpolator != null ? mFadeInterpolator.getInterpolation(f) : f);
				}
				for (int i = 0; i < views.size(); i++) {
					ImageView iv = views.get(i);
					iv.setX(cx - iv.getWidth() / 2f + motion[i][0] * t + ax * t * t / 2);
					iv.setY(cy - iv.getHeight() / 2f + motion[i][1] * t + ay * t * t / 2);
					iv.setRotation(motion[i][2] * t);
					iv.setScaleX(scale);
					iv.setScaleY(scale);
					iv.setAlpha(alpha);
				}
			}
		});
		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				for (ImageView iv : views) {
					parent.removeView(iv);
				}
			}
		});
		anim.start();
	}
}
