package com.velmedor.StallSavior.camera.exposure;

import android.hardware.Camera;

public interface ExposureInterface {

	/**
	 * Implementations may change exposure settings on parans; the implementation shown ignores
	 * both arguments.
	 */
	public void setExposure(Camera.Parameters parans, boolean isTorchOn);
}
