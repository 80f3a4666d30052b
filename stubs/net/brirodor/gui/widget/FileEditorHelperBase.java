// Stand-in for the host framework: the state of a file editor, and its save and reload.
package net.brirodor.gui.widget;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

public abstract class FileEditorHelperBase
{
	private final State mState = new State();

	protected FileEditorHelperBase(final Component pEditor)
	{
	}

	public final State getState()
	{
		return mState;
	}

	public final State getWriteableState()
	{
		return mState;
	}

	protected abstract void doSaveTo(File pFile) throws IOException;

	protected abstract void doLoadFrom(File pFile) throws IOException;

	public void save() throws IOException
	{
		doSaveTo(mState.getFile());
	}

	public void reload() throws IOException
	{
		doLoadFrom(mState.getFile());
	}

	public static final class State
	{
		private boolean mbEditable;

		private boolean mbModified;

		private File mFile;

		private long mTimeOfLoadedVersion;

		public boolean isEditable()
		{
			return mbEditable;
		}

		public void setEditable(final boolean pEditable)
		{
			mbEditable = pEditable;
		}

		public boolean isModified()
		{
			return mbModified;
		}

		public void setModified(final boolean pModified)
		{
			mbModified = pModified;
		}

		public File getFile()
		{
			return mFile;
		}

		public void setFile(final File pFile)
		{
			mFile = pFile;
		}

		public void setTimeOfLoadedVersion(final long pTime)
		{
			mTimeOfLoadedVersion = pTime;
		}
	}
}
