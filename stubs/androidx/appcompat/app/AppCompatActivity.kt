// Stand-in for AndroidX's AppCompatActivity, which no registry here serves: a plain Activity.
package androidx.appcompat.app

open class AppCompatActivity : android.app.Activity()
