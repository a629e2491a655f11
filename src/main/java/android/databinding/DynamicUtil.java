package android.databinding;

/**
 * Unboxing helpers that the data binding compiler generates for an app: a null box reads as the
 * primitive's default value.
 */
public class DynamicUtil {
    public static int safeUnbox(Integer boxed) {
        // Unboxing a null Integer directly would throw NullPointerException; a null reads as 0
        // here instead.
        return boxed == null ? 0 : boxed;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }
}
