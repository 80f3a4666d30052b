/*
 * File-handler plugin that shows a SkinEditor for a file. It creates the editor when the interface
 * is built, keeps its editable state opposite to the handler's read-only flag, and loads files
 * into it. Load errors are logged and rethrown as FileHandlerNotSupportedException.
 */
package net.brirodor.plugins.filehandler.skineditor;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

import net.brirodor.gui.widget.FileHandlerBase;
import net.brirodor.gui.widget.FileHandlerNotSupportedException;
import net.brirodor.gui.widget.FileType;
import net.brirodor.util.Logger;

public final class SkinEditorHandler extends FileHandlerBase
{
	private static final Logger LOG = Logger.getLogger(SkinEditorHandler.class);

	private SkinEditor mEditor;

	public SkinEditorHandler()
	{
		super(false);
	}

	@Override
	public boolean needsScrollPane()
	{
		return false;
	}

	@Override
	public void saveSettings()
	{
		super.saveSettings();

		if(mEditor != null)
		{
			mEditor.saveSettings(getDialogSettings());
		}
	}

	public final boolean isModified()
	{
		// False before buildUserInterface has created the editor.
		return mEditor != null && mEditor.isModified();
	}

	protected void notifyReadOnlyChanged()
	{
		if(mEditor != null)
		{
			mEditor.setEditable(!isReadOnly());
		}
	}

	protected Component buildUserInterface()
	{
		mEditor = new SkinEditor(getDialogSettings());
		mEditor.setEditable(!isReadOnly());

		return mEditor;
	}

	protected void setFileIntoControls(final File pFile, final FileType pFileType)
			throws FileHandlerNotSupportedException
	{
		try
		{
			// Assumes buildUserInterface has already run, since mEditor is set only there.
			mEditor.setFile(pFile);
		}
		catch(IOException e)
		{
			LOG.warn("error loading file into controls: " + e, e);
			throw new FileHandlerNotSupportedException(e);
		}
	}

}
