package com.dalvano.android.ui.logSession;

import androidx.lifecycle.ViewModel;

import com.dalvano.android.models.Session;
import com.dalvano.android.utils.LogTagged;

/**
 * The viewModel for the LogSessionResultsFragment, which holds the {@link Session} whose
 * results are shown.
 */
public final class LogSessionResultsViewModel extends ViewModel implements LogTagged {

  /**
   * Null until setSession is called. As a ViewModel it outlives configuration changes of the
   * screen that owns it.
   */
  private Session session;

  @Override
  public String getLogTag() {
    return LogTagged.DefaultImpls.getLogTag(this);
  }

  public timber.log.Timber.Tree getLog() {
    return LogTagged.DefaultImpls.getLogger(this);
  }

  public final Session getSession() {
    return session;
  }

  public final void setSession(Session session) {
    this.session = session;
  }
}
