/*
 * Toolbar action that edits a skin's distinct colors in a palette dialog. It parses the editor
 * text into a skin, shows the dialog with the skin's unique colors, and builds a map from each
 * changed old color to its new color. Only a non-empty map is applied to the skin, which is then
 * written back into the editor.
 */
package net.brirodor.plugins.filehandler.skineditor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.HashMap;

import net.brirodor.gui.DesktopAction;
import net.brirodor.gui.Skin;
import net.brirodor.gui.widget.ModalDialog;

public class ColorsAction extends DesktopAction
{
	private static final long serialVersionUID = -8780773736999131784L;

	private SkinEditor mEditor;

	public ColorsAction(final SkinEditor pEditor)
	{
		super(false);
		mEditor = pEditor;
	}

	@Override
	protected void performAction(final ActionEvent pEvent) throws Exception
	{
		Skin skin = mEditor.getSkin();
		Color[] oldColors = skin.getUniqueColorPalette();
		ColorPaletteDialog dialog = new ColorPaletteDialog(ModalDialog.getParentFrameOf(mEditor), oldColors);
		dialog.setVisible(true);
		Color[] newColors = dialog.getReplacements();
		if(newColors != null)
		{
			// determine which of the unique colors were replaced
			HashMap<Color, Color> map = new HashMap<Color, Color>(); // contains old colors as key; new colors as values
			for(int i = 0; i < oldColors.length; i++)
			{
				Color oldColor = oldColors[i];
				Color newColor = newColors[i];
				// Unchanged entries are left out of the map. If a user picks a color and then
				// picks the original again, that color counts as unchanged.
				if(!oldColor.equals(newColor))
				{
					map.put(oldColor, newColor);
				}
			}

			// store only if something changed
			if(map.size() > 0)
			{
				skin.replaceColors(map);
				mEditor.setSkin(skin);
			}
		}
	}

}
