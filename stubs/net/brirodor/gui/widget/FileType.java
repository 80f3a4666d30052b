// Stand-in for the host framework: the host's type of an opened file.
package net.brirodor.gui.widget;

public class FileType
{
}
