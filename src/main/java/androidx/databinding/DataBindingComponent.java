package androidx.databinding;

/**
 * The binding component the data binding compiler writes for the app. The bindings call no
 * instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
