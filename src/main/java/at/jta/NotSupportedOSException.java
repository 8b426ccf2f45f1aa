/*
 * Unchecked exception that carries only a message.
 */
package at.jta;

@SuppressWarnings("serial")
public class NotSupportedOSException extends RuntimeException {
	public NotSupportedOSException(final String message) {
		super(message);
	}

}
