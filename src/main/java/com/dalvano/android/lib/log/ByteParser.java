/*
 * Decodes small unsigned fields from payload bytes through one shared, stateless parser instance
 * that the payload handlers in this package use.
 */
package com.dalvano.android.lib.log;

import java.nio.ByteBuffer;

public final class ByteParser {
    public static final Parser parser = new Parser(null);

    public static final class Parser {
        private Parser() {
        }

        // Reads a big-endian int and keeps its lowest 12 bits.
        public final int parseValue(byte[] array) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(array, "array");
            ByteBuffer wrap = ByteBuffer.wrap(array);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(wrap, "buffer");
            // Needs at least four bytes and ignores any beyond them; e.g. {0,0,0x1A,0x2B} reads
            // 6699, and the mask leaves 2603.
            return wrap.getInt() & 4095;
        }

        public Parser(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

}
