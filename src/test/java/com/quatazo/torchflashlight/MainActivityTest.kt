package com.quatazo.torchflashlight

import android.content.pm.PackageManager.FEATURE_CAMERA_FLASH
import android.hardware.camera2.CameraManager
import android.view.View.*
import android.widget.Button
import android.widget.ImageView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val cameraManager = app.getSystemService(CameraManager::class.java)!!
    private val cameras = shadowOf(cameraManager)
    private lateinit var image: ImageView
    private lateinit var offButton: Button

    private fun launch(flash: Boolean = true) {
        for (id in listOf("0", "1")) cameras.addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics())
        shadowOf(app.packageManager).setSystemFeature(FEATURE_CAMERA_FLASH, flash)
        Robolectric.buildActivity(MainActivity::class.java).setup().get().run {
            image = findViewById(R.id.flashlight_imageview)
            offButton = findViewById(R.id.flashlight_turnoff_button)
        }
    }

    private fun assertShows(drawable: Int, button: Int) {
        assertEquals(drawable, shadowOf(image.drawable).createdFromResId)
        assertEquals(button, offButton.visibility)
    }

    @Test
    fun launchShowsTorchOff() {
        launch()
        assertShows(R.drawable.flashlight_off, GONE)
    }
}
