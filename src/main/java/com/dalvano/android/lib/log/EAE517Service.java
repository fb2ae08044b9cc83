/*
 * Reads one level message into the session: byte 3 becomes prevValue, byte 4 becomes mark and is
 * also appended to levels, and bytes 5-6 become ratio. Each one-byte field is padded with three
 * leading zero bytes and the two-byte field with two before parsing. The listener then gets the
 * session's live levels list, whose last entry drives the battery checks in DeviceSession.
 */
package com.dalvano.android.lib.log;

import com.dalvano.android.utils.LogTagged;

public final class EAE517Service implements LogTagged {

   private final transient DeviceSession deviceSession;

   private final transient byte[] value;

   public EAE517Service(DeviceSession session, byte[] value) {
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

   public void handleLevels() {
      Integer prevValue;
      byte[] ratioBytes;
      byte[] prevBytes = kotlin.collections.ArraysKt.plus(new byte[] { 0, 0, 0 },
                                        kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(value, new kotlin.ranges.IntRange(3, 3))));
      prevValue = Integer.valueOf(ByteParser.parser.parseValue(prevBytes));
      deviceSession.setPrevValue(prevValue);
      byte[] markBytes = kotlin.collections.ArraysKt.plus(new byte[] { 0, 0, 0 },
                                        kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(value, new kotlin.ranges.IntRange(4, 4))));
      Integer markValue = Integer.valueOf(ByteParser.parser.parseValue(markBytes));
      deviceSession.setMark(markValue);
      // Parses the same mark bytes again, so levels gains the same value mark just received.
      deviceSession.getLevels().add(Integer.valueOf(ByteParser.parser.parseValue(markBytes)));
      ratioBytes = kotlin.collections.ArraysKt.plus(new byte[] { 0, 0 }, kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(value, new kotlin.ranges.IntRange(5, 6))));
      deviceSession.setRatio(Integer.valueOf(ByteParser.parser.parseValue(ratioBytes)));
      deviceSession.getListener().onLevelsUpdated(deviceSession.getLevels());
   }
}
