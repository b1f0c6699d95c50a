/*
 * The receiver's single callback. ActivationCodeCallback calls it with status "0" on failure.
 */
package com.eltedor.util;

/** Receives the web service's answer to an activation code. */
public interface GameUnitInterface {
	void UploadActivationCode(String status, String code, String message);
}
