// Stand-in for the host framework: a text from a class's resource bundle.
package net.brirodor.util.lang;

import java.util.ResourceBundle;

public class Message
{
	private final Class<?> mClass;

	private final String mKey;

	public Message(final Class<?> pClass, final String pKey)
	{
		mClass = pClass;
		mKey = pKey;
	}

	public String format()
	{
		return ResourceBundle.getBundle(mClass.getName()).getString(mKey);
	}
}
