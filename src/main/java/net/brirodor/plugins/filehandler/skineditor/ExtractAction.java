/*
 * Toolbar action that replaces the editor's whole text with the serialized form of new Skin(true).
 * The text is marked modified but not saved.
 */
package net.brirodor.plugins.filehandler.skineditor;

import java.awt.event.ActionEvent;

import net.brirodor.gui.DesktopAction;
import net.brirodor.gui.Skin;

public class ExtractAction extends DesktopAction
{
	private static final long serialVersionUID = -6088856579627854445L;

	private SkinEditor mEditor;

	public ExtractAction(final SkinEditor pEditor)
	{
		super(false);
		mEditor = pEditor;
	}

	@Override
	protected void performAction(final ActionEvent pEvent) throws Exception
	{
		mEditor.setSkin(new Skin(true));
	}

}
