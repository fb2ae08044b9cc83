/*
 * Ends the session on a firmware-end message, logging the event under the session id. The status
 * check means onSessionComplete fires only if status was not already "completed", and setting it
 * makes handleValue drop every later message.
 */
package com.dalvano.android.lib.log;

import com.dalvano.android.utils.LogTagged;

public final class EAE51FService implements LogTagged {

   private final transient int sessionId;

   private final transient DeviceSession deviceSession;

   public EAE51FService(DeviceSession session, int sessionId) {
      super();
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(session, "deviceSession");
      this.deviceSession = session;
      this.sessionId = sessionId;
   }

   public timber.log.Timber.Tree getLogger() {
      return LogTagged.LogTaggedDefaults.getLogger(this);
   }

   @Override
   public String getLogTag() {
      return LogTagged.LogTaggedDefaults.defaultLogTag(this);
   }

   public void handleFirmwareEnd() {
      StringBuilder sb;
      sb = new StringBuilder();
      sb.append(this.sessionId);
      sb.append(" handle FW End");
      this.getLogger().i(sb.toString());
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.deviceSession.getStatus(), "completed")) {
         this.deviceSession.setStatus("completed");
         this.deviceSession.getListener().onSessionComplete(this.deviceSession);
      }
   }
}
