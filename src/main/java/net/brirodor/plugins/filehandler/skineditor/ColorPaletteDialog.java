/*
 * Modal dialog that lets the user pick a replacement for each color in a given list and hands the
 * choices back after OK. The table and the color chooser drive each other through two listeners.
 * Picking a table cell loads that color into the chooser. Changing the chooser writes the color
 * into the "new" column of the selected row. The mbShowingCell flag keeps the first path from
 * setting off the second.
 */
package net.brirodor.plugins.filehandler.skineditor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import net.brirodor.gui.widget.ModalDialog;
import net.brirodor.util.lang.Message;

/**
 * Construction builds the whole dialog, including its layout and size. Show it with
 * setVisible(true), then read getReplacements once it closes.
 */
public class ColorPaletteDialog extends ModalDialog
{
	private static final long serialVersionUID = 2697551041994180153L;

	private final JButton mOKButton;

	private final JColorChooser mColorEdit;

	private final JTable mTable;

	/**
	 * Holds one row per input color. Column 0 keeps the original and column 1 the current choice,
	 * and both start equal. The JTable is built straight on this array, so its model's setValueAt
	 * writes into these cells, and getReplacements reads them.
	 */
	private final Color[][] mModel;

	/**
	 * Set only when the OK button fires the action. It decides whether getReplacements returns
	 * colors or null.
	 */
	private boolean mbOk;

	/**
	 * True only while the selection listener pushes a cell's color into the chooser. It stays true
	 * just across that one setColor call.
	 */
	private boolean mbShowingCell;

	public ColorPaletteDialog(final Frame pParent, final Color[] pOldColors)
	{
		super(pParent);
		setTitle(new Message(ColorPaletteDialog.class, "title").format());

		String[] sColumnNames = new String[] { new Message(ColorPaletteDialog.class, "col_old").format(),
				new Message(ColorPaletteDialog.class, "col_new").format() };

		final int nColorCount = pOldColors.length;
		mModel = new Color[nColorCount][2];
		for(int i = 0; i < nColorCount; i++)
		{
			mModel[i][0] = pOldColors[i];
			mModel[i][1] = pOldColors[i];
		}

		mColorEdit = new JColorChooser();
		registerComponent(mColorEdit);

		mTable = new JTable(mModel, sColumnNames);
		mTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		mTable.setColumnSelectionAllowed(true);
		mTable.setRowSelectionAllowed(true);
		mTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		mTable.setShowGrid(false);
		// A null default editor means double-clicking a cell opens no text editor. Cells change
		// only through the color chooser.
		mTable.setDefaultEditor(Object.class, null);
		registerComponent(mTable);

		ColorCellRenderer cellRenderer = new ColorCellRenderer();
		for(int i = 0; i < 2; i++)
		{
			TableColumn column = mTable.getColumn(sColumnNames[i]);
			column.setPreferredWidth(80);
			column.setCellRenderer(cellRenderer);
		}

		mTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(final ListSelectionEvent pEvent)
			{
				if(!pEvent.getValueIsAdjusting())
				{
					ListSelectionModel selectionModel = (ListSelectionModel)pEvent.getSource();
					if(!selectionModel.isSelectionEmpty())
					{
						int nSelectedRow = selectionModel.getMinSelectionIndex();
						// Guards against a stale selection index outside the palette. An empty
						// palette of zero rows never passes this check.
						if(nSelectedRow >= 0 && nSelectedRow < mModel.length)
						{
							// Column 0 is used only if that exact cell is selected. Any other
							// selection shows the "new" color from column 1.
							int nSelectedColumn = mTable.isCellSelected(nSelectedRow, 0) ? 0 : 1;
							Color selectedColor = (Color)mTable.getValueAt(nSelectedRow, nSelectedColumn);
							// Showing a cell is no pick, so the chooser's listener must not write it.
							mbShowingCell = true;
							mColorEdit.setColor(selectedColor);
							mbShowingCell = false;
						}
					}
				}
			}
		});

		mColorEdit.getSelectionModel().addChangeListener(new ChangeListener()
		{
			public void stateChanged(final ChangeEvent e)
			{
				Color selectedColor = mColorEdit.getColor();
				// Skips null colors and changes caused by showing a cell. Without this check,
				// clicking the "old" cell of a changed row would copy the old color back over the
				// new one.
				if(selectedColor != null && !mbShowingCell)
				{
					ListSelectionModel selectionModel = mTable.getSelectionModel();
					if(!selectionModel.isSelectionEmpty())
					{
						int nSelectedRow = selectionModel.getMinSelectionIndex();
						if(nSelectedRow >= 0 && nSelectedRow < mModel.length)
						{
							// Always writes column 1, whichever column is selected. The original
							// color in column 0 is never overwritten.
							mTable.getModel().setValueAt(selectedColor, nSelectedRow, 1);
						}
					}
				}
			}
		});

		JScrollPane tableScroller = new JScrollPane(mTable);
		tableScroller.getViewport().setBackground(mTable.getBackground());
		// Sizes the viewport to the full table, so with the table's autoresize off the scroller
		// tries to show every row and both 80-pixel columns.
		tableScroller.getViewport().setPreferredSize(mTable.getPreferredSize());

		mOKButton = createButton("button.ok", ModalDialog.class);
		final JButton cancelButton = createButton("button.cancel", ModalDialog.class);

		Box boxHLayer = Box.createHorizontalBox();
		boxHLayer.add(Box.createHorizontalStrut(10));
		boxHLayer.add(tableScroller);
		boxHLayer.add(Box.createHorizontalStrut(10));
		boxHLayer.add(mColorEdit);
		boxHLayer.add(Box.createHorizontalStrut(10));

		Box boxHButtons = Box.createHorizontalBox();
		boxHButtons.add(Box.createHorizontalGlue());
		boxHButtons.add(mOKButton);
		boxHButtons.add(cancelButton);
		boxHButtons.add(Box.createHorizontalGlue());

		// Gesamtlayout vertikal
		Box boxVLayer = Box.createVerticalBox();
		boxVLayer.add(Box.createVerticalStrut(10));
		boxVLayer.add(boxHLayer);
		boxVLayer.add(Box.createVerticalStrut(10));
		boxVLayer.add(boxHButtons);
		boxVLayer.add(Box.createVerticalStrut(10));

		getContentPane().add(boxVLayer);

		removeMouseListener(this);
		setDisposeOnAction(true);
		getRootPane().setDefaultButton(mOKButton);

		pack();
		setupSizeAndPosition(pParent);
	}

	/**
	 * Returns null when the dialog closed any way other than OK. Otherwise it returns the column-1
	 * colors in the same order and length as the array passed to the constructor, so index i
	 * replaces input color i.
	 */
	public final Color[] getReplacements()
	{
		Color[] colors = null;
		if(mbOk)
		{
			final int length = mModel.length;
			colors = new Color[length];
			for(int i = 0; i < length; i++)
			{
				colors[i] = mModel[i][1];
			}
		}
		return colors;
	}

	public void actionPerformed(final ActionEvent pEvent)
	{
		if(pEvent.getSource() == mOKButton)
		{
			mbOk = true;
		}

		super.actionPerformed(pEvent);
	}

	/**
	 * Shows each cell as a solid block of its color, with the RGB values in a tooltip.
	 */
	private final static class ColorCellRenderer extends DefaultTableCellRenderer
	{
		private static final long serialVersionUID = 3592682291984427508L;

		public ColorCellRenderer()
		{
		}

		/**
		 * Left empty so the renderer never shows the Color's toString text in the cell.
		 */
		@Override
		public void setValue(final Object value)
		{
			// none - we don't want text!
		}

		@Override
		public Component getTableCellRendererComponent(final JTable table, final Object value,
				final boolean isSelected, final boolean hasFocus, final int row, final int column)
		{
			// Called first so selection and focus styling is applied, then the background is
			// overwritten with the cell's own color. Because of this, selected cells do not show
			// the selection highlight color.
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			if(value instanceof Color)
			{
				Color cell = (Color)value;

				setBackground(cell);

				StringBuffer str = new StringBuffer();
				str.append(cell.getRed());
				str.append(", ");
				str.append(cell.getGreen());
				str.append(", ");
				str.append(cell.getBlue());
				str.append(" - #");
				// Masking drops the alpha byte: opaque red 0xFFFF0000 shows "FF0000". Six digits,
				// so pure blue shows "0000FF".
				str.append(String.format("%06X", cell.getRGB() & 0x00FFFFFF));
				setToolTipText(str.toString());
			}

			return this;
		}
	}

}
