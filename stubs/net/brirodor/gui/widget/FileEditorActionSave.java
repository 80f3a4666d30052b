// Stand-in for the host framework: saves a file editor's text to its file (Ctrl+S).
package net.brirodor.gui.widget;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

import net.brirodor.gui.DesktopAction;

public class FileEditorActionSave extends DesktopAction
{
	private static final long serialVersionUID = 1L;

	private final FileEditorHelperBase mHelper;

	public FileEditorActionSave(final FileEditorHelperBase pHelper)
	{
		super(false);
		mHelper = pHelper;
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke("ctrl S"));
	}

	@Override
	protected void performAction(final ActionEvent pEvent) throws Exception
	{
		mHelper.save();
	}
}
