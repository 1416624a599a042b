/*
 * Runnable that CardAnimator.transitionFrom posts with a delay when the card is hidden or no slide
 * is wanted. When run it replaces the owner's two matrices and six animations with the values
 * captured at construction.
 */
package com.lannetia.pokerist.game;

import android.graphics.Matrix;
import android.view.animation.Animation;

final class MoveEndRunnable implements Runnable
{
	private CardAnimator owner;
	private Matrix matrix;
	private Matrix targetMatrix;
	private Animation moveAnimation;
	private Animation resetToTargetAnimation;
	private Animation resetToStartAnimation;
	private Animation flyInFromStartAnimation;
	private Animation flyInToTargetAnimation;
	private Animation fadeOutAnimation;

	MoveEndRunnable(CardAnimator cardanimator, Matrix matrix, Matrix matrix1,
					Animation animation, Animation animation1, Animation animation2,
					Animation animation3, Animation animation4, Animation animation5)
	{
		owner = cardanimator;
		this.matrix = matrix;
		targetMatrix = matrix1;
		moveAnimation = animation;
		resetToTargetAnimation = animation1;
		resetToStartAnimation = animation2;
		flyInFromStartAnimation = animation3;
		flyInToTargetAnimation = animation4;
		fadeOutAnimation = animation5;
	}

	/**
	 * Writing all eight fields together keeps each animation consistent with the matrices it was
	 * built from; the view's current animation is left as is, so the new poses apply from the next
	 * show, fly or move call.
	 */
	public void run()
	{
		owner.startMatrix = matrix;
		owner.targetMatrix = targetMatrix;
		owner.moveAnimation = moveAnimation;
		owner.resetToTargetAnimation = resetToTargetAnimation;
		owner.resetToStartAnimation = resetToStartAnimation;
		owner.flyInFromStartAnimation = flyInFromStartAnimation;
		owner.flyInToTargetAnimation = flyInToTargetAnimation;
		owner.fadeOutAnimation = fadeOutAnimation;
	}
}
