/*
 * Declares one method that returns an opened android.hardware.Camera instance.
 */
package com.velmedor.StallSavior.camera.open;

import android.hardware.Camera;

public interface OpenCameraInterface {

	public Camera open();
}
