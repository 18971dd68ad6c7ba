package androidx.databinding;

/**
 * What the data-binding compiler generates for this app, written by hand: the app declares no
 * binding adapters with instance methods, so the component has no getters.
 */
public interface DataBindingComponent {
}
