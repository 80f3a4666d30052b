// Stand-in for the host framework: a modal dialog that listens to its buttons.
package net.brirodor.gui.widget;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import net.brirodor.util.lang.Message;

public class ModalDialog extends JDialog implements ActionListener, MouseListener
{
	private static final long serialVersionUID = 1L;

	private boolean mbDisposeOnAction;

	public ModalDialog(final Frame pParent)
	{
		super(pParent, true);
		addMouseListener(this);
	}

	public static Frame getParentFrameOf(final Component pComponent)
	{
		return (Frame)SwingUtilities.getAncestorOfClass(Frame.class, pComponent);
	}

	/**
	 * Creates a button with the text for pKey from pClass's texts; the dialog listens to it.
	 */
	protected JButton createButton(final String pKey, final Class<?> pClass)
	{
		JButton button = new JButton(new Message(pClass, pKey).format());
		button.addActionListener(this);
		return button;
	}

	protected void registerComponent(final Component pComponent)
	{
		pComponent.addMouseListener(this);
	}

	protected void setDisposeOnAction(final boolean pDispose)
	{
		mbDisposeOnAction = pDispose;
	}

	protected void setupSizeAndPosition(final Frame pParent)
	{
		setLocationRelativeTo(pParent);
	}

	public void actionPerformed(final ActionEvent pEvent)
	{
		if(mbDisposeOnAction)
		{
			dispose();
		}
	}

	public void mouseClicked(final MouseEvent pEvent)
	{
	}

	public void mousePressed(final MouseEvent pEvent)
	{
	}

	public void mouseReleased(final MouseEvent pEvent)
	{
	}

	public void mouseEntered(final MouseEvent pEvent)
	{
	}

	public void mouseExited(final MouseEvent pEvent)
	{
	}
}
