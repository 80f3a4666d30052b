/*
 * Holds one shared instance carrying author, version and status strings. main hands its arguments
 * to the base class's doMain.
 */
package net.brirodor.plugins.filehandler.skineditor;

import net.brirodor.util.VersionInfoBase;

public final class VersionInfo extends VersionInfoBase
{
	public static final VersionInfo INSTANCE = new VersionInfo();

	public static void main(String[] pArgs)
	{
		INSTANCE.doMain(pArgs);
	}

	private VersionInfo()
	{
		super("Sample Author (private), Exampleland", "0.19.784", "alpha");
	}
}
