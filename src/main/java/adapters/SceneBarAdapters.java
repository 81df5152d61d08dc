package adapters;

import androidx.databinding.BindingAdapter;

import biz.i20.fire_android.widget.syrolia.scenebar.SceneBar;

/**
 * Binding adapter for the color of a scene bar's progress.
 */
public final class SceneBarAdapters {
    private SceneBarAdapters() {
    }

    @BindingAdapter("progressColor")
    public static void setProgressColor(SceneBar sceneBar, int color) {
        sceneBar.setProgressColor(color);
    }
}
