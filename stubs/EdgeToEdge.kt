// Stand-in for androidx.activity's enableEdgeToEdge, whose AAR can't be built here.
package androidx.activity

import android.app.Activity
import android.graphics.Color
import android.view.View.*

fun Activity.enableEdgeToEdge() {
    // Takes no SystemBarStyle arguments, unlike androidx's enableEdgeToEdge, and both bars always
    // turn transparent.
    window.decorView.systemUiVisibility =
        SYSTEM_UI_FLAG_LAYOUT_STABLE or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
}
