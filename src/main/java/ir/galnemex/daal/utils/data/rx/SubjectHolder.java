/*
 * Wraps an RxJava BehaviorSubject, which replays its latest value to each new subscriber; the
 * no-argument constructor starts empty, so getValue returns null until setValue first passes a
 * value.
 */
package ir.galnemex.daal.utils.data.rx;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public class SubjectHolder<T> {
    private BehaviorSubject<T> subject;

    public SubjectHolder() {
        subject = BehaviorSubject.create();
    }

    public SubjectHolder(T data) {
        subject = BehaviorSubject.createDefault(data);
    }

    public T getValue() {
        return subject.getValue();
    }

    public Observable<T> asObservable() {
        return subject;
    }

    public void setValue(T data) {
        // Null is dropped here because RxJava rejects null items in onNext.
        if (data == null)
            return;
        subject.onNext(data);
    }

    public Disposable subscribe(Consumer<? super T> onNext)
    {
        return subject.subscribe(onNext);
    }

}
