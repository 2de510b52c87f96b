package com.velmedor.StallSavior.camera.exposure;

import android.hardware.Camera;

/**
 * Implementation that leaves the camera parameters untouched; isTorchOn is ignored.
 */
public final class DefaultExposureInterface implements ExposureInterface {

	@Override
	public void setExposure(Camera.Parameters parameters, boolean isTorchOn) {
		
	}

}
