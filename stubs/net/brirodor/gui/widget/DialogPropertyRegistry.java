// Stand-in for the host framework: the host's store of dialog settings.
package net.brirodor.gui.widget;

public class DialogPropertyRegistry
{
}
