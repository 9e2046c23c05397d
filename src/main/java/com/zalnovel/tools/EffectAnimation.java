package com.zalnovel.tools;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The animations that the content screens start their texts with.
 */
public class EffectAnimation {

	private static final long DURATION = 500;

	public EffectAnimation(Context context) {
	}

	/** The riddle, answer, rhyme and joke fade in. */
	public Animation getXieHouContentAnimation() {
		Animation animation = new AlphaAnimation(0f, 1f);
		animation.setDuration(DURATION);
		return animation;
	}

	/** The 横批 drops in from above. */
	public Animation getDuiLianTitleAnimation() {
		return slideIn(0f, -1f);
	}

	/** The 上联, on the right, comes in from the right. */
	public Animation getDuiLianLeftAnimation() {
		return slideIn(1f, 0f);
	}

	/** The 下联, on the left, comes in from the left. */
	public Animation getDuiLianRightAnimation() {
		return slideIn(-1f, 0f);
	}

	private Animation slideIn(float fromX, float fromY) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY,
				Animation.RELATIVE_TO_SELF, 0f);
		animation.setDuration(DURATION);
		return animation;
	}
}
