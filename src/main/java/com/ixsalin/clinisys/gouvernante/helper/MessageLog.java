package com.ixsalin.clinisys.gouvernante.helper;

import android.util.Log;

import com.ixsalin.clinisys.gouvernante.param.Config;

/**
 * Log lines named after the place they come from. Callers pass new Exception().getStackTrace(),
 * whose first element is the calling method: its class is the tag, its method and line start the
 * message.
 */
public class MessageLog {

    public static void CatchMessage(StackTraceElement[] stackTrace, Exception ex) {
        Log.e(getTag(stackTrace), getLieu(stackTrace) + " : " + ex, ex);
    }

    public static void MessageError(StackTraceElement[] stackTrace, String message) {
        Log.e(getTag(stackTrace), getLieu(stackTrace) + " : " + message);
    }

    /**
     * Written only while Config.IS_DEBUGGING is true.
     */
    public static void MessageDebug(StackTraceElement[] stackTrace, String message) {
        if (Config.IS_DEBUGGING) {
            Log.d(getTag(stackTrace), getLieu(stackTrace) + " : " + message);
        }
    }

    private static String getTag(StackTraceElement[] stackTrace) {
        // The array must hold at least one element.
        String className = stackTrace[0].getClassName();
        // The simple class name, e.g. "a.b.Foo" gives "Foo". A nested class keeps its "$" suffix.
        return className.substring(className.lastIndexOf('.') + 1);
    }

    private static String getLieu(StackTraceElement[] stackTrace) {
        // E.g. "onCreate(42)". The line is negative when the trace does not know it.
        return stackTrace[0].getMethodName() + "(" + stackTrace[0].getLineNumber() + ")";
    }
}
