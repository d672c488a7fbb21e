/*
 * Turns the device's camera flash on and off as a torch from one screen. onCreate picks the first
 * camera that reports a flash and, if the device has flash support, wires two click listeners that
 * share the flashLightState flag. Each listener flips the flag, asks CameraManager for that torch
 * mode, swaps the image, and shows the button only while the torch is on. If the camera call
 * fails, the flag is flipped back and a toast shows the error.
 */
package com.quatazo.torchflashlight

import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {
    private lateinit var imageView: ImageView
    private lateinit var turnFlashOffButton: Button
    /**
     * Holds the torch state this activity last asked for, not a reading of the hardware; it starts
     * false, so the first tap asks for on.
     */
    private var flashLightState = false
    private lateinit var cameraManager: CameraManager
    private lateinit var cameraID: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_main)


        cameraManager = this.getSystemService(CAMERA_SERVICE) as CameraManager
        // The == true comparison treats a null flash flag as no flash; if no camera matches,
        // cameraID falls back to an empty string.
        cameraID = cameraManager.cameraIdList.firstOrNull {
            cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
        } ?: ""

//checking if user device has flashlight or not
        val isFlashAvailable: Boolean =
            applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

        imageView = findViewById(R.id.flashlight_imageview)
        turnFlashOffButton = findViewById(R.id.flashlight_turnoff_button)
//only on or off flashlight properly if user device has it, else give an alert
        if (isFlashAvailable) {
            // The button is only visible while the torch is on, so in practice it turns the torch
            // off: state true becomes false, the torch goes off and the button becomes GONE.
            turnFlashOffButton.setOnClickListener({
                flashLightState = !flashLightState
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        cameraManager.setTorchMode(cameraID, flashLightState)
                        if (flashLightState){
                            imageView.setImageResource(R.drawable.flashlight_on)
                        }
                        else {
                            imageView.setImageResource(R.drawable.flashlight_off)
                        }
                    }
                    if (flashLightState) {
                        turnFlashOffButton.visibility = View.VISIBLE
                    } else {
                        turnFlashOffButton.visibility = View.GONE
                    }
                }
                catch (e: CameraAccessException) {
                    // Flips the flag back so it still matches the last torch mode that was set;
                    // visibility is left as it was because the exception skips those lines.
                    flashLightState = !flashLightState
                    Toast.makeText(this, "error: " + e.message, Toast.LENGTH_SHORT).show()
                }
            })

            imageView.setOnClickListener({
                flashLightState = !flashLightState
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        cameraManager.setTorchMode(cameraID, flashLightState)
                        if (flashLightState) imageView.setImageResource(R.drawable.flashlight_on) else imageView.setImageResource(
                            R.drawable.flashlight_off
                        )
                    }
                } catch (e: CameraAccessException) {
                    flashLightState = !flashLightState
                    Toast.makeText(this, "error: " + e.message, Toast.LENGTH_SHORT).show()
                }
                // Runs after the catch, so after a failure it uses the flipped-back flag and the
                // button stays in its old state.
                if (flashLightState) turnFlashOffButton.visibility = View.VISIBLE else turnFlashOffButton.visibility =
                    View.GONE
            })
        }
        else
            Toast.makeText(this,"flash light is not available in ur device", Toast.LENGTH_SHORT).show()
    }
}
