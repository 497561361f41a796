package app.ui.parent;

/** A row of the results list: a subject header (HeaderRow) or one result (ResultRow). */
public abstract class ListRow {
}
