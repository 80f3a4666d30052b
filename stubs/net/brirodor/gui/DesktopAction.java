// Stand-in for the host framework: an action with its name and help text from its class's texts.
package net.brirodor.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import net.brirodor.util.Logger;
import net.brirodor.util.lang.Message;

public abstract class DesktopAction extends AbstractAction
{
	private static final long serialVersionUID = 1L;

	private static final Logger LOG = Logger.getLogger(DesktopAction.class);

	protected DesktopAction(final boolean pFlag)
	{
		putValue(NAME, new Message(getClass(), "name").format());
		putValue(LONG_DESCRIPTION, new Message(getClass(), "help").format());
	}

	protected abstract void performAction(ActionEvent pEvent) throws Exception;

	public void actionPerformed(final ActionEvent pEvent)
	{
		try
		{
			performAction(pEvent);
		}
		catch(Exception e)
		{
			LOG.error("error performing " + getValue(NAME) + ": " + e, e);
		}
	}

	/**
	 * Puts this action into the component's action map under pName and binds its accelerator key.
	 */
	public DesktopAction attachToInputMapOf(final JComponent pComponent, final String pName)
	{
		pComponent.getActionMap().put(pName, this);
		KeyStroke accelerator = (KeyStroke)getValue(ACCELERATOR_KEY);
		if(accelerator != null)
		{
			pComponent.getInputMap().put(accelerator, pName);
		}
		return this;
	}
}
