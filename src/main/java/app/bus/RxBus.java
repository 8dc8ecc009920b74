/*
 * Process-wide event bus: post feeds any object into one publish processor, and toObservable
 * returns a stream filtered to one class, so a subscriber sees only events posted after it
 * subscribes.
 */
package app.bus;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxBus {
    private final FlowableProcessor<Object> bus;
    private RxBus() {
        // toSerialized lets post be called from several threads at once.
        bus = PublishProcessor.create().toSerialized();
    }

    public static RxBus getInstance() {
        return RxBus.SingletonHolder.instance;
    }

    /**
     * The holder class is loaded only on the first getInstance call, which is when the bus gets
     * built.
     */
    private static class SingletonHolder {
        /*单例模式*/
        private static RxBus instance = new RxBus();
    }

    public void post(Object obj) {
        bus.onNext(obj);
    }

    public <T> Flowable<T> toObservable(Class<T> tClass) {
        return bus.ofType(tClass);
    }
}
