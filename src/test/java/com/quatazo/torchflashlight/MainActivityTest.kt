/*
 * Runs MainActivity under Robolectric against a shadowed CameraManager, then checks the torch
 * image, the off button's visibility, the shadow torch states and the toasts. Every test calls
 * launch first, because the cameras and the flash feature must be registered before the activity
 * is built, and the lateinit views are only set by it.
 */
package com.quatazo.torchflashlight

import android.content.pm.PackageManager.FEATURE_CAMERA_FLASH
import android.hardware.camera2.*
import android.view.View.*
import android.widget.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    // Used in one test to replace the camera shadow, so every torch request fails with
    // CAMERA_ERROR.
    @Implements(CameraManager::class)
    class RefusingCameraManager : ShadowCameraManager() {
        @Implementation
        override fun setTorchMode(cameraId: String, enabled: Boolean): Unit =
            throw CameraAccessException(CameraAccessException.CAMERA_ERROR, "refused")
    }

    private val app = RuntimeEnvironment.getApplication()
    private val cameraManager = app.getSystemService(CameraManager::class.java)!!
    private val cameras = shadowOf(cameraManager)
    private lateinit var image: ImageView
    private lateinit var offButton: Button

    // Camera "0" has no flash unit; without flash, no camera.
    private fun launch(flash: Boolean = true) {
        if (flash) for (id in listOf("0", "1")) cameras.addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics()
            .also { shadowOf(it).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, id != "0") })
        // The feature flag follows flash, so the no-flash test has neither the feature nor any
        // camera.
        shadowOf(app.packageManager).setSystemFeature(FEATURE_CAMERA_FLASH, flash)
        // setup() runs create, start and resume, so the views read below already hold their launch
        // state.
        Robolectric.buildActivity(MainActivity::class.java).setup().get().run {
            image = findViewById(R.id.flashlight_imageview)
            offButton = findViewById(R.id.flashlight_turnoff_button)
        }
    }

    private fun assertShows(drawable: Int, button: Int) {
        // Compares the resource id the drawable was loaded from, so a drawable not created from a
        // resource never matches.
        assertEquals(drawable, shadowOf(image.drawable).createdFromResId)
        assertEquals(button, offButton.visibility)
    }

    @Test
    fun launchShowsTorchOff() {
        launch()
        assertShows(R.drawable.flashlight_off, GONE)
    }

    @Test
    fun imageTogglesFirstFlashCameraTorch() {
        launch()
        // With "0" set to off first, the later check shows that the tap left the flashless camera
        // alone.
        cameraManager.setTorchMode("0", false)
        image.performClick()
        assertTrue(cameras.getTorchMode("1"))
        assertFalse(cameras.getTorchMode("0"))
        assertShows(R.drawable.flashlight_on, VISIBLE)
        image.performClick()
        assertFalse(cameras.getTorchMode("1"))
        assertShows(R.drawable.flashlight_off, GONE)
    }

    @Test
    fun offButtonTurnsTorchOff() {
        launch()
        image.performClick()
        offButton.performClick()
        assertFalse(cameras.getTorchMode("1"))
        assertShows(R.drawable.flashlight_off, GONE)
    }

    @Test
    fun noFlashShowsToastAndIgnoresTaps() {
        launch(flash = false)
        assertEquals("flash light is not available in ur device", ShadowToast.getTextOfLatestToast())
        image.performClick()
        assertShows(R.drawable.flashlight_off, GONE)
    }

    @Test
    @Config(shadows = [RefusingCameraManager::class])
    fun refusedTorchShowsErrorToast() {
        launch()
        image.performClick()
        // CameraAccessException joins the reason name, its code and the message into its own
        // message.
        assertEquals("error: CAMERA_ERROR (3): refused", ShadowToast.getTextOfLatestToast())
        offButton.performClick()
        // Two toasts mean the off button also hit the refusing shadow, yet the view still shows
        // off.
        assertEquals(2, ShadowToast.shownToastCount())
        assertShows(R.drawable.flashlight_off, GONE)
    }
}
