/*
 * WDException subclass carrying only a message, with no code or extra info.
 */
package fr.pcsoft.wdjava.core.errors;

public class MessageException extends WDException
{
	public MessageException(String message)
	{
		super(message);
	}
}
