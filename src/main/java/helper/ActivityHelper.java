/*
 * Holds no state; the constructor takes an activity and ignores it.
 */
package helper;

public class ActivityHelper {
    public ActivityHelper(android.app.Activity activity) {
    }
}
