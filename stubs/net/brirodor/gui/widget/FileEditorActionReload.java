// Stand-in for the host framework: rereads a file editor's file (F5).
package net.brirodor.gui.widget;

import java.awt.event.ActionEvent;

import javax.swing.KeyStroke;

import net.brirodor.gui.DesktopAction;

public class FileEditorActionReload extends DesktopAction
{
	private static final long serialVersionUID = 1L;

	private final FileEditorHelperBase mHelper;

	public FileEditorActionReload(final FileEditorHelperBase pHelper)
	{
		super(false);
		mHelper = pHelper;
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke("F5"));
	}

	@Override
	protected void performAction(final ActionEvent pEvent) throws Exception
	{
		mHelper.reload();
	}
}
