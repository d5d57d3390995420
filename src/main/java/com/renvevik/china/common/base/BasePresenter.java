/*
 * Base class for presenters that holds its view only through a WeakReference, so the presenter
 * does not keep the view from being collected. Call attach before getView. After deAttach, or once
 * the view is collected, getView returns null, so isViewAttached should be checked first.
 */
package com.renvevik.china.common.base;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<T extends BaseViewInter> {
    private WeakReference<T> weakReference;

    public void attach(T t) {
        weakReference = new WeakReference<>(t);
    }

    public void deAttach() {
        if (weakReference != null) {
            weakReference.clear();
            weakReference = null;
        }
    }

    public boolean isViewAttached() {
        return weakReference != null && weakReference.get() != null;
    }

    public T getView() {
        if (weakReference != null) {
            return weakReference.get();
        } else {
            return null;
        }
    }

}
