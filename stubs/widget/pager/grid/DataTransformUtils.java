package widget.pager.grid;

import java.util.List;

import widget.pager.grid.transform.RowDataTransform;

/** Stand-in for the grid pager's DataTransformUtils: applies a row transform to a list. */
public class DataTransformUtils {
    public static <T> List<T> transform(RowDataTransform<T> transform, List<T> data) {
        return transform.transform(data);
    }
}
