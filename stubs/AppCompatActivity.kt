// Stand-in for androidx.appcompat's AppCompatActivity, whose AAR can't be built here.
package androidx.appcompat.app

import android.app.Activity
import android.view.View

open class AppCompatActivity : Activity() {
    /**
     * A missing id throws here, unlike AppCompatActivity, which returns null.
     */
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!
}
