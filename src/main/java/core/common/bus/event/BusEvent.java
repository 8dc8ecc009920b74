package core.common.bus.event;

import com.landatro.doctormrb.untils.KeyValueHolder;

/**
 * An app-wide EventBus message: a key saying what happened and a value. It is a KeyValueHolder, so
 * subscribers of either class receive it.
 */
public class BusEvent extends KeyValueHolder {
    public BusEvent(String key, Object value) {
        super(key, value);
    }
}
