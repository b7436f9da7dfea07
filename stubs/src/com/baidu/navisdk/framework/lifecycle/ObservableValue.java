package com.baidu.navisdk.framework.lifecycle;

/** Stand-in for the Baidu navigation SDK (not served): a value holder, optionally with a first value. */
public class ObservableValue<T> {
    private T value;

    public ObservableValue() {
    }

    public ObservableValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
