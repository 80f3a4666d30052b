// Stand-in for the host framework: the desktop host. Its main does the host's part: it opens the
// skin editor plug-in on the file named on the command line.
package net.brirodor.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;

import net.brirodor.afw.Application;
import net.brirodor.gui.widget.FileHandlerBase;
import net.brirodor.gui.widget.FileHandlerNotSupportedException;
import net.brirodor.gui.widget.FileType;
import net.brirodor.plugins.filehandler.skineditor.SkinEditorHandler;

public class DesktopApplication extends Application
{
	private static DesktopApplication sDesktopInstance;

	final JFrame mFrame = new JFrame();

	final JLabel mStatusBar = new JLabel(" ");

	final JCheckBox mReadOnlyBox = new JCheckBox("Read only");

	final FileHandlerBase mHandler = new SkinEditorHandler();

	/**
	 * Builds the window: the handler's component with pFile set into it, a status bar and a read-only
	 * box for the handler's flag. Closing asks before it drops unsaved changes.
	 */
	DesktopApplication(final File pFile) throws FileHandlerNotSupportedException
	{
		super("host");
		sDesktopInstance = this;
		mFrame.setTitle(pFile.getName());
		mFrame.add(mHandler.getComponent(), BorderLayout.CENTER);
		mHandler.setFile(pFile, new FileType());
		JToolBar statusBar = new JToolBar();
		statusBar.setFloatable(false);
		statusBar.add(mReadOnlyBox);
		statusBar.add(new JToolBar.Separator());
		statusBar.add(mStatusBar);
		mFrame.add(statusBar, BorderLayout.SOUTH);
		mReadOnlyBox.addActionListener(pEvent -> mHandler.setReadOnly(mReadOnlyBox.isSelected()));
		mFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		mFrame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(final WindowEvent pEvent)
			{
				if(!mHandler.isModified() || JOptionPane.showConfirmDialog(mFrame, "Drop the unsaved changes?", mFrame.getTitle(),
						JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
				{
					mHandler.saveSettings();
					mFrame.dispose();
				}
			}
		});
		mFrame.pack();
	}

	public static void main(final String[] pArgs) throws FileHandlerNotSupportedException
	{
		new DesktopApplication(new File(pArgs[0])).mFrame.setVisible(true);
	}

	public static DesktopApplication getDesktopInstance()
	{
		return sDesktopInstance;
	}

	/**
	 * Shows the help text of a button's action in the status bar while the pointer is on it.
	 */
	public void displayHelpTextInStatusbarForActionItemsOf(final JToolBar pToolBar)
	{
		for(final Component component : pToolBar.getComponents())
		{
			if(component instanceof AbstractButton)
			{
				component.addMouseListener(new MouseAdapter()
				{
					public void mouseEntered(final MouseEvent pEvent)
					{
						mStatusBar.setText((String)((AbstractButton)component).getAction().getValue(Action.LONG_DESCRIPTION));
					}

					public void mouseExited(final MouseEvent pEvent)
					{
						mStatusBar.setText(" ");
					}
				});
			}
		}
	}
}
