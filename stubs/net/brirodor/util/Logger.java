// Stand-in for the host framework: a logger over java.util.logging.
package net.brirodor.util;

import java.util.logging.Level;

public final class Logger
{
	private final java.util.logging.Logger mLogger;

	private Logger(final Class<?> pClass)
	{
		mLogger = java.util.logging.Logger.getLogger(pClass.getName());
	}

	public static Logger getLogger(final Class<?> pClass)
	{
		return new Logger(pClass);
	}

	public void error(final String pMessage, final Throwable pThrown)
	{
		mLogger.log(Level.SEVERE, pMessage, pThrown);
	}

	public void warn(final String pMessage, final Throwable pThrown)
	{
		mLogger.log(Level.WARNING, pMessage, pThrown);
	}
}
