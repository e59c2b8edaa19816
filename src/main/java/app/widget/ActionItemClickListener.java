package app.widget;

/** Hears item clicks of an action menu view. */
public interface ActionItemClickListener {
}
