package io.zalsaza.listener.mvp.presenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The presenters' list loads: off the main thread, always answered on it (callers may ask from any
 * thread). An error answers an empty list; a newer load replaces one still running.
 */
final class ListLoad {

    interface Answer<T> {
        void show(List<T> list);
    }

    private ListLoad() {
    }

    static <T> void run(CompositeSubscription running, Observable<List<T>> load, final Answer<T> answer) {
        running.clear();
        running.add(load.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<T>>() {
                    @Override
                    public void call(List<T> list) {
                        answer.show(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        answer.show(new ArrayList<T>());
                    }
                }));
    }
}
