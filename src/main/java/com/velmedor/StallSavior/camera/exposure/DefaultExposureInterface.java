package com.velmedor.StallSavior.camera.exposure;

import android.hardware.Camera;

/**
 * Implementation that leaves the camera parameters untouched; isEXP is ignored.
 */
public final class DefaultExposureInterface implements ExposureInterface {

	@Override
	public void setExposure(Camera.Parameters parameters, boolean isEXP) {
		
	}

}
