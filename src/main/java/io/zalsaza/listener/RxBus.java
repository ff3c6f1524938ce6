/*
 * A single lazily created instance holds one serialized publish subject and a map from owner keys
 * to composite subscriptions. post feeds the subject, and toObservable narrows it by class.
 * addSubscription and unSubscribe lock the instance to read and change the map.
 */
package io.zalsaza.listener;

import java.util.HashMap;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * Process-wide event bus. Events go to every subscriber of their class; subscriptions are kept
 * per owner so the owner can drop them all at once.
 */
public class RxBus {

    /**
     * Volatile, so the unlocked null check in getInstance sees an instance only after its
     * constructor has finished.
     */
    private static volatile RxBus mInstance;
    /**
     * SerializedSubject lets post be called from several threads at once without overlapping
     * onNext calls.
     */
    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());
    private final HashMap<Object, CompositeSubscription> mSubscriptionMap = new HashMap<>();

    public static RxBus getInstance() {
        if (mInstance == null) {
            synchronized (RxBus.class) {
                if (mInstance == null) {
                    mInstance = new RxBus();
                }
            }
        }
        return mInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType keeps events that are instances of eventType, so subclasses pass too.
        return mBus.ofType(eventType);
    }

    public synchronized void addSubscription(Object key, Subscription subscription) {
        CompositeSubscription subscriptions = mSubscriptionMap.get(key);
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
            mSubscriptionMap.put(key, subscriptions);
        }
        subscriptions.add(subscription);
    }

    public synchronized void unSubscribe(Object key) {
        // The map entry is removed before it is cancelled. A later addSubscription with the same
        // key then creates a fresh composite instead of reusing the cancelled one.
        CompositeSubscription subscriptions = mSubscriptionMap.remove(key);
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
