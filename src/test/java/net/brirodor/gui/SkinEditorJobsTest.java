/*
 * These tests drive the skin editor plug-in through the DesktopApplication host and check its
 * jobs: open, mark modified, read-only, save, reload, apply, extract and replace colors. Before
 * each test a three-line skin file is written to a fresh temp directory and opened in a new
 * DesktopApplication, and the text area is found by walking the frame's component tree. Tests act
 * through button clicks, key strokes sent to the text area's action map, and the modal Colors
 * dialog. Each test then checks the text, the file, the handler's modified flag or the
 * look-and-feel defaults.
 */
package net.brirodor.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;

import net.brirodor.gui.widget.FileHandlerNotSupportedException;
import net.brirodor.plugins.filehandler.skineditor.ColorPaletteDialog;
import net.brirodor.plugins.filehandler.skineditor.VersionInfo;

/**
 * The plug-in's jobs, through the host stand-in as its start joins them.
 */
class SkinEditorJobsTest
{
	/**
	 * Keys a and c share #112233, so there are two distinct colors, and the Colors test expects
	 * two table rows. Replacing #112233 must change both a and c.
	 */
	private static final String TEXT = "a=#112233\nb=#045566\nc=#112233\n";

	@TempDir
	Path mDir;

	private File mFile;

	private DesktopApplication mApp;

	private JTextArea mArea;

	/**
	 * Only the Colors dialog callback in answerColors sets this field. replacesColors resets it to
	 * null to prove that no dialog appeared.
	 */
	private JTable mTable;

	/**
	 * Runs each test and its set-up on the event dispatch thread, as the host's events run.
	 */
	@RegisterExtension
	static final InvocationInterceptor ON_EDT = new InvocationInterceptor()
	{
		// Set-up also runs on the event dispatch thread, so the frame is built on the same thread
		// that the test then uses.
		@Override
		public void interceptBeforeEachMethod(final Invocation<Void> pInvocation, final ReflectiveInvocationContext<Method> pContext,
				final ExtensionContext pExtensionContext) throws Throwable
		{
			interceptTestMethod(pInvocation, pContext, pExtensionContext);
		}

		@Override
		public void interceptTestMethod(final Invocation<Void> pInvocation, final ReflectiveInvocationContext<Method> pContext,
				final ExtensionContext pExtensionContext) throws Throwable
		{
			// The lambda can only capture effectively final locals, hence the one-slot array.
			// Catching inside the runnable keeps the original throwable, such as an assertion
			// failure, rather than the InvocationTargetException that invokeAndWait would wrap it
			// in.
			Throwable[] thrown = new Throwable[1];
			SwingUtilities.invokeAndWait(() ->
			{
				try
				{
					pInvocation.proceed();
				}
				catch(Throwable t)
				{
					thrown[0] = t;
				}
			});
			if(thrown[0] != null)
			{
				// The throwable is rethrown on JUnit's thread so that JUnit reports the failure.
				throw thrown[0];
			}
		}
	};

	@BeforeEach
	void open() throws Exception
	{
		mFile = mDir.resolve("test.skin").toFile();
		Files.writeString(mFile.toPath(), TEXT);
		mApp = new DesktopApplication(mFile);
		// A null text matches the first JTextArea found, depth first.
		mArea = find(mApp.mFrame, JTextArea.class, null);
	}

	/**
	 * Searches depth first and returns the first component of pClass, or null if there is none. A
	 * non-null pText also requires that button text, and casts the component to AbstractButton, so
	 * pass it only for button classes.
	 */
	private static <T> T find(final Container pRoot, final Class<T> pClass, final String pText)
	{
		for(Component component : pRoot.getComponents())
		{
			if(pClass.isInstance(component) && (pText == null || pText.equals(((AbstractButton)component).getText())))
			{
				return pClass.cast(component);
			}
			T found = component instanceof Container ? find((Container)component, pClass, pText) : null;
			if(found != null)
			{
				return found;
			}
		}
		return null;
	}

	private JButton button(final String pText)
	{
		return find(mApp.mFrame, JButton.class, pText);
	}

	private void press(final int pKeyCode, final int pModifiers)
	{
		// Builds the key event by hand so that no real keyboard or focus is needed. The key stroke
		// is then looked up in the area's focused input map, where the save and reload actions
		// bind their accelerators, and the bound action runs.
		KeyEvent event = new KeyEvent(mArea, KeyEvent.KEY_PRESSED, 0, pModifiers, pKeyCode, KeyEvent.CHAR_UNDEFINED);
		KeyStroke key = KeyStroke.getKeyStrokeForEvent(event);
		SwingUtilities.notifyAction(mArea.getActionMap().get(mArea.getInputMap().get(key)), key, event, mArea, pModifiers);
	}

	@Test
	void opensTheFile()
	{
		assertEquals(TEXT, mArea.getText());
		assertFalse(mApp.mHandler.isModified());
		assertFalse(button("Save").isEnabled());
		assertThrows(FileHandlerNotSupportedException.class, () -> new DesktopApplication(mDir.resolve("none").toFile()));
	}

	@Test
	void typingMarksModified()
	{
		mArea.replaceSelection("x");
		// After an edit the reload button's text gains " *", so it is looked up by that text.
		assertTrue(button("Reload *").isEnabled());
		assertTrue(button("Save").isEnabled());
		assertTrue(mApp.mHandler.isModified());
	}

	@Test
	void readOnlyDisablesSave()
	{
		mArea.replaceSelection("x");
		// doClick toggles the box and fires its listener, which sets the handler read-only.
		mApp.mReadOnlyBox.doClick();
		assertFalse(button("Save").isEnabled());
		mApp.mReadOnlyBox.doClick();
		assertTrue(button("Save").isEnabled());
	}

	@Test
	void savesByButtonAndKey() throws Exception
	{
		mArea.replaceSelection("x");
		button("Save").doClick();
		assertEquals("x" + TEXT, Files.readString(mFile.toPath()));
		assertFalse(mApp.mHandler.isModified());
		mArea.replaceSelection("y");
		press(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK);
		assertEquals("xy" + TEXT, Files.readString(mFile.toPath()));
		// After a save the reload button's text drops the " *" again.
		assertEquals("Reload", button("Reload").getText());
	}

	@Test
	void reloadsByButtonAndKey() throws Exception
	{
		// Worked example: the caret is at 5, so inserting "x" moves it to 6. After reload the text
		// is TEXT again and the caret stays at 6.
		mArea.setCaretPosition(5);
		mArea.replaceSelection("x");
		button("Reload *").doClick();
		assertEquals(TEXT, mArea.getText());
		assertEquals(6, mArea.getCaretPosition());
		assertFalse(mApp.mHandler.isModified());
		// TEXT has 30 characters. The file is cut to 9, so after F5 the caret ends at 9, the new
		// end of the text.
		mArea.setCaretPosition(TEXT.length());
		Files.writeString(mFile.toPath(), "a=#000000");
		press(KeyEvent.VK_F5, 0);
		assertEquals("a=#000000", mArea.getText());
		assertEquals(9, mArea.getCaretPosition());
	}

	@Test
	void printsVersion()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		// System.out is swapped to capture the output and is restored before the assertion. \R
		// matches the line break that println writes.
		System.setOut(new PrintStream(outStream));
		VersionInfo.main(new String[0]);
		System.setOut(out);
		assertTrue(outStream.toString().matches("Sample Author.* 0\\.19\\.784 alpha\\R"));
	}

	@Test
	void appliesOnlyAValidSkin()
	{
		// The eight-digit value carries alpha 0x80. The six-digit value is opaque.
		mArea.setText("Panel.background=#102030\nLabel.foreground=#80405060\n");
		button("Apply").doClick();
		assertEquals(new Color(0x102030), UIManager.getColor("Panel.background"));
		assertEquals(new Color(0x80405060, true), UIManager.getColor("Label.foreground"));
		// #12345 has five digits, so Apply rejects the whole text: even the valid
		// Panel.background=#FFFFFF is not applied.
		mArea.setText("Panel.background=#FFFFFF\nLabel.foreground=#12345\n");
		button("Apply").doClick();
		assertEquals(new Color(0x102030), UIManager.getColor("Panel.background"));
	}

	@Test
	void extractsTheDefaults() throws Exception
	{
		button("Extract").doClick();
		Properties properties = new Properties();
		properties.load(new StringReader(mArea.getText()));
		Color color = UIManager.getColor("Panel.background");
		// The mask drops alpha, giving the six-digit form that the extracted text holds for opaque
		// colors.
		assertEquals(String.format("#%06X", color.getRGB() & 0xFFFFFF), properties.getProperty("Panel.background"));
		assertTrue(mApp.mHandler.isModified());
	}

	/**
	 * Opens the Colors dialog; it picks a new color for the first row, selects both rows by their old
	 * cells and closes with pButton.
	 */
	private void answerColors(final String pButton)
	{
		// The dialog is modal, so the Colors click below blocks until the dialog closes. The
		// queued runnable runs inside the modal loop once the dialog shows. getWindows also
		// returns dialogs left over from earlier calls, hence the isShowing check. If no dialog
		// shows, the runnable runs only after the click returns and finds nothing.
		SwingUtilities.invokeLater(() ->
		{
			for(Window window : Window.getWindows())
			{
				if(window instanceof ColorPaletteDialog && window.isShowing())
				{
					mTable = find(window, JTable.class, null);
					mTable.changeSelection(0, 1, false, false);
					find(window, JColorChooser.class, null).setColor(new Color(0x778899));
					mTable.changeSelection(1, 0, false, false);
					mTable.changeSelection(0, 0, false, false);
					find(window, JButton.class, pButton).doClick();
				}
			}
		});
		button("Colors").doClick();
	}

	@Test
	void replacesColors()
	{
		answerColors("Cancel");
		assertEquals(TEXT, mArea.getText());
		assertEquals(2, mTable.getRowCount());
		assertEquals(new Color(0x045566), mTable.getValueAt(1, 0));
		JComponent cell = (JComponent)mTable.prepareRenderer(mTable.getCellRenderer(1, 0), 1, 0);
		// The tooltip gives decimal RGB, then hex: 0x04=4, 0x55=85, 0x66=102.
		assertEquals("4, 85, 102 - #045566", cell.getToolTipText());
		answerColors("OK");
		// endsWith allows for lines placed before the entries.
		assertTrue(mArea.getText().endsWith("a=#778899\nb=#045566\nc=#778899\n"));
		assertTrue(mApp.mHandler.isModified());
		mTable = null;
		mArea.setText("a=#12345\n");
		// The value is invalid, so no dialog opens and the text stays as it was.
		answerColors("OK");
		assertEquals(null, mTable);
		assertEquals("a=#12345\n", mArea.getText());
	}
}
