/*
 * Mutable integer counter whose value callers step up or down by one.
 */
package fr.pcsoft.wdjava.core.util;

class Counter {
    int value=0;
    public Counter(int value) {
        this.value=value;
    }
    public final void decrement() {
        value--;
    }
    public final int getValue() {
        return value;
    }
    public final void increment() {
        value++;
    }
}
