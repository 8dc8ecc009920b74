package widget.pager.grid.transform;

/** Stand-in for the grid pager's one-row transform: pages of one row of the given column count. */
public class OneRowDataTransform<T> extends RowDataTransform<T> {
    public OneRowDataTransform(int column) {
        super(1, column);
    }
}
