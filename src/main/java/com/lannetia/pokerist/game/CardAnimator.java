/*
 * Moves one card image over an absolute layout between two poses built once in the constructor: a
 * start pose near a given point, optionally tilted, and a target pose scaled up to fill a
 * seat-sized box. Each show, fly or move method sets the face through CardChipViews, starts one of
 * six prebuilt animations that hold their end pose by fillAfter, and makes the view visible.
 * transitionFrom takes over another animator's poses and animations, either after a delay through
 * MoveEndRunnable or after a slide between start poses through MoveEndListener; both replace all
 * eight package fields together.
 */
package com.lannetia.pokerist.game;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.lannetia.pokerist.MatrixAnimation;

import unnamed.Card;
import unnamed.CardChipViews;
import unnamed.DimensUtil;

final class CardAnimator
{

    final void showBack()
    {
        CardChipViews.selectCard(view);
    }

    final void showFront()
    {
        CardChipViews.resetCard(view);
    }

    final void dim()
    {
        CardChipViews.dimCard(view);
    }

    final void highlight()
    {
        CardChipViews.selectCard(view);
    }

    /**
     * The face is set before the animation starts, so the card slides from the start pose to the
     * target pose over 500 ms already showing this card.
     */
    final void moveToTarget(Card card, boolean flag)
    {
        CardChipViews.setCardFace(view, card, false);
        view.startAnimation(moveAnimation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Jumps straight to the target pose through a zero-length animation.
     */
    final void showAtTarget(Card card, boolean flag)
    {
        CardChipViews.setCardFace(view, card, false);
        view.startAnimation(resetToTargetAnimation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Card.nullCard is used as the face while the card sits at the start pose.
     */
    final void showAtStart()
    {
        CardChipViews.setCardFace(view, Card.nullCard, false);
        view.startAnimation(resetToStartAnimation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Flies a faceless card from the fly-in origin to the start pose.
     */
    final void flyInToStart()
    {
        CardChipViews.setCardFace(view, Card.nullCard, false);
        view.startAnimation(flyInFromStartAnimation);
        view.setVisibility(View.VISIBLE);
    }

    final void flyInToTarget(Card card, boolean flag)
    {
        CardChipViews.setCardFace(view, card, false);
        view.startAnimation(flyInToTargetAnimation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Only a visible card is faded; setting INVISIBLE right after starting still lets the fade
     * play, because Android keeps drawing a child while it has an animation.
     */
    final void fadeOut()
    {
        if(view.getVisibility() == View.VISIBLE)
        {
            view.startAnimation(fadeOutAnimation);
            view.setVisibility(View.INVISIBLE);
        }
    }

    final void hide()
    {
        // Clearing the animation drops any fillAfter pose, so the card disappears at once instead
        // of finishing a fade.
        view.clearAnimation();
        view.setVisibility(View.INVISIBLE);
    }

	/**
	 * Zero-length animation whose fillAfter holds the view at the given matrix, used to jump the
	 * card straight to a pose.
	 */
	private static Animation createInstantAnimation(Matrix matrix) {
        Animation animation = new MatrixAnimation(matrix, matrix);
        animation.setDuration(0L);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Over 500 ms the card fades in from transparent, turns from 60 degrees back to upright about
     * its centre (absolute pivot), and moves between the two matrices.
     */
    private static Animation createFlightAnimation(Matrix matrix, Matrix matrix1)
    {
        Animation animation = new MatrixAnimation(matrix, matrix1);
        Animation animation1 = new RotateAnimation(60F, 0.0F, 0, cardWidth / 2.0F, 0, cardHeight / 2.0F);
        Animation animation2 = new AlphaAnimation(0.0F, 1.0F);
        AnimationSet animationset = new AnimationSet(false);
        animationset.addAnimation(animation2);
        animationset.addAnimation(animation1);
        animationset.addAnimation(animation);
        animationset.setDuration(500L);
        animationset.setFillAfter(true);
        animationset.setInterpolator(new DecelerateInterpolator());
        return animationset;
    }

    /**
     * The other animator's fields are read now, at call time, so later changes to it do not affect
     * what is installed here.
     */
    final void transitionFrom(CardAnimator cardanimator, int i)
    {
        Matrix matrix = cardanimator.startMatrix;
        Matrix matrix1 = cardanimator.targetMatrix;
        Animation animation = cardanimator.moveAnimation;
        Animation animation1 = cardanimator.resetToTargetAnimation;
        Animation animation2 = cardanimator.resetToStartAnimation;
        Animation animation3 = cardanimator.flyInFromStartAnimation;
        Animation animation4 = cardanimator.flyInToTargetAnimation;
        Animation animation5 = cardanimator.fadeOutAnimation;
        // A hidden card or a delay of zero or less needs no visible slide, so the swap is just
        // posted after i ms.
        if(view.getVisibility() != View.VISIBLE || i <= 0) {
			android.view.View view1 = view;
			view1.postDelayed(new MoveEndRunnable(this, matrix, matrix1, animation, animation1,
					animation2, animation3, animation4, animation5), i);
		} else {
			// Otherwise the visible card slides from its own start pose to the other's start pose
			// over i ms; e.g. i = 300 moves it for 300 ms, and MoveEndListener installs the new
			// set when that ends.
			Animation animation6 = new MatrixAnimation(startMatrix, cardanimator.startMatrix);
			animation6.setDuration(i);
			animation6.setFillAfter(true);
			animation6.setAnimationListener(new MoveEndListener(this, matrix, matrix1, animation,
					animation1, animation2, animation3, animation4, animation5));
			view.startAnimation(animation6);
		}
    }

    /**
     * When flag is false the start x shifts right by 5 scaled units; both flags false add a -15
     * degree tilt, x -6 and y +2 (net x -1); both true add a +15 degree tilt, x +6 and y +2; mixed
     * flags leave the card untilted.
     */
    CardAnimator(AbsoluteLayout absolutelayout, android.widget.AbsoluteLayout.LayoutParams layoutparams, android.widget.AbsoluteLayout.LayoutParams layoutparams1, boolean flag, boolean flag1)
    {
        Drawable drawable = CardChipViews.createCardDrawable(absolutelayout.getContext().getResources());
        ImageView imageview = new ImageView(absolutelayout.getContext());
        imageview.setImageDrawable(drawable);
        imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        if(Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 14)
            imageview.setBackgroundDrawable(drawable);
        // The view is added at 0,0 with the card size; every pose comes from matrices applied
        // through animations, not from layout position.
        absolutelayout.addView(imageview, new android.widget.AbsoluteLayout.LayoutParams((int)cardWidth, (int)cardHeight, 0, 0));
        view = imageview;
        // Stays invisible until one of the show, fly or move methods runs.
        view.setVisibility(View.INVISIBLE);
        float f = layoutparams.x;
        float f1 = layoutparams.y;
        Matrix matrix = new Matrix();
        if(!flag)
            f += DimensUtil.scaleFloat(5F);
        if(!flag && !flag1)
        {
            matrix.setRotate(-15F, cardWidth / 2.0F, cardHeight / 2.0F);
            f -= DimensUtil.scaleFloat(6F);
            f1 += DimensUtil.scaleFloat(2.0F);
        } else
        if(flag && flag1)
        {
            matrix.setRotate(15F, cardWidth / 2.0F, cardHeight / 2.0F);
            f += DimensUtil.scaleFloat(6F);
            f1 += DimensUtil.scaleFloat(2.0F);
        }
        matrix.postTranslate(f, f1);
        startMatrix = matrix;
        // Centres a seat-sized box inside the second rectangle; e.g. a 100x120 box at (200,50)
        // with seat size 42x56 gives (229, 82) before the shift below.
        float f2 = layoutparams1.x + (layoutparams1.width - seatWidth) / 2.0F;
        float f3 = layoutparams1.y + (layoutparams1.height - seatHeight) / 2.0F;
        // Matching flags shift the target right by 8 scaled units, mixed flags shift it left by 8.
        if(!flag && !flag1)
            f2 += DimensUtil.scaleFloat(8F);
        else
        if(flag && flag1)
            f2 += DimensUtil.scaleFloat(8F);
        else
            f2 -= DimensUtil.scaleFloat(8F);
        Matrix matrix1 = new Matrix();
        // Scaling by seatWidth/cardWidth (42/18, about 2.33, the same as 56/24) makes the card
        // fill the seat box; the scale applies before the translation, so the translated point is
        // the box's top-left corner.
        matrix1.setScale(scale, scale);
        matrix1.postTranslate(f2, f3);
        targetMatrix = matrix1;
        int i = absolutelayout.getLayoutParams().width;
        Matrix matrix2 = new Matrix();
        // Fly-in origin: horizontally centred in the parent layout and 60 scaled units from its
        // top.
        matrix2.setTranslate((float)(i - cardWidth) / 2.0F, DimensUtil.scaleFloat(60F));
        // The unit vector from the second rectangle's centre to the first point, scaled to 15
        // units, sets the drift while fading out; e.g. offset (30, 40) has length 50, so the drift
        // is (9, 12).
        float f4 = layoutparams.x - layoutparams1.x - layoutparams1.width / 2.0F;
        float f5 = layoutparams.y - layoutparams1.y - layoutparams1.height / 2.0F;
        float f6 = (float)Math.sqrt(f4 * f4 + f5 * f5);
        float f7 = (f4 / f6) * DimensUtil.scaleFloat(15F);
        float f8 = f5 / f6;
        float f9 = DimensUtil.scaleFloat(15F) * f8;
        Matrix matrix3 = new Matrix();
        matrix3.setTranslate(f7 + layoutparams.x, f9 + layoutparams.y);
        Matrix matrix4 = startMatrix;
        Matrix matrix5 = targetMatrix;
        // The slide reuses the current start and target matrices, so whoever replaces those
        // matrices must replace this animation as well.
        moveAnimation = new MatrixAnimation(matrix4, matrix5);
        AccelerateDecelerateInterpolator accelerateInterpolator = new AccelerateDecelerateInterpolator();
        moveAnimation.setInterpolator(accelerateInterpolator);
        moveAnimation.setFillAfter(true);
        moveAnimation.setDuration(500L);
        resetToTargetAnimation = createInstantAnimation(targetMatrix);
        resetToStartAnimation = createInstantAnimation(startMatrix);
        flyInFromStartAnimation = createFlightAnimation(matrix2, startMatrix);
        flyInToTargetAnimation = createFlightAnimation(matrix2, targetMatrix);
        Matrix matrix6 = startMatrix;
        // Fade-out always begins from the start pose, drifting outward while turning to 60 degrees
        // and going transparent over 300 ms.
        Animation animation = new MatrixAnimation(matrix6, matrix3);
        Animation animation1 = new RotateAnimation(0.0F, 60F, 0, cardWidth / 2.0F, 0, cardHeight / 2.0F);
        Animation animation2 = new AlphaAnimation(1.0F, 0.0F);
        AnimationSet animationset = new AnimationSet(false);
        animationset.addAnimation(animation2);
        animationset.addAnimation(animation1);
        animationset.addAnimation(animation);
        animationset.setDuration(300L);
        animationset.setFillAfter(true);
        animationset.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation = animationset;
    }

    /**
     * Card size in scaled units; the image view is laid out at this size.
     */
    private static final float cardWidth = DimensUtil.scaleFloat(18F);
    private static final float cardHeight = DimensUtil.scaleFloat(24F);
    private static final float seatWidth = DimensUtil.scaleFloat(42F);
    private static final float seatHeight = DimensUtil.scaleFloat(56F);
    /**
     * Factor that scales a card up to the seat box; both axes give the same ratio.
     */
    private static final float scale;
    private final ImageView view;
    /**
     * Package-visible so MoveEndRunnable and MoveEndListener can replace them; each animation is
     * built from these matrices, so they must change together.
     */
    Matrix startMatrix;
    Matrix targetMatrix;
    Animation moveAnimation;
    Animation resetToTargetAnimation;
    Animation resetToStartAnimation;
    Animation flyInFromStartAnimation;
    Animation flyInToTargetAnimation;
    Animation fadeOutAnimation;

    /**
     * Runs after the size constants above, because static initialisers execute in textual order.
     */
    static 
    {
        scale = seatWidth / cardWidth;
    }
}
