/*
 * Empty type that SessionWatcher only checks for null.
 */
package com.dalvano.android.lib.log.watcher;

public final class Reserved {
}
