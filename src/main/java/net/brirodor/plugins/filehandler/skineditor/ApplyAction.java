/*
 * Toolbar action that parses the editor's current text into a skin and installs it as the
 * look-and-feel defaults; a parse failure surfaces as the thrown exception.
 */
package net.brirodor.plugins.filehandler.skineditor;

import java.awt.event.ActionEvent;

import net.brirodor.gui.DesktopAction;

public class ApplyAction extends DesktopAction
{
	private static final long serialVersionUID = 3305304363616620526L;
	private SkinEditor mEditor;

	public ApplyAction(final SkinEditor pEditor)
	{
		super(false);
		mEditor = pEditor;
	}

	@Override
	protected void performAction(final ActionEvent pEvent) throws Exception
	{
		mEditor.getSkin().setLookAndFeelDefaults();
	}

}
