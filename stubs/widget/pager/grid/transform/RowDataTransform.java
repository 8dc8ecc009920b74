package widget.pager.grid.transform;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in base of the grid pager's transforms: a horizontal grid fills each column top to bottom, so the
 * items of each page (rows x columns, read row by row) are put in column order, the last page padded with null.
 */
public abstract class RowDataTransform<T> {
    private final int rows;
    private final int columns;

    protected RowDataTransform(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    public List<T> transform(List<T> data) {
        List<T> out = new ArrayList<>();
        if (data == null || data.isEmpty()) return out;
        int pageSize = rows * columns;
        int pages = (data.size() + pageSize - 1) / pageSize;
        for (int page = 0; page < pages; page++) {
            for (int c = 0; c < columns; c++) {
                for (int r = 0; r < rows; r++) {
                    int index = page * pageSize + r * columns + c;
                    out.add(index < data.size() ? data.get(index) : null);
                }
            }
        }
        return out;
    }
}
