package biz.i20.fire_android.widget.syrolia.labelbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.Cluster;
import model.Label;

/**
 * Group {@link Label}s that visually collide on a linear axis.
 */
public class LabelClusterer {

    private long threshold;

    /**
     * Builds a clusterer with a threshold used to group nearby labels.
     * @param threshold Time distance below which labels are grouped.
     */
    public LabelClusterer(long threshold) {
        this.threshold = threshold;
    }

    /**
     * A single pass consumes the input list. Each cluster merges with at most its right neighbour.
     * For example, with a threshold of 1500, times 0, 4000, 5000 and 6000 become 0, {4000, 5000}
     * and 6000.
     */
    private List<Cluster<Label>> mergeNearby(List<? extends Cluster<Label>> list, long threshold) {
        List<Cluster<Label>> result = new ArrayList<>();
        while (!list.isEmpty()) {
            if (list.size() >= 2) {
                Cluster<Label> first = list.get(0);
                Cluster<Label> second = list.get(1);
                // The absolute difference makes the check independent of neighbour order.
                long time = Math.abs(first.getTime() - second.getTime());
                list.remove(first);
                if (time < threshold) {
                    list.remove(second);
                    result.add(first.merge(second));
                } else {
                    result.add(first);
                }
            } else {
                result.add(list.remove(0));
            }
        }
        return result;
    }

    /**
     * Clusters labels. A copy of the input list is sorted by {@link Label#compare} before clustering.
     * @param labels List of labels to be clustered.
     * @return A list containing single labels and clusters of nearby labels.
     */
    public List<? extends Cluster<Label>> cluster(List<Label> labels) {
        // Copies the input so the caller's list is neither sorted nor consumed. The raw type lets
        // one variable hold the labels and then the merged clusters.
        List list = new ArrayList<>(labels);
        Collections.sort(list, Label::compare);
        int size;
        // Passes repeat until one merges nothing. Each merging pass shrinks the list, so the loop
        // ends. A threshold of zero or less never merges.
        do {
            size = list.size();
            list = mergeNearby(list, threshold);
        } while (size != list.size());
        return list;
    }
}
