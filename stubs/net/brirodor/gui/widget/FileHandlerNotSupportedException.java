// Stand-in for the host framework: a file that a handler cannot show.
package net.brirodor.gui.widget;

public class FileHandlerNotSupportedException extends Exception
{
	private static final long serialVersionUID = 1L;

	public FileHandlerNotSupportedException(final Throwable pCause)
	{
		super(pCause);
	}
}
