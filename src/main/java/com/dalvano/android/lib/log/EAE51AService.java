/*
 * Only forwards the completion callback: the message bytes are kept but never read, and session
 * status is left alone, so later messages are still handled.
 */
package com.dalvano.android.lib.log;

import com.dalvano.android.utils.LogTagged;

public final class EAE51AService implements LogTagged {

   private final transient DeviceSession deviceSession;

   private final transient byte[] value;

   public EAE51AService(DeviceSession session, byte[] value) {
      super();
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(session, "deviceSession");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
      this.deviceSession = session;
      this.value = value;
   }

   @Override
   public String getLogTag() {
      return LogTagged.LogTaggedDefaults.defaultLogTag(this);
   }

   public void handleComplete() {
      deviceSession.getListener().onCompleted();
   }
}
