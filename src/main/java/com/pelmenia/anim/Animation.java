/*
 * Advances and shapes 0..1 transition values for UI animation, using the configured duration so
 * that speed stays tied to real time and not to frame count.
 */
package com.pelmenia.anim;

import com.pelmenia.config.NocturneConfig;

/** Frame-rate independent transition math. */
public final class Animation {

	private Animation() {
	}

	/**
	 * Moves {@code current} toward {@code target} so the full transition takes
	 * {@code animationMs} wall-clock milliseconds. Time is capped so a stalled frame
	 * cannot jump the value. {@code animationMs == 0} snaps instantly.
	 */
	public static float step(float current, float target, long elapsedMs) {
		int duration = NocturneConfig.get().animationMs;
		if (duration <= 0) {
			return target;
		}
		// Each millisecond moves the value by 1/duration. With a 150 ms duration, a 15 ms frame
		// adds 0.1, and a 400 ms stall counts as 250 ms, adding about 1.67.
		float delta = (float) Math.min(elapsedMs, 250L) / duration;
		return target > current ? Math.min(target, current + delta) : Math.max(target, current - delta);
	}

	/** Eases a linear 0..1 progress value with a smoothstep curve. */
	public static float ease(float t) {
		return t * t * (3f - 2f * t);
	}
}
