package app.widget;

/** Hears item clicks of a toolbar's menu. */
public interface MenuItemClickListener {
}
