// Stand-in for AndroidX's AppCompatActivity: a plain Activity.
package androidx.appcompat.app

/**
 * No support action bar or AppCompat delegate, unlike AndroidX's AppCompatActivity.
 */
open class AppCompatActivity : android.app.Activity()
