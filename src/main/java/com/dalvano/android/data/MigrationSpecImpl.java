/*
 * Implements the empty MigrationSpec interface and reports an empty, immutable list of required
 * migration spec classes.
 */
package com.dalvano.android.data;

import java.util.Collections;
import java.util.List;

public final class MigrationSpecImpl implements MigrationSpec {
  public MigrationSpecImpl() {
  }

  public static List<Class<?>> getRequiredMigrationSpecs() {
    return Collections.emptyList();
  }
}
