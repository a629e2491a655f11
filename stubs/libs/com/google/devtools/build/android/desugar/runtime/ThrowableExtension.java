// Stand-in for the desugar runtime's ThrowableExtension (no registry serves it; APKVersionCodeUtils
// calls it). Only printStackTrace is used, and it simply delegates to the Throwable.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        // The desugar runtime, on devices without Throwable's own suppressed list, also prints the
        // suppressed exceptions it tracks after the trace; this stub prints only the throwable's
        // own trace.
        throwable.printStackTrace();
    }
}
