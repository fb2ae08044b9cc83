/*
 * Supplies LogSessionResultsViewModel instances, which need no dependencies. create always returns
 * one shared factory, while get and newInstance build a new view model on every call.
 */
package com.dalvano.android.ui.logSession;

import javax.inject.Provider;

public final class LogSessionResultsViewModel_Factory implements Provider<LogSessionResultsViewModel> {
  /**
   * The holder class is loaded only on the first create call, so the shared factory is built
   * lazily and the JVM's class initialisation handles concurrent first calls.
   */
  private static final class InstanceHolder {
    private static final LogSessionResultsViewModel_Factory INSTANCE = new LogSessionResultsViewModel_Factory();
  }

  @Override
  public LogSessionResultsViewModel get() {
    return newInstance();
  }

  public static LogSessionResultsViewModel_Factory create() {
    return LogSessionResultsViewModel_Factory.InstanceHolder.INSTANCE;
  }

  public static LogSessionResultsViewModel newInstance() {
    return new LogSessionResultsViewModel();
  }
}
