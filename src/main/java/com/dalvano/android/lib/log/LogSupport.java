/*
 * Empty public class with no fields or methods; it can be instantiated or extended.
 */
package com.dalvano.android.lib.log;

public class LogSupport {
}
