/*
 * Abstract base that adds no behavior, so subclasses must still implement all three listener
 * callbacks.
 */
package com.dalvano.android.lib.log;

public abstract class ControllerListenerAdapter implements ControllerListener {
}
