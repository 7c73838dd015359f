/*
 * Static helpers shared by the SDK: finding map keys by value, blank-string checks, showing and
 * hiding the soft keyboard, a modal progress dialog, slide animations, and dp/px conversion. Both
 * slide helpers use one animator setup that applies a fixed duration and interpolator and forwards
 * an optional listener. getLocalizedResources reads through the context Surveey.init stores, so it
 * works only after init.
 */
package com.dormedor.surveeysdk.core;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.StringRes;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.dormedor.surveeysdk.R;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class SurveeyUtil {

    /**
     * Milliseconds, so every slide lasts three seconds.
     */
    private final static int ANIMATION_DURATION = 3000;

    /**
     * Returns a new set, so the caller can change the map while looping over the result. equals is
     * called on value, so value must not be null.
     */
    public static <T, E> Set<T> getKeysByValue(Map<T, E> map, E value) {
        Set<T> keys = new HashSet<>();
        for (Map.Entry<T, E> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                keys.add(entry.getKey());
            }
        }
        return keys;
    }

    /**
     * True when no strings are given or any one is null or only whitespace. Example: ("a", " ")
     * gives true; ("a", "b") gives false.
     */
    public static boolean isNullOrEmpty(String... strings) {

        if (strings == null || strings.length == 0) {
            return true;
        }

        for (int i = 0; i < strings.length; i++) {
            String s = strings[i];
            if (s == null || s.trim().isEmpty()) {
                return true;
            }
        }

        return false;
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm;
        try {
            imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SHOW_FORCED toggling keeps the keyboard up until it is explicitly hidden, for example with
     * hideKeyboard.
     */
    public static void showKeyboard(View view) {
        InputMethodManager imm;
        try {
            imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dim, non-cancellable dialog with a transparent background and returns it; only the
     * caller can close it, by dismissing the returned dialog.
     */
    public static Dialog showProgressDialog(Activity activity) {

        Dialog progressDialog = new Dialog(activity);
        WindowManager.LayoutParams lp = null;

        if (progressDialog.getWindow() != null) {
            lp = progressDialog.getWindow().getAttributes();
            lp.dimAmount = 0.75f;
        }

        // requestWindowFeature must come before setContentView, or the framework throws.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (lp != null) {
                progressDialog.getWindow().setAttributes(lp);
            }
        }

        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setContentView(R.layout.surveey_dialog_progress);
        progressDialog.show();

        return progressDialog;
    }

    /**
     * Uses the view's laid-out width, so the view should already be laid out. Forward slides in
     * from the chosen side to 0, and backward slides out to that side. Example: width 300, left
     * and forward starts at -300 and ends at 0; right and backward ends at 300.
     */
    public static void moveXanimated(final View view, final boolean isLeftSide, final boolean isForward, final Animator.AnimatorListener listener) {

        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int viewHeight = view.getHeight();
        int viewWidth = view.getWidth();

        ViewPropertyAnimator propertyAnimator = constuctBaseAnimator(view, listener);

        if (isLeftSide && isForward) {
            view.setTranslationX(-viewWidth);
            propertyAnimator.translationX(0);
        } else if (!isLeftSide && isForward) {
            view.setTranslationX(viewWidth);
            propertyAnimator.translationX(0);
        } else if (isLeftSide && !isForward) {
            propertyAnimator.translationX(-viewWidth);
        } else {
            propertyAnimator.translationX(viewWidth);
        }

        propertyAnimator.start();
    }

    /**
     * Reads measured sizes after layout. Example: height 200, top and forward starts at 200 and
     * ends at 0; bottom and backward ends at -200.
     */
    public static void moveYanimated(final View view, final boolean isTopSide, final boolean isForward, final Animator.AnimatorListener listener) {

        // Waits for layout so measured sizes are non-zero; the listener removes itself on the first
        // pass, so the animation starts only once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int viewHeight = view.getMeasuredHeight();
                int viewWidth = view.getMeasuredWidth();

                Log.i("DENIZ", String.format(Locale.ENGLISH, "%s %s", viewHeight, viewWidth));

                ViewPropertyAnimator propertyAnimator = constuctBaseAnimator(view, listener);

                if (isTopSide && isForward) {
                    view.setTranslationY(viewHeight);
                    propertyAnimator.translationY(0);
                } else if (!isTopSide && isForward) {
                    view.setTranslationY(-viewHeight);
                    propertyAnimator.translationY(0);
                } else if (isTopSide && !isForward) {
                    propertyAnimator.translationY(viewHeight);
                } else {
                    propertyAnimator.translationY(-viewHeight);
                }

                propertyAnimator.start();
            }
        });
    }

    /**
     * Casts the parent to ViewGroup, so the view must have a ViewGroup parent. Start, end and
     * cancel are forwarded to the listener; repeat is not forwarded.
     */
    private static ViewPropertyAnimator constuctBaseAnimator(View view, Animator.AnimatorListener listener) {

        ViewGroup view_parent = (ViewGroup) view.getParent();
        view_parent.invalidate();

        ViewPropertyAnimator propertyAnimator = view.animate()
                .setInterpolator(new FastOutSlowInInterpolator()).setDuration(ANIMATION_DURATION);

        if (listener == null) {
            return propertyAnimator;
        }

        return propertyAnimator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                listener.onAnimationStart(animator);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                listener.onAnimationEnd(animator);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                listener.onAnimationCancel(animator);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Needs Surveey.init first, since it reads the stored application context.
     */
    public static String getLocalizedResources(@StringRes int id) {
        return Surveey.get().getContext().getString(id);
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline; for example, 10 dp at 480 dpi gives 30 px.
     * pxToDp below divides by the same factor, so 30 px at 480 dpi gives 10 dp.
     */
    public static float dpToPx(float dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }

    public static float pxToDp(float px, Context context) {
        return px / (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }
}
