// Stand-in for the host framework: a skin maps look-and-feel default keys to colors. Its text is
// java.util.Properties text with values #RRGGBB, or #AARRGGBB when not opaque.
package net.brirodor.gui;

import java.awt.Color;
import java.awt.Window;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

public class Skin
{
	private final TreeMap<String, Color> mColors = new TreeMap<>();

	public Skin()
	{
	}

	/**
	 * With pFromDefaults, holds every color of the look-and-feel defaults under its key.
	 */
	public Skin(final boolean pFromDefaults)
	{
		if(pFromDefaults)
		{
			UIDefaults defaults = UIManager.getLookAndFeelDefaults();
			for(Object key : defaults.keySet().toArray())
			{
				// get resolves lazy values
				Object value = defaults.get(key);
				if(key instanceof String && value instanceof Color)
				{
					mColors.put((String)key, new Color(((Color)value).getRGB(), true));
				}
			}
		}
	}

	/**
	 * Reads skin text; on a value that is no color it throws and keeps nothing of the text.
	 */
	public void load(final InputStream pStream) throws IOException
	{
		Properties properties = new Properties();
		properties.load(pStream);
		TreeMap<String, Color> colors = new TreeMap<>();
		for(String sKey : properties.stringPropertyNames())
		{
			String sValue = properties.getProperty(sKey).trim();
			if(!sValue.matches("#[0-9A-Fa-f]{6}([0-9A-Fa-f]{2})?"))
			{
				throw new IOException("no color: " + sKey + "=" + sValue);
			}
			colors.put(sKey, new Color(Integer.parseUnsignedInt(sValue.substring(1), 16), sValue.length() == 9));
		}
		mColors.putAll(colors);
	}

	public void save(final OutputStream pStream, final String pName) throws IOException
	{
		Writer writer = new OutputStreamWriter(pStream, StandardCharsets.ISO_8859_1);
		writer.write("# " + pName + "\n");
		for(Map.Entry<String, Color> entry : mColors.entrySet())
		{
			int nRgb = entry.getValue().getRGB();
			String sValue = nRgb >>> 24 == 0xFF ? String.format("#%06X", nRgb & 0xFFFFFF) : String.format("#%08X", nRgb);
			writer.write(entry.getKey() + "=" + sValue + "\n");
		}
		writer.flush();
	}

	/**
	 * Puts every entry into the look-and-feel defaults and updates the open windows.
	 */
	public void setLookAndFeelDefaults()
	{
		UIDefaults defaults = UIManager.getLookAndFeelDefaults();
		for(Map.Entry<String, Color> entry : mColors.entrySet())
		{
			defaults.put(entry.getKey(), new ColorUIResource(entry.getValue()));
		}
		for(Window window : Window.getWindows())
		{
			SwingUtilities.updateComponentTreeUI(window);
		}
	}

	/**
	 * Returns each distinct color once, in key order.
	 */
	public Color[] getUniqueColorPalette()
	{
		return new LinkedHashSet<>(mColors.values()).toArray(new Color[0]);
	}

	/**
	 * Replaces every entry whose color is a key of pReplacements by its value.
	 */
	public void replaceColors(final Map<Color, Color> pReplacements)
	{
		mColors.replaceAll((sKey, color) -> pReplacements.getOrDefault(color, color));
	}
}
