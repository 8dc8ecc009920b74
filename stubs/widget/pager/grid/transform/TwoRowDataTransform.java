package widget.pager.grid.transform;

/** Stand-in for the grid pager's two-row transform: pages of two rows of the given column count. */
public class TwoRowDataTransform<T> extends RowDataTransform<T> {
    public TwoRowDataTransform(int column) {
        super(2, column);
    }
}
