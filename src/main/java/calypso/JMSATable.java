/*
 * Base JTable for the application's lists. It keeps a single-row selection, sorts by a column when
 * its header is clicked once, and selects the row under the mouse on press. It also reports left
 * double-clicks with the selected record and shows the popup menu chosen by m_PopupMenuID. The
 * subclass installs the model through initialiseTableModel during construction, and the other
 * methods cast getModel() to JMSAAbstractTableModel, so the model must be of that type.
 */
package calypso;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public abstract class JMSATable extends JTable {

	JMSAPopupMenuManager m_PopupMenuManager;

	int m_PopupMenuID;

	/**
	 * Set true at the end of each mouse press and cleared by the next completed selection change.
	 */
	boolean m_manualSelection = false;

	JMSATableSelectionListener m_SelectionListener;

	JMSATableMouseDoubleClickEventListener m_MouseDoubleClickListener;

	/**
	 * initialiseTableModel runs before any listener is attached, so the table model listener below
	 * is added to the model the subclass installed.
	 */
	public JMSATable(
		JMSATableSelectionListener selectionListener,
		JMSATableMouseDoubleClickEventListener mouseDoubleClickListener,
		JMSATableDataSource dataSource,
		JMSAPopupMenuManager popupMenuManager) {

		this.m_SelectionListener = selectionListener;

		this.m_MouseDoubleClickListener = mouseDoubleClickListener;

		this.m_PopupMenuManager = popupMenuManager;

		// create the table model
		initialiseTableModel(dataSource);

		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		setShowHorizontalLines(false);

		setShowVerticalLines(false);

		getSelectionModel().addListSelectionListener(new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent e) {

				// Skips intermediate events while the selection is still adjusting, for example
				// during a drag.
				if (e.getValueIsAdjusting()) {

					return;

				}

				if (m_manualSelection) {

					m_manualSelection = false;

					ListSelectionModel lsm = (ListSelectionModel) e.getSource();

					if (!lsm.isSelectionEmpty()) {

						int minIndex = lsm.getMinSelectionIndex();

						Object ob =
							((JMSAAbstractTableModel) getModel()).getRecordAt(
								minIndex);

					}

				}

			}

		});

		// add the header mouse listener
		getTableHeader().addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent e) {

				int colModelIndex =
					convertColumnIndexToModel(getColumnModel().getColumnIndexAtX(e.getX()));

				// A value of -1 means the click missed every column. Because the count must be 1,
				// a double-click sorts only once, on its first click.
				if ((colModelIndex != -1) && (e.getClickCount() == 1)) {

					// sort the table data
					((JMSAAbstractTableModel) getModel()).sortByColumn(
						colModelIndex);

				}

			}

		});

		addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent e) {

				// The popup trigger is checked on click, press and release because platforms
				// differ on which of these events reports it.
				checkForPopupTrigger(e);

				// Only a left-button double-click with a row selected is reported. The record
				// comes from the lowest selected index, which is the only one in single-selection
				// mode.
				if ((getSelectedRow() != -1) && (e.getClickCount() == 2)
					&& ((e.getModifiers() & InputEvent.BUTTON1_MASK)
					== InputEvent.BUTTON1_MASK)) {

					ListSelectionModel sm = getSelectionModel();

					if (!sm.isSelectionEmpty()) {

						int selected = sm.getMinSelectionIndex();

						Object record =
							((JMSAAbstractTableModel) getModel()).getRecordAt(
								selected);

						m_MouseDoubleClickListener.MSATableMouseDoubleClickPerformed(
							record,
							e);

					}

				}

			}

			// Selecting before checking for the popup makes a right-click act on the row under the
			// mouse, not on the earlier selection.
			public void mousePressed(MouseEvent e) {

				// select the item under the cursor.

				Point p = new Point(e.getX(), e.getY());

				int rowAt = rowAtPoint(p);
				int colAt = columnAtPoint(p);

				changeSelection(rowAt, colAt, false, false);

				checkForPopupTrigger(e);

				// This is set after changeSelection, so the selection event fired by that call
				// still sees the earlier value of the flag.
				m_manualSelection = true;

			}

			public void mouseReleased(MouseEvent e) {

				checkForPopupTrigger(e);

			}

			public void checkForPopupTrigger(MouseEvent e) {

				if (e.isPopupTrigger()) {

					// The popup menu appears only while a row is selected.
					if (getSelectedRow() != -1) {

						// handle the popup menu
						handlePopupTrigger(e, getSelectedRow());

					}

				}

			}

		});

		// add the table model listener
		getModel().addTableModelListener(new TableModelListener() {

			public void tableChanged(TableModelEvent e) {

				// the table changed, so we could change the headers to indicate the sort desc/asc

			}

		});

	}

	/**
	 * Returns null when nothing is selected.
	 */
	public Object getSelectedRecord() {

		Object record = null;

		// get the currently selected record
		ListSelectionModel sm = getSelectionModel();

		if (!sm.isSelectionEmpty()) {

			int selected = sm.getMinSelectionIndex();

			record =
				((JMSAAbstractTableModel) getModel()).getRecordAt(
					selected);

		}

		return record;

	}

	/**
	 * A negative index from the model means the record is absent, and the selection is left
	 * unchanged. Otherwise the row is selected at column 0.
	 */
	public void setSelectedRecord(Object record) {

		int row =
			((JMSAAbstractTableModel) getModel()).getRecordRowIndex(record);

		if (row >= 0) {

			changeSelection(row, 0, false, false);

		}

	}

	protected void handlePopupTrigger(MouseEvent e, int row) {

		JPopupMenu menu = m_PopupMenuManager.getPopupMenu(m_PopupMenuID);

		// No menu is shown when the manager has none for this ID.
		if (menu != null) {

			// show the menu
			menu.show(this, e.getX(), e.getY());

		}

	}

	/**
	 * Implementations must call setModel with a JMSAAbstractTableModel built from the given
	 * source.
	 */
	abstract public void initialiseTableModel(JMSATableDataSource dataSource);

}
