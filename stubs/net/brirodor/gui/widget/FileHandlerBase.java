// Stand-in for the host framework: a handler that shows a file in its component.
package net.brirodor.gui.widget;

import java.awt.Component;
import java.io.File;

import javax.swing.JScrollPane;

public abstract class FileHandlerBase
{
	private final DialogPropertyRegistry mDialogSettings = new DialogPropertyRegistry();

	private boolean mbReadOnly;

	private Component mComponent;

	protected FileHandlerBase(final boolean pReadOnly)
	{
		mbReadOnly = pReadOnly;
	}

	public boolean isReadOnly()
	{
		return mbReadOnly;
	}

	public void setReadOnly(final boolean pReadOnly)
	{
		if(mbReadOnly != pReadOnly)
		{
			mbReadOnly = pReadOnly;
			notifyReadOnlyChanged();
		}
	}

	protected void notifyReadOnlyChanged()
	{
	}

	public DialogPropertyRegistry getDialogSettings()
	{
		return mDialogSettings;
	}

	public void saveSettings()
	{
	}

	public boolean needsScrollPane()
	{
		return true;
	}

	public abstract boolean isModified();

	protected abstract Component buildUserInterface();

	protected abstract void setFileIntoControls(File pFile, FileType pFileType) throws FileHandlerNotSupportedException;

	/**
	 * Returns the handler's component, built on the first call.
	 */
	public Component getComponent()
	{
		if(mComponent == null)
		{
			mComponent = buildUserInterface();
			if(needsScrollPane())
			{
				mComponent = new JScrollPane(mComponent);
			}
		}
		return mComponent;
	}

	public void setFile(final File pFile, final FileType pFileType) throws FileHandlerNotSupportedException
	{
		setFileIntoControls(pFile, pFileType);
	}
}
