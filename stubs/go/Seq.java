// Stand-in for gomobile's go.Seq (the Go runtime bridge of the V2Ray core, not served here).
package go;

import android.content.Context;

/** Holds the context the Go side would use. */
public abstract class Seq {
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }
}
