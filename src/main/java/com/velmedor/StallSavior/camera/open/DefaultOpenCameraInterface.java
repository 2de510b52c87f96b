/*
 * Supplies a Camera by calling the platform's no-argument Camera.open on every request.
 */
package com.velmedor.StallSavior.camera.open;

import android.hardware.Camera;

public final class DefaultOpenCameraInterface implements OpenCameraInterface {
	public Camera open() {
		return Camera.open();
	}
}
