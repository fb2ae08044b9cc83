/*
 * Base for a named device link: subclasses supply connect and disconnect, and report events by
 * passing a callback to notifyListeners, which applies it to each registered ControllerListener.
 * Name and address are fixed at construction and must be non-null.
 */
package com.dalvano.android.lib.log;

import java.util.ArrayList;
import java.util.List;

public abstract class DeviceController {
    /**
     * A plain ArrayList with no locking, so adding the same listener twice makes it receive each
     * event twice.
     */
    private final List<ControllerListener> listeners = new ArrayList<>();
    private final String name;
    private final String address;

    public abstract void connect();

    public abstract void disconnect();

    public DeviceController(String name, String address) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(address, "address");
        this.name = name;
        this.address = address;
    }

    public final String getName() {
        return this.name;
    }

    public void addListener(ControllerListener controllerListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controllerListener, "controllerListener");
        this.listeners.add(controllerListener);
    }

    public void removeListener(ControllerListener controllerListener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controllerListener, "controllerListener");
        // Removes only the first matching entry, and removing a listener that was never added does
        // nothing.
        this.listeners.remove(controllerListener);
    }

    // Iterates over a copy so listeners may unregister themselves from the callback.
    protected final void notifyListeners(kotlin.jvm.functions.Function1<? super ControllerListener, kotlin.Unit> event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        // A listener added during a callback first hears the next event, because the snapshot is
        // taken before the loop starts.
        for (ControllerListener controllerListener : new ArrayList<>(this.listeners)) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(controllerListener, "it");
            // An exception thrown by one listener ends the loop, so the listeners after it miss
            // that event.
            event.invoke(controllerListener);
        }
    }
}
