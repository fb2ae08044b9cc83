/*
 * Mixin that gives implementers a log tag and a Timber logger. The tag is the runtime simple class
 * name, and the logger is Timber tagged with it. The default methods and both nested helper
 * classes all route to DefaultImpls.
 */
package com.dalvano.android.utils;

import timber.log.Timber;

public interface LogTagged {
    default String getLogTag() {
        return DefaultImpls.getLogTag(this);
    }

    default Timber.Tree getLogger() {
        return DefaultImpls.getLogger(this);
    }

    public static final class DefaultImpls {
        public static String getLogTag(LogTagged logTagged) {
            // getSimpleName is taken from the runtime class, so a subclass gets its own name, and
            // an anonymous class gets an empty string.
            String simpleName = logTagged.getClass().getSimpleName();
            return simpleName;
        }

        public static Timber.Tree getLogger(LogTagged logTagged) {
            // Calls getLogTag through the interface, so an implementer that overrides the tag also
            // changes the logger's tag.
            Timber.Tree tree = Timber.tag(logTagged.getLogTag());
            return tree;
        }
    }

    public static final class LogTaggedDefaults {
        public static String defaultLogTag(LogTagged logTagged) {
            return DefaultImpls.getLogTag(logTagged);
        }

        public static Timber.Tree getLogger(LogTagged logTagged) {
            return DefaultImpls.getLogger(logTagged);
        }
    }
}
