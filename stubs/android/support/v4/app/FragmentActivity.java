// Stand-in: an empty android.support.v4.app.FragmentActivity. Glide 3.7.0 names it in its overloads; this app uses AndroidX.
package android.support.v4.app;

/**
 * Adds nothing to Activity, unlike the support library's FragmentActivity with its fragment
 * manager.
 */
public class FragmentActivity extends android.app.Activity {
}
