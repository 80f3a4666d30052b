/*
 * Saves and reloads files for the SkinEditor it is bound to. Saving writes the editor text through
 * a FileWriter and then clears the modified flag. Loading delegates to the editor's setFile.
 */
package net.brirodor.plugins.filehandler.skineditor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import net.brirodor.gui.widget.FileEditorHelperBase;

public final class SkinEditorHelper extends FileEditorHelperBase
{
	private final SkinEditor mEditor;

	public SkinEditorHelper(final SkinEditor pEditor)
	{
		super(pEditor);
		mEditor = pEditor;
	}

	protected final void doSaveTo(final File pFile) throws IOException
	{
		FileWriter fileWriter = new FileWriter(pFile);
		try
		{
			Writer writer = new BufferedWriter(fileWriter);
			mEditor.saveTo(writer);
		}
		finally
		{
			if(fileWriter != null)
			{
				fileWriter.close();
			}
		}
		// Reached only when the write did not throw, so a failed save leaves the text marked
		// modified.
		mEditor.setModified(false);
	}

	protected final void doLoadFrom(final File pFile) throws IOException
	{
		mEditor.setFile(pFile);
	}

}
