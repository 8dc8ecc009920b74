/*
 * A mutable pair that carries an integer position alongside any value.
 */
package com.landatro.doctormrb.untils;

public class IndexedValue {
    public int index;
    public Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }
}
