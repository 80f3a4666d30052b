// Stand-in for the host framework: the version info of a plug-in.
package net.brirodor.util;

public class VersionInfoBase
{
	private final String mAuthor;

	private final String mVersion;

	private final String mStatus;

	protected VersionInfoBase(final String pAuthor, final String pVersion, final String pStatus)
	{
		mAuthor = pAuthor;
		mVersion = pVersion;
		mStatus = pStatus;
	}

	/**
	 * Prints author, version and status on one line.
	 */
	public void doMain(final String[] pArgs)
	{
		System.out.println(mAuthor + " " + mVersion + " " + mStatus);
	}
}
