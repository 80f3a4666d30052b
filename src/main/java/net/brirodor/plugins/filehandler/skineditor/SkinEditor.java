/*
 * Swing panel for editing a skin file as plain text in a monospaced text area, with a toolbar for
 * save, reload, apply, extract and color editing. The text is the single source of truth. getSkin
 * parses it into a Skin by writing it to memory and loading those bytes. setSkin serializes a Skin
 * and reads it back in as the new text. Edit state such as file, editable and modified lives in
 * the SkinEditorHelper's state. Every change to that state goes through updateControls so the
 * buttons stay in step.
 */
package net.brirodor.plugins.filehandler.skineditor;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

import net.brirodor.afw.Application;
import net.brirodor.gui.DesktopApplication;
import net.brirodor.gui.Skin;
import net.brirodor.gui.widget.DialogPropertyRegistry;
import net.brirodor.gui.widget.DocumentModifiedAdapter;
import net.brirodor.gui.widget.FileEditorActionReload;
import net.brirodor.gui.widget.FileEditorActionSave;
import net.brirodor.util.Logger;

public class SkinEditor extends JPanel
{
	private static final long serialVersionUID = 8770927715905971779L;

	private static final Logger LOG = Logger.getLogger(SkinEditor.class);

	private static final String VARIABLES_FILE_NAME = "SkinEditorVariables.xml";

	private final SkinEditorHelper mHelper;

	private JTextArea mEditor;

	private JButton mSaveBtn;

	private JButton mReloadBtn;

	/**
	 * Holds the reload button's label as first created. updateControls rebuilds the label from
	 * this value each time, so the " *" marker is never added twice.
	 */
	private String mReloadBtnText;

	private JButton mApplyBtn;

	private JButton mExtractBtn;

	private JButton mColorsBtn;

	public SkinEditor(final DialogPropertyRegistry pRegistry)
	{
		setLayout(new BorderLayout());

		// Created before the save and reload actions, which are built on it. Starts editable and
		// unmodified.
		mHelper = new SkinEditorHelper(this);
		mHelper.getWriteableState().setEditable(true);
		mHelper.getWriteableState().setModified(false);

		Cursor cNormal = Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR);
		mEditor = new JTextArea("", 10, 10);
		mEditor.setEditable(true);
		mEditor.setFont(Font.decode("Monospaced-PLAIN-12"));
		mEditor.setCursor(cNormal);
		mEditor.setDragEnabled(true);
		listenForDocumentChanges();
		add(new JScrollPane(mEditor), BorderLayout.CENTER);

		// toolbar
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		toolBar.setRollover(true);

		mSaveBtn = new JButton(new FileEditorActionSave(mHelper).attachToInputMapOf(mEditor, "SaveToFile"));
		mReloadBtn = new JButton(new FileEditorActionReload(mHelper).attachToInputMapOf(mEditor, "ReloadFile"));
		mReloadBtnText = mReloadBtn.getText();
		mApplyBtn = new JButton(new ApplyAction(this));
		mExtractBtn = new JButton(new ExtractAction(this));
		mColorsBtn = new JButton(new ColorsAction(this));

		toolBar.add(mSaveBtn);
		toolBar.add(mReloadBtn);
		toolBar.addSeparator();
		toolBar.add(mApplyBtn);
		toolBar.add(mExtractBtn);
		toolBar.addSeparator();
		toolBar.add(mColorsBtn);

		DesktopApplication.getDesktopInstance().displayHelpTextInStatusbarForActionItemsOf(toolBar);

		// Must run after every button exists, because it touches all of them.
		updateControls();

		add(toolBar, BorderLayout.NORTH);
	}

	public void saveSettings(final DialogPropertyRegistry pRegistry)
	{
	}

	public final boolean isEditable()
	{
		return mHelper.getState().isEditable();
	}

	/**
	 * Acts only on a real change, so repeated calls with the same value do not refresh the
	 * controls again.
	 */
	public final void setEditable(final boolean pEditable)
	{
		if(isEditable() != pEditable)
		{
			mHelper.getWriteableState().setEditable(pEditable);
			updateControls();
		}
	}

	public final boolean isModified()
	{
		return mHelper.getState().isModified();
	}

	void setModified(final boolean pModified)
	{
		if(isModified() != pModified)
		{
			mHelper.getWriteableState().setModified(pModified);
			updateControls();
		}
	}

	private void updateControls()
	{
		// Save is enabled only when the text is both editable and modified.
		mSaveBtn.getAction().setEnabled(isEditable() && isModified());

		// Marks unsaved changes on the reload button, for example "Reload *".
		mReloadBtn.setText(mReloadBtnText + (isModified() ? " *" : ""));

		mEditor.setEditable(isEditable());
		// Apply stays enabled even when read-only, because it only reads the text.
		mApplyBtn.setEnabled(true);
		mExtractBtn.setEnabled(isEditable());
		mColorsBtn.setEnabled(isEditable());
	}

	public final File getSourceFile()
	{
		return mHelper.getState().getFile();
	}

	/**
	 * Round trip: the text goes through an OutputStreamWriter into a byte array, and Skin.load
	 * reads it back, both using the platform default charset. The skin is built from the text at
	 * call time, so later edits do not change it.
	 */
	public final Skin getSkin() throws IOException
	{
		// If parsing fails, the error is logged and thrown, so no caller takes this default skin for
		// the text.
		Skin skin = new Skin();

		try
		{
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			saveTo(new OutputStreamWriter(outStream));
			byte[] data = outStream.toByteArray();
			skin.load(new ByteArrayInputStream(data));
		}
		catch(IOException e)
		{
			LOG.error("error parsing skin: " + e, e);
			throw e;
		}

		return skin;
	}

	/**
	 * Any IOException from saving or reloading is logged and swallowed. The caller cannot tell
	 * whether the text was replaced.
	 */
	public final void setSkin(final Skin pSkin)
	{
		try
		{
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			pSkin.save(outStream, Application.getAppInstance().getBaseName() + ".skin");
			byte[] data = outStream.toByteArray();
			loadFrom(new ByteArrayInputStream(data));
		}
		catch(IOException e)
		{
			LOG.error("error formatting skin: " + e, e);
		}
	}

	public void setFile(final File pFile) throws IOException
	{
		FileInputStream inStream = new FileInputStream(pFile);
		try
		{
			// restore cursor pos only if same file is loaded
			int nCursorPos = 0;
			// The caret is kept only when reloading the same file. Any other file starts at
			// position 0.
			if(pFile.equals(getSourceFile()))
			{
				nCursorPos = mEditor.getCaretPosition();
			}

			mHelper.getWriteableState().setFile(pFile);

			Reader reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(inStream)));
			mEditor.read(reader, null);
			listenForDocumentChanges();
			int nTextLength = mEditor.getDocument().getLength();
			// Clamps the kept caret to the new text. Example: a caret at 500 in a reloaded text of
			// length 300 moves to 300.
			mEditor.setCaretPosition(nCursorPos < nTextLength ? nCursorPos : nTextLength);

			// Records the file's modification time at load, then clears the modified flag that the
			// read itself may have set.
			mHelper.getWriteableState().setTimeOfLoadedVersion(pFile.lastModified());
			mHelper.getWriteableState().setModified(false);

			updateControls();
		}
		finally
		{
			inStream.close();
		}
	}

	/**
	 * Replaces the text from a stream and always closes the stream. The result counts as modified
	 * because it does not match the file on disk.
	 */
	public void loadFrom(final InputStream pStream) throws IOException
	{
		try
		{
			Reader reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(pStream)));
			mEditor.read(reader, null);
			listenForDocumentChanges();
			mEditor.setCaretPosition(0);

			mHelper.getWriteableState().setModified(true);

			updateControls();
		}
		finally
		{
			pStream.close();
		}
	}

	/**
	 * Flushes both the buffer and the given writer but closes neither, so the caller keeps
	 * ownership of pWriter.
	 */
	public void saveTo(final Writer pWriter) throws IOException
	{
		Writer writer = new BufferedWriter(pWriter);
		mEditor.write(writer);
		writer.flush();
		pWriter.flush();
	}

	// reading replaces the document, so the listener must be attached again
	private void listenForDocumentChanges()
	{
		mEditor.getDocument().addDocumentListener(new DocumentModifiedAdapter()
		{
			public void modifiedUpdate()
			{
				setModified(true);
			}
		});
	}

}
