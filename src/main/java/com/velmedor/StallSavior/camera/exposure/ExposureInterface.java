package com.velmedor.StallSavior.camera.exposure;

import android.hardware.Camera;

public interface ExposureInterface {

	/**
	 * Implementations may change exposure settings on parameters; the implementation shown ignores
	 * both arguments.
	 */
	public void setExposure(Camera.Parameters parameters, boolean isTorchOn);
}
