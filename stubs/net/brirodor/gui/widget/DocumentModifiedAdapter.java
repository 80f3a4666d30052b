// Stand-in for the host framework: reports every change of a document as one call.
package net.brirodor.gui.widget;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public abstract class DocumentModifiedAdapter implements DocumentListener
{
	public abstract void modifiedUpdate();

	public void insertUpdate(final DocumentEvent pEvent)
	{
		modifiedUpdate();
	}

	public void removeUpdate(final DocumentEvent pEvent)
	{
		modifiedUpdate();
	}

	public void changedUpdate(final DocumentEvent pEvent)
	{
		modifiedUpdate();
	}
}
