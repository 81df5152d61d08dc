/*
 * Paints a foreground drawable over the edges of this view that system windows cover, on top of
 * its children. fitSystemWindows stores a copy of the latest insets, turns drawing on when a
 * foreground exists, schedules a redraw and passes the insets to an optional callback. draw then
 * fills up to four bands sized from those stored insets. setEnabled hides or shows the bands
 * without discarding the insets, and the foreground is registered as a drawable callback only
 * while the view is attached.
 */
package io.jaldenia.debugdrawer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.view.ViewUtils;

import res.R;

/**
 * Extension of {@link FrameLayout} that puts a scrim over system decorations like the status bar or a navigation bar,
 * using the insets passed to {@link #fitSystemWindows}.
 */
public class ScrimInsetsFrameLayout extends FrameLayout {

  /**
   * Painted into every inset band; it comes from the dd_siv_insetForeground attribute and may be
   * null, in which case draw paints nothing.
   */
  private Drawable insetForeground;

  private boolean  scrimEnabled = true;
  /**
   * Null until the first fitSystemWindows call, so draw skips the bands before any insets arrive.
   */
  private Rect lastInsets;
  /**
   * Reused for all four bands so draw allocates no Rect per frame.
   */
  private Rect insetsBounds = new Rect();

  private OnInsetsCallback insetsCallback;

  public interface OnInsetsCallback {
    void onInsetsChanged(Rect insets);
  }

  public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs, 0);
  }

  private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DebugDrawerScrimInsetsView, defStyle, 0);
    if (a == null) {
      return;
    }

    insetForeground = a.getDrawable(R.styleable.DebugDrawerScrimInsetsView_dd_siv_insetForeground);

    // The drawable was already read out, so the array can be recycled without losing it.
    a.recycle();

    // Drawing starts switched off; fitSystemWindows turns it back on once insets exist and a
    // foreground is set.
    setWillNotDraw(true);
  }

  @Override
  public void draw(Canvas canvas) {
    // Children are drawn first so the bands sit on top of them.
    super.draw(canvas);

    int width = getWidth();
    int height = getHeight();
    if (scrimEnabled && lastInsets != null && insetForeground != null) {
      int sc = canvas.save();
      // Offsetting by the scroll position keeps the bands fixed to the visible frame instead of
      // moving with scrolled content.
      canvas.translate(getScrollX(), getScrollY());

      // Top
      insetsBounds.set(0, 0, width, lastInsets.top);
      // With a 1080x1920 view and a top inset of 63, the top band is 0,0,1080,63.
      insetForeground.setBounds(insetsBounds);
      insetForeground.draw(canvas);

      // Bottom
      insetsBounds.set(0, height - lastInsets.bottom, width, height);
      // With a bottom inset of 126 in the same view, this band runs from y 1794 to 1920; a zero
      // inset gives an empty rect.
      insetForeground.setBounds(insetsBounds);
      insetForeground.draw(canvas);

      // Left
      insetsBounds.set(0, lastInsets.top, lastInsets.left, height - lastInsets.bottom);
      // The side bands span only the rows between the top and bottom bands, so each corner is
      // painted once.
      insetForeground.setBounds(insetsBounds);
      insetForeground.draw(canvas);

      // Right
      insetsBounds.set(width - lastInsets.right, lastInsets.top, width, height - lastInsets.bottom);
      insetForeground.setBounds(insetsBounds);
      insetForeground.draw(canvas);

      // Undoes the translate so the scroll offset does not affect later drawing.
      canvas.restoreToCount(sc);
    }
  }

  @Override
  protected boolean fitSystemWindows(Rect insets) {
    // Copied so later changes to the caller's Rect cannot alter the stored insets.
    lastInsets = new Rect(insets);
    setWillNotDraw(insetForeground == null);
    ViewUtils.postInvalidateOnAnimation(this);

    if (insetsCallback != null) {
      insetsCallback.onInsetsChanged(insets);
    }

    // Returning true reports the insets as consumed by this view.
    return true;
  }

  public Drawable getInsetForeground() {
    return insetForeground;
  }

  @Override
  public boolean isEnabled() {
    // Reports the scrim flag, which setEnabled sets without calling the base class.
    return scrimEnabled;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (insetForeground != null) {
      // Registering the view lets the drawable request redraws; the registration is cleared again
      // on detach.
      insetForeground.setCallback(this);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (insetForeground != null) {
      insetForeground.setCallback(null);
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    scrimEnabled = enabled;
    // Redraws at once so the bands appear or disappear.
    invalidate();
  }

  @SuppressWarnings("unused")
  public void setInsetForeground(Drawable insetForeground) {
    this.insetForeground = insetForeground;
  }

  public void setOnInsetsCallback(OnInsetsCallback onInsetsCallback) {
    insetsCallback = onInsetsCallback;
  }

  @SuppressWarnings("unused")
  public void setInsetForeground(int color) {
    // A solid color is wrapped in a ColorDrawable so draw can treat it like any other foreground.
    insetForeground = new ColorDrawable(color);
  }
}
