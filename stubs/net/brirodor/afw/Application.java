// Stand-in for the host framework: the application that loads the plug-in.
package net.brirodor.afw;

public class Application
{
	private static Application sAppInstance;

	private final String mBaseName;

	protected Application(final String pBaseName)
	{
		mBaseName = pBaseName;
		sAppInstance = this;
	}

	public static Application getAppInstance()
	{
		return sAppInstance;
	}

	/**
	 * Returns the host's short name.
	 */
	public String getBaseName()
	{
		return mBaseName;
	}
}
