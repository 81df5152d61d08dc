/*
 * Lays labels out as markers along a horizontal time axis, merging labels that would overlap at
 * the current width, and replays a recorded Picture of them in onDraw. Any change to labels,
 * duration, offset or measured size goes through rebuildLabels, which clusters with
 * LabelClusterer, builds one LabelMarker per cluster, requests layout and re-records the picture.
 * setPassed only updates marker transparency and re-records when a marker actually changed. A
 * touch selects the marker under the finger on down and, on up, reports a label or cluster click
 * if the finger is still over it. In the layout editor, demo labels are drawn straight onto the
 * canvas instead.
 */
package biz.i20.fire_android.widget.syrolia.labelbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import model.Cluster;
import model.Label;

import resources.DimenRes;
import resources.SceneBarStyleables;

import controls.PlaybackControl;

/**
 * Displays labels on a horizontal linear axis. The axis is defined by the container's
 * {@link #setDuration(long)} and the current progress is set with {@link #setPassed(long)}.
 */
public class LabelContainer extends View implements PlaybackControl {

    /**
     * Receives the cluster of a tapped marker that does not hold exactly one label.
     */
    public interface OnClusterClickListener {
        void onClusterClick(Cluster<Label> cluster);
    }

    /**
     * percent is the label time divided by the container duration, e.g. 4000 of 10000 gives 0.4.
     */
    public interface OnLabelClickListener {
        void onLabelClick(Label label, float percent);
    }

    private long offset = 0;
    private long duration;
    private long passed;
    private final int clusterTextStyle;
    private OnClusterClickListener clusterClickListener;
    private OnLabelClickListener labelClickListener;
    /**
     * Source list for every rebuild; setLabels keeps it sorted by Label.compare, while the
     * clusterer sorts its own copy anyway.
     */
    private final List<Label> labels = new ArrayList<>();

    /**
     * Markers from the latest clustering, in cluster order; used for drawing, hit testing and
     * visibility updates, and replaced as a whole on each rebuild.
     */
    private List<LabelMarker> labelDrawables = new ArrayList<>();
    /**
     * Recorded drawing of all markers; it does not follow marker changes until updatePicture
     * records it again.
     */
    private Picture picture;

    public LabelContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The array is recycled only after the edit-mode demo setup below.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, SceneBarStyleables.LabelContainer, 0, 0);
        clusterTextStyle = ta.getInt(SceneBarStyleables.LabelContainer_cluster_text_style, 0);

        // Provide demo data in the Android Studio designer.
        if (isInEditMode()) {
            // Demo axis of 10000 with labels at 4000, 5000 and 6000 close enough to be merged on a
            // narrow preview.
            duration = 10_000L;
            final int[] demoLabelValues = {0, 4000, 5000, 6000, 8000, 10000};
            List<Label> labels = new ArrayList<>();
            for (int v : demoLabelValues) {
                labels.add(new Label(v));
            }
            setLabels(labels);
            setPassed(5000);
        }

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        ta.recycle();
    }

    /**
     * Clustering needs a measured width and a positive duration, because the time radius divides
     * by the width and markers divide by the duration; otherwise the previous markers are kept but
     * layout and picture are still refreshed.
     */
    private void rebuildLabels(List<Label> labels) {
        if (getMeasuredWidth() > 0 && duration > 0) {
            final long radius = computeTimeRadius();
            LabelClusterer clusterer = new LabelClusterer(radius);
            List<? extends Cluster<Label>> clusters = clusterer.cluster(labels);
            setLabelDrawables(createLabels(clusters));
        }

        requestLayout();
        updatePicture();
    }

    /**
     * Computes the duration on the axis that corresponds to 3/4 of the label diameter. Labels
     * whose time difference is less than the returned value are clustered.
     *
     * @return Nearby limit.
     */
    private long computeTimeRadius() {
        // Integer pixel distance, e.g. a radius of 20 px gives 3 * 2 * 20 / 4 = 30 px; multiplying
        // before dividing keeps precision.
        final int pixels = 3 * 2 * getResources().getDimensionPixelSize(DimenRes.user_label_radius) / 4;
        // Converts pixels to axis time, e.g. duration 10000, width 1000 px and 30 px give 300, so
        // labels less than 300 apart are merged.
        return duration * pixels / getMeasuredWidth();
    }

    private LabelMarker createLabel(Cluster<Label> cluster) {
        Context context = getContext();
        // The marker reads the owner's width, padding, duration and progress while it is built, so
        // it must be created after measuring, as rebuildLabels ensures.
        LabelMarker label = new LabelMarker(context, this, cluster, clusterTextStyle, isInEditMode());
        label.updateVisibility(passed);
        return label;
    }

    private List<LabelMarker> createLabels(List<? extends Cluster<Label>> clusters) {
        List<LabelMarker> labels = new ArrayList<>();
        for (Cluster<Label> cluster : clusters) {
            labels.add(createLabel(cluster));
        }
        return labels;
    }

    private Picture renderPicture() {
        Picture picture = new Picture();
        // The recording is sized to the current measured size, so it has to be redone after every
        // re-measure.
        Canvas canvas = picture.beginRecording(getMeasuredWidth(), getMeasuredHeight());
        drawLabels(canvas);
        picture.endRecording();
        return picture;
    }

    private void drawLabels(Canvas canvas) {
        for (LabelMarker label : labelDrawables) {
            label.draw(canvas);
        }
    }

    private LabelMarker findLabelAt(float x, float y) {
        Collection<LabelMarker> touched = new ArrayList<>();
        for (LabelMarker drawable : labelDrawables) {
            if (drawable.hitTest(x, y)) {
                touched.add(drawable);
            }
        }
        if (touched.isEmpty()) {
            return null;
        }
        // When several markers overlap the touch point, the one with the greatest time is chosen.
        return Collections.max(touched, LabelMarker::compareByTime);
    }

    /**
     * Must follow any change to marker selection or transparency, since onDraw only replays the
     * last recording.
     */
    private void updatePicture() {
        // In the editor the labels are drawn directly in onDraw(), so no picture is recorded.
        if (!isInEditMode()) {
            picture = renderPicture();
        }
        invalidate();
    }

    public long getDuration() {
        return duration;
    }

    public long getPassed() {
        return passed;
    }

    public void addLabel(Label label) {
        // Appends without sorting and rebuilds at once.
        labels.add(label);
        rebuildLabels(labels);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            drawLabels(canvas);
        } else {
            canvas.drawPicture(picture);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        int width = resolveSizeAndState(minWidth, widthMeasureSpec, 1);
        int padding = getPaddingTop() + getPaddingBottom();
        int height = 0;
        // With no markers the height resolves from zero, so an empty bar takes no vertical space.
        if (!labelDrawables.isEmpty()) {
            height = padding + getResources().getDimensionPixelSize(DimenRes.label_container_height);
        }
        height = resolveSizeAndState(height, heightMeasureSpec, 0);
        setMeasuredDimension(width, height);
        // Rebuilding on each measure keeps the clustering radius and marker positions in step with
        // the current width; rebuildLabels also requests another layout, so markers created here
        // can count toward the height.
        rebuildLabels(labels);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            // Only marks the pressed marker; the click itself is decided on release.
            case MotionEvent.ACTION_DOWN:
                LabelMarker pressed = findLabelAt(x, y);
                if (pressed != null) {
                    pressed.setSelected(true);
                    updatePicture();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the first selected marker found; on ACTION_UP the click fires only if the
                // release point is still inside that marker's circle.
                for (LabelMarker label : labelDrawables) {
                    if (label.isSelected()) {
                        label.setSelected(false);
                        updatePicture();
                        if (action == MotionEvent.ACTION_UP) {
                            if (label.hitTest(x, y)) {
                                List<Label> labels = label.getLabels();
                                if (labels.size() == 1) {
                                    Label first = labels.get(0);
                                    if (labelClickListener != null) {
                                        // Float division, e.g. time 5000 with duration 10000 gives
                                        // 0.5.
                                        labelClickListener.onLabelClick(first, (float) first.getTime() / duration);
                                    }
                                    return true;
                                } else if (clusterClickListener != null) {
                                    clusterClickListener.onClusterClick(label.getCluster());
                                }
                            }
                        }
                        break;
                    }
                }
                break;
        }
        // Consuming every event, including ACTION_DOWN on empty space, keeps the rest of the
        // gesture coming to this view.
        return true;
    }

    /**
     * Sets the container duration. Labels are positioned on an axis that goes from 0 to the
     * duration.
     *
     * @param duration Axis duration.
     */
    public void setDuration(long duration) {
        // Skips the rebuild when the value is unchanged.
        if (this.duration != duration) {
            this.duration = duration;
            rebuildLabels(labels);
        }
    }

    void setLabelDrawables(List<LabelMarker> labelDrawables) {
        // Replacing the list discards the old markers along with their selection state.
        this.labelDrawables = labelDrawables;
        if (isInEditMode()) {
            // Show a selected label in the editor preview.
            if (!labelDrawables.isEmpty()) {
                labelDrawables.get(0).setSelected(true);
            }
        }
    }

    public void setLabels(List<Label> labels) {
        // List equality compares elements in order; the caller's list is then sorted in place
        // before being copied.
        if (!this.labels.equals(labels)) {
            Collections.sort(labels, Label::compare);
            this.labels.clear();
            this.labels.addAll(labels);
            rebuildLabels(labels);
        }
    }

    public void setOffset(long offset) {
        if (this.offset != offset) {
            this.offset = offset;
            rebuildLabels(labels);
        }
    }

    public void setOnClusterClickListener(OnClusterClickListener listener) {
        this.clusterClickListener = listener;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.labelClickListener = listener;
    }

    /**
     * Sets the current progress of playback. This will determine which labels can be visibly
     * identified as surpassed or viewed.
     *
     * @param passed Time since the beginning of playback.
     */
    @Override
    public void setPassed(long passed) {
        this.passed = passed;
        boolean anyChanges = false;
        for (LabelMarker label : labelDrawables) {
            // The non-short-circuit |= makes every marker update, even after one has already
            // reported a change.
            anyChanges |= label.updateVisibility(passed);
        }
        if (anyChanges) {
            updatePicture();
        }
    }
}
