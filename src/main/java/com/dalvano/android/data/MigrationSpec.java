/*
 * Empty interface with no members; implementing it adds no methods.
 */
package com.dalvano.android.data;

public interface MigrationSpec {
}
