package com.pelmenia.anim;

/** Implemented by widgets that animate their hover state. */
public interface HoverAnimated {

	/** Advances this widget's hover progress for this frame and returns 0..1 hover amount. */
	float nocturne$updateHover(boolean hovered);
}
