/*
 * Static helpers that build small views and run view animations. The helpers that take an overlay
 * LinearLayout all follow one pattern: clear the overlay, add the view to it, start an
 * AnimationSet that keeps its end state, and clear the overlay again when the set ends. All but
 * one of those combine a translate and a scale under a bounce interpolator, and some also hide a
 * second view for the run and show it again at the end. The fade, zoom and slide helpers animate a
 * view where it already is and set its visibility when the set ends. The class holds no fields, so
 * calls share no state.
 */
package com.jaltelin.incrediblenote.common;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CAni
{
    /**
     * Makes a 20 by 20 button with no margins and the drawable resource sAddr as its background.
     * Both sides are passed through Util.PXtoDP. The button is built on the application context
     * rather than on the given one.
     */
    public static Button GenBtn(Context context, int sAddr)
    {
	    Button btnNew = new Button(context.getApplicationContext());
	    // Every button made here gets the same id, 0.
	    btnNew.setId(0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams (Util.PXtoDP(context.getResources(), 20), Util.PXtoDP(context.getResources(), 20));
        layoutParams.setMargins(0, 0, 0, 0);

        btnNew.setLayoutParams(layoutParams);
        btnNew.setBackgroundResource(sAddr);

        return btnNew;
    }

    /**
     * Builds a single-line label. The size is 300 by 50, each passed through Util.PXtoDP. The tag
     * is Integer 1.
     */
    public static TextView GenTextView(Context context, String strVal, float nFontSize, boolean isBold, int nColor)
    {
	    TextView tView = new TextView(context.getApplicationContext());
        tView.setText(strVal);
        tView.setTag(Integer.valueOf(1));
        tView.setTextSize(nFontSize);
        tView.setGravity(Gravity.LEFT);
        tView.setTypeface(Typeface.SERIF);
        tView.setTextColor(nColor);
        if (isBold)
            tView.setTypeface(Typeface.SERIF, Typeface.BOLD);

	    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams (Util.PXtoDP(context.getResources(), 300), Util.PXtoDP(context.getResources(), 50));
        tView.setLayoutParams(layoutParams);
        tView.setLines(1);
        tView.setSingleLine(true);
        return(tView);
    }

    /**
     * Shrinks the view to a tenth of its size while it moves from offset (xFrom, yFrom) to (xTo,
     * yTo), in pixels from its place in lyAniBg, over nDisable ms with a bounce. Unlike the
     * _Bottom variants, this one does not detach the view first. The view must therefore have no
     * parent, or have lyAniBg as its parent, because addView throws when the view is attached
     * elsewhere.
     */
    public static void moveScaleBounceFromTo_Top(Context ctx, final LinearLayout lyAniBg, final View view, float xFrom, float yFrom, float xTo, float yTo, long nDisable)
    {
        lyAniBg.removeAllViews();
        lyAniBg.addView(view);

        // Passing true makes both children share the set's BounceInterpolator. The set's duration
        // is pushed down to the children, so nDisable times the scale and the move together.
        AnimationSet animationSet = new AnimationSet(true);
        // Fill-after keeps the last frame, small and moved, on screen until the end listener
        // clears the overlay.
        animationSet.setFillAfter(true);
        animationSet.setDuration(nDisable);
        animationSet.setInterpolator(new BounceInterpolator());

        TranslateAnimation animation = new TranslateAnimation(xFrom,xTo,yFrom,yTo);

        // With pivot values 0 relative to the parent, the view shrinks to 10% toward the parent's
        // top-left corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.1f,1, 0.1f,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(animation);

        view.startAnimation(animationSet);

        animationSet.setAnimationListener(new AnimationSet.AnimationListener()
        {
            public void onAnimationStart(Animation arg0)
            {
            }

            public void onAnimationRepeat(Animation arg0)
            {
            }

            public void onAnimationEnd(Animation animation)
            {
                // Clearing the overlay removes the animated view, so nothing of it stays on screen
                // once the set finishes.
                lyAniBg.removeAllViews();
            }
        });
    }

    /**
     * Mirror of the _Top move: the view grows from a tenth to full size while it travels from
     * (xFrom, yFrom) to (xTo, yTo), and the overlay is then cleared.
     */
    public static void moveScaleBounceFromTo_Bottom(Context ctx, final LinearLayout lyAniBg, final View view, float xFrom, float yFrom, float xTo, float yTo, long nDisable)
    {
        // addView throws IllegalStateException for a view that already has a parent, so the view
        // is first taken out of whatever layout holds it. That layout does not get the view back
        // here.
        ViewGroup vg = (ViewGroup) view.getParent();
        if (vg != null) vg.removeView(view);

        lyAniBg.removeAllViews();
        lyAniBg.addView(view);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.setDuration(nDisable);
        animationSet.setInterpolator(new BounceInterpolator());

        TranslateAnimation translateAnimation = new TranslateAnimation(xFrom,xTo,yFrom,yTo);
        // Grows from 10% to full size, pivoting on the parent's top-left corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1.0f,0.1f, 1.0f, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);

        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);

        view.startAnimation(animationSet);

        animationSet.setAnimationListener(new AnimationSet.AnimationListener()
        {
            public void onAnimationStart(Animation arg0)
            {
            }

            public void onAnimationRepeat(Animation arg0)
            {
            }

            public void onAnimationEnd(Animation animation)
            {
                lyAniBg.removeAllViews();
            }
        });
    }

    /**
     * Same grow-and-move run as moveScaleBounceFromTo_Bottom, with txtENG hidden while it plays.
     */
    public static void moveScaleBounceFromTo_Bottom_Show(Context ctx, final LinearLayout lyAniBg, final TextView txtENG, final View view, float xFrom, float yFrom, float xTo, float yTo, long nDisable)
    {
        // INVISIBLE rather than GONE keeps txtENG's space, so the layout around it does not shift
        // during the run; the end listener shows it again.
        txtENG.setVisibility(View.INVISIBLE);

        ViewGroup vg = (ViewGroup) view.getParent();
        if (vg != null) vg.removeView(view);

        lyAniBg.removeAllViews();
        lyAniBg.addView(view);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.setDuration(nDisable);
        animationSet.setInterpolator(new BounceInterpolator());

        TranslateAnimation translateAnimation = new TranslateAnimation(xFrom,xTo,yFrom,yTo);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1.0f,0.1f, 1.0f, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);

        scaleAnimation.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);

        view.startAnimation(animationSet);

        animationSet.setAnimationListener(new AnimationSet.AnimationListener()
        {
            public void onAnimationStart(Animation arg0)
            {
            }

            public void onAnimationRepeat(Animation arg0)
            {
            }

            public void onAnimationEnd(Animation animation)
            {
                txtENG.setVisibility(View.VISIBLE);
                lyAniBg.removeAllViews();
            }
        });
    }

    /**
     * Moves the view from (xFrom, yFrom) to (xTo, yTo) while shrinking it to a fifth of its size
     * around the absolute point (xTo, yTo) in the view's own coordinates. For example, with xTo =
     * 100 and yTo = 40, the point 100 px right of and 40 px below the view's top-left corner stays
     * fixed under the scale, and the rest of the view pulls in toward it.
     */
    public static void moveScaleBounceFromTo_Hor_Big_Small(Context ctx, final LinearLayout lyAniBg, final View view, float xFrom, float yFrom, float xTo, float yTo, long nDisable)
    {
        lyAniBg.removeAllViews();
        lyAniBg.addView(view);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.setDuration(nDisable);
        animationSet.setInterpolator(new BounceInterpolator());

        TranslateAnimation translateAnimation = new TranslateAnimation(xFrom,xTo,yFrom,yTo);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f, Animation.ABSOLUTE, xTo, Animation.ABSOLUTE, yTo);

        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(scaleAnimation);

        view.startAnimation(animationSet);

        animationSet.setAnimationListener(new AnimationSet.AnimationListener()
        {
            public void onAnimationStart(Animation arg0)
            {
            }

            public void onAnimationRepeat(Animation arg0)
            {
            }

            public void onAnimationEnd(Animation animation)
            {
                lyAniBg.removeAllViews();
            }
        });
    }

    /**
     * Grows view from a tenth to full size around the absolute point (xTo, yTo) while moving it
     * from (xFrom, yFrom) to (xTo, yTo). viewOrg stays INVISIBLE, keeping its layout space, while
     * view plays on the overlay. viewOrg becomes VISIBLE again when the set ends.
     */
    public static void moveScaleBounceFromTo_Hor_Small_Big(Context ctx, final LinearLayout lyAniBg, final View viewOrg, final View view, float xFrom, float yFrom, float xTo, float yTo, long nDisable)
    {
        viewOrg.setVisibility(View.INVISIBLE);

        lyAniBg.removeAllViews();
        lyAniBg.addView(view);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.setDuration(nDisable);
        animationSet.setInterpolator(new BounceInterpolator());

        TranslateAnimation translateAnimation = new TranslateAnimation(xFrom,xTo,yFrom,yTo);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1.0f,0.1f, 1.0f, Animation.ABSOLUTE, xTo, Animation.ABSOLUTE, yTo);

        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(scaleAnimation);

        view.startAnimation(animationSet);

        animationSet.setAnimationListener(new AnimationSet.AnimationListener()
        {
            public void onAnimationStart(Animation arg0)
            {
            }

            public void onAnimationRepeat(Animation arg0)
            {
            }

            public void onAnimationEnd(Animation animation)
            {
                viewOrg.setVisibility(View.VISIBLE);
                lyAniBg.removeAllViews();
            }
        });
    }

    /**
     * Shrinks the view to a fifth of its size around the absolute point (1, 1) while moving it
     * from (xFrom, yFrom) to (xTo, yTo) in pixels. Note the parameter order: the destination comes
     * before the start. Both children carry a 1000 ms start offset on top of their nDisable
     * duration, so the view holds its start state for the first second. For example, with nDisable
     * = 500 the motion runs from 1000 ms to 1500 ms, and the overlay is cleared after that.
     */
    public static void moveScaleBounceFromTo_Hor2(Context ctx, final LinearLayout lyAniBg, final View view, float xTo, float yTo, float xFrom, float yFrom, long nDisable)
    {
        lyAniBg.removeAllViews();
        lyAniBg.addView(view);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.setDuration(nDisable);
        animationSet.setInterpolator(new BounceInterpolator());

        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f,1.0f, 0.2f, Animation.ABSOLUTE, 1,Animation.ABSOLUTE, 1);
        scaleAnimation.setStartOffset(1000);
        animationSet.addAnimation(scaleAnimation);

        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, xFrom, Animation.ABSOLUTE, xTo, Animation.ABSOLUTE, yFrom, Animation.ABSOLUTE, yTo);
        translateAnimation.setStartOffset(1000);
        animationSet.addAnimation(translateAnimation);

        view.startAnimation(animationSet);
        animationSet.setAnimationListener(new AnimationSet.AnimationListener()
        {
            public void onAnimationStart(Animation arg0)
            {
            }

            public void onAnimationRepeat(Animation arg0)
            {
            }

            public void onAnimationEnd(Animation animation)
            {
                lyAniBg.removeAllViews();
            }
        });
    }

    /**
     * Fades the view from opaque to transparent over nDisable ms, then sets it GONE so it also
     * stops taking layout space. Fill-after keeps it transparent between the last frame and the
     * visibility change.
     */
    public static void fade_out_gone(View view, long nDisable)
    {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.setDuration(nDisable);

        AlphaAnimation anim = new AlphaAnimation(1.0f, 0f);
        anim.setDuration(nDisable);
        anim.setStartOffset(0);
        anim.setFillAfter(true);
        animationSet.addAnimation(anim);

        view.startAnimation(animationSet);

        animationSet.setAnimationListener(new AnimationSet.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Same fade as fade_out_gone, but the view ends INVISIBLE, so it keeps its space in the layout
     * and its siblings do not move.
     */
    public static void fade_out_invisible(View view, long nDisable)
    {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.setDuration(nDisable);

        AlphaAnimation anim = new AlphaAnimation(1.0f, 0f);
        anim.setDuration(nDisable);
        anim.setStartOffset(0);
        anim.setFillAfter(true);
        animationSet.addAnimation(anim);

        view.startAnimation(animationSet);

        animationSet.setAnimationListener(new AnimationSet.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
            }

        });
    }

    /**
     * Fades the view in from fully transparent to opaque over nDisable ms.
     */
    public static void fade_in(View view, long nDisable)
    {
        // A view that is not VISIBLE is not drawn, so its animation would not show. Visibility is
        // therefore set before the start, and the end listener sets it again.
        view.setVisibility(View.VISIBLE);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.setDuration(nDisable);

        AlphaAnimation anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(nDisable);
        anim.setStartOffset(0);
        anim.setFillAfter(true);
        animationSet.addAnimation(anim);

        view.startAnimation(animationSet);

        animationSet.setAnimationListener(new AnimationSet.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                view.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * Fades the view in while scaling it from zoomStart to zoomEnd on both axes around its own
     * centre. For example, zoomStart = 0.5 and zoomEnd = 1.0 grow it from half size to full size
     * as it goes from transparent to opaque over nDisable ms.
     */
    public static void zoom_in(View view, float zoomStart, float zoomEnd, long nDisable)
    {
        view.setVisibility(View.VISIBLE);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.setDuration(nDisable);

        AlphaAnimation anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(nDisable);
        anim.setStartOffset(0);
        anim.setFillAfter(true);
        animationSet.addAnimation(anim);

        // RELATIVE_TO_SELF with 0.5 puts the pivot at half the view's width and half its height,
        // which is its centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(zoomStart, zoomEnd, zoomStart, zoomEnd, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(nDisable);
        animationSet.addAnimation(scaleAnimation);

        view.startAnimation(animationSet);

        animationSet.setAnimationListener(new AnimationSet.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                view.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * Fades the view out on the overlay while scaling it from zoomStart to zoomEnd around the
     * absolute point (xFrom, yFrom), then clears the overlay. Unlike the move helpers, it sets no
     * bounce interpolator.
     */
    public static void zoom_in_gone(Context ctx, final LinearLayout lyAniBg, final View view, float xFrom, float yFrom, float zoomStart, float zoomEnd, long nDisable)
    {
        lyAniBg.removeAllViews();
        lyAniBg.addView(view);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.setDuration(nDisable);

        // The start and end offsets are equal, so this only holds the view shifted by (xFrom,
        // yFrom) for the whole run; it does not move it.
        TranslateAnimation translateAnimation = new TranslateAnimation(xFrom, xFrom, yFrom, yFrom);
        animationSet.addAnimation(translateAnimation);

        AlphaAnimation anim = new AlphaAnimation(1f, 0f);
        anim.setDuration(nDisable);
        anim.setStartOffset(0);
        anim.setFillAfter(true);
        animationSet.addAnimation(anim);

        // The pivot reuses the shift values (xFrom, yFrom), but measured in the view's own
        // coordinates.
        ScaleAnimation scaleAnimation = new ScaleAnimation(zoomStart, zoomEnd, zoomStart, zoomEnd, Animation.ABSOLUTE, xFrom, Animation.ABSOLUTE, yFrom);
        scaleAnimation.setDuration(nDisable);
        animationSet.addAnimation(scaleAnimation);

        view.startAnimation(animationSet);

        animationSet.setAnimationListener(new AnimationSet.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                lyAniBg.removeAllViews();
            }

        });
    }

    /**
     * Slides the view from offset (xTo, yTo) to (xFrom, yFrom) while fading it in, then sets it
     * GONE when the set ends, so it shows only during the run. The first pair of parameters is the
     * start of the translation and the second pair is its end.
     */
    public static void resize_right_left(View view, float xTo, float yTo, float xFrom, float yFrom, long nDisable)
    {
        view.setVisibility(View.VISIBLE);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.setDuration(nDisable);

        TranslateAnimation animation = new TranslateAnimation(xTo,xFrom,yTo,yFrom);
        animation.setDuration(nDisable);
        animationSet.addAnimation(animation);

        AlphaAnimation anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(nDisable);
        anim.setStartOffset(0);
        anim.setFillAfter(true);
        animationSet.addAnimation(anim);

        view.startAnimation(animationSet);

        animationSet.setAnimationListener(new AnimationSet.AnimationListener()
        {
            public void onAnimationStart(Animation arg0)
            {
            }

            public void onAnimationRepeat(Animation arg0)
            {
            }

            public void onAnimationEnd(Animation animation)
            {
                // GONE also frees the view's layout space once the slide is over.
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs a fixed one-second bounce on the view. It moves from offset (3, 3) to (800, 1900)
     * pixels while scaling from full size to zero, with both pivot values given as 0 relative to
     * the parent.
     */
    public static void moveViewToScreenCenter4( View view )
    {
        long nMillsec  = 1000;
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.setDuration(nMillsec);
        animationSet.setInterpolator(new BounceInterpolator());
        // With four numeric arguments, this is the pixel-delta constructor: fromX 3, toX 800,
        // fromY 3, toY 1900.
        TranslateAnimation animation = new TranslateAnimation(3,800,3, 1900);

        // The scale ends at 0 and the set fills after, so the view stays at zero size after the
        // run; no listener restores it.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.0f,1, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0);
        animationSet.addAnimation(scaleAnimation);

        animationSet.addAnimation(animation);

        view.startAnimation(animationSet);
    }
}
