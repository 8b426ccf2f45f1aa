/*
 * Checked IOException subclass that carries only a message.
 */
package at.jta;

import java.io.IOException;

@SuppressWarnings(
    { "nls" })
public class RegistryErrorException extends IOException {

	public static boolean a = false;

	public RegistryErrorException(final String message) {

		super(message);
	}
}
