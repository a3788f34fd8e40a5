package com.zaltator.protocol.jkvo;

/** Told by BHDataManager when a value it watches under keyPath changes. */
public interface BaseJKVOObserver {
    void observeValue(Object value, String keyPath, String string);
}
