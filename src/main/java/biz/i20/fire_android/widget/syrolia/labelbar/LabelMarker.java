/*
 * Draws one cluster as a round icon over a vertical rope, with a count above it when the cluster
 * holds several labels. The constructor reads sizes and colours from resources, places the marker
 * from the owner's measured width, padding and duration, and starts an asynchronous Glide load for
 * the icon. When the icon arrives, it gets the current transparency and selection tint and the
 * owner is asked to lay out again. LabelContainer drives the rest through draw, hitTest,
 * setSelected and updateVisibility, and re-records its picture after them.
 */
package biz.i20.fire_android.widget.syrolia.labelbar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import resources.ColorRes;
import resources.DimenRes;

import model.Cluster;
import model.Label;

/**
 * Draws a label as a round icon with a vertical line (rope) below it. This class is instantiated
 * and called by a {@link LabelContainer}. Markers whose time has not been reached yet are drawn
 * half transparent.
 */
public class LabelMarker {

    private Context context;
    private LabelContainer owner;
    private Cluster<Label> cluster;
    private Drawable icon;
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint ropePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts true to match the fully opaque new paints, so the first updateVisibility for an
     * unreached time applies half alpha.
     */
    private boolean visible = true;
    private int radius;
    private int textPadding;
    /**
     * Null for single labels, so draw skips the count.
     */
    private String countText;
    private boolean selected;
    private int pressedColor;
    private int textStyle;
    private final boolean editMode;
    private float centerX;
    private float centerY;
    /**
     * Always equal to centerX: the rope hangs from the icon's center.
     */
    private float lineX;

    public LabelMarker(Context context, LabelContainer owner, Cluster<Label> cluster, int textStyle, boolean editMode) {
        this.context = context;
        this.editMode = editMode;
        this.owner = owner;
        this.cluster = cluster;
        this.textStyle = textStyle;
        initPaints();
        updateVisibility(owner.getPassed());
    }

    private long getTime() {
        return cluster.getTime();
    }

    private void initPaints() {
        Resources res = context.getResources();
        radius = res.getDimensionPixelSize(DimenRes.user_label_radius);
        textPadding = res.getDimensionPixelSize(DimenRes.label_cluster_text_padding);

        pressedColor = ContextCompat.getColor(context, ColorRes.label_bg_pressed);

        // Style 0 gives dark text and any other value light text; only style 1 also adds a black
        // shadow.
        textPaint.setColor(ContextCompat.getColor(context, textStyle == 0 ? ColorRes.text_dark_primary : ColorRes.text_light_primary));
        if ( textStyle == 1) {
            textPaint.setShadowLayer(5,2,2,Color.BLACK);
        }
        textPaint.setTextSize(res.getDimensionPixelSize(DimenRes.label_cluster_text_size));
        ropePaint.setColor(ContextCompat.getColor(context, ColorRes.label_rope_color));
        ropePaint.setStrokeWidth(res.getDimensionPixelSize(DimenRes.label_rope_width));

        updateLayout();
    }

    // Positions the marker on the owner's axis and loads its icon.
    private void updateLayout() {
        int paddingLeft = owner.getPaddingLeft();
        int paddingRight = owner.getPaddingRight();
        int width = owner.getMeasuredWidth() - paddingLeft - paddingRight;
        long duration = owner.getDuration();
        // Without a measured width and positive duration, nothing is positioned, no icon is loaded
        // and the count stays unset.
        if (width > 0 && duration > 0) {
            // E.g. left padding 16, inner width 1000, time 2500 of 10000 gives 16 + 250 = 266.
            centerX = lineX = paddingLeft + width * ((float) getTime() / duration);
            // Leaves room above the circle for the count text plus its padding.
            centerY = radius + textPaint.getTextSize() + textPadding;
            // No image is loaded in the editor, so only the rope and count are drawn there.
            if (!editMode) {
                Glide.with(context)
                        .load(cluster.getImage(context))
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable result, Transition<? super Drawable> transition) {
                                icon = result;
                                int l = (int) (centerX - radius);
                                int t = (int) (centerY - radius);
                                int r = (int) (centerX + radius);
                                int b = (int) (centerY + radius);
                                icon.setBounds(l, t, r, b);
                                // Transparency and selection may have changed before the drawable
                                // arrived, so both are applied again here.
                                icon.setAlpha((int) ((visible ? 1.0f : 0.5f) * 255));
                                setSelected(selected);
                                // A new layout pass makes the container rebuild and re-record its
                                // picture with the icon.
                                owner.requestLayout();
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
            }
            int size = cluster.size();
            if (size > 1) {
                // Counts above 99 are capped, e.g. 150 shows as "99+".
                countText = size > 99 ? "99+" : String.valueOf(size);
            } else {
                countText = null;
            }
        }
    }

    int compareByTime(LabelMarker other) {
        // Negative when this marker's cluster time is earlier.
        return (int) (getTime() - other.getTime());
    }

    void draw(Canvas canvas) {
        // Rope runs from the bottom of the circle to the bottom of the owner.
        canvas.drawLine(
                lineX,
                centerY + radius,
                lineX,
                owner.getMeasuredHeight(),
                ropePaint
        );
        if (icon != null) {
            icon.draw(canvas);
        }
        if (!TextUtils.isEmpty(countText)) {
            // Centers the text on the rope, with its baseline textPadding above the top of the
            // circle.
            float x = lineX - textPaint.measureText(countText) / 2;
            float y = centerY - radius - textPadding;
            canvas.drawText(countText, x, y, textPaint);
        }
    }

    Cluster<Label> getCluster() {
        return cluster;
    }

    public List<Label> getLabels() {
        return cluster.getLabels();
    }

    boolean hitTest(float x, float y) {
        // Strictly inside the circle around the icon center, compared as squared distances.
        return Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2) < Math.pow(radius, 2);
    }

    boolean isSelected() {
        return selected;
    }

    public boolean updateVisibility(long progressTime) {
        // Reached only once progress is positive and at or past the cluster time, so at progress 0
        // even a label at time 0 stays half transparent.
        boolean newState = getTime() <= progressTime && progressTime > 0;
        if (newState != visible) {
            visible = newState;
            // Half transparency works out to (int) 127.5 = 127.
            int alpha = (int) ((newState ? 1.0f : 0.5f) * 255);
            if (icon != null) {
                icon.setAlpha(alpha);
            }
            textPaint.setAlpha(alpha);
            ropePaint.setAlpha(alpha);
            // Returning true tells the container to re-record its picture.
            return true;
        }
        return false;
    }

    void setSelected(boolean selected) {
        this.selected = selected;
        // SRC_ATOP tints only the icon's own pixels; transparent removes the tint.
        int color = selected ? pressedColor : Color.TRANSPARENT;
        if (icon != null) {
            icon.setColorFilter(new PorterDuffColorFilter(
                    color,
                    PorterDuff.Mode.SRC_ATOP)
            );
        }
    }
}
