/*
 * Base Swing table for the event log views: the constructor first has the subclass install its
 * model through initialiseTableModel, then sets single-row selection with no grid lines and shares
 * the preferred width equally among the columns. It then wires listeners. A single click on the
 * header sorts the model by the clicked column. A mouse press selects the row under the pointer,
 * and a popup gesture is passed to the handlePopupTrigger hook with the selected row.
 * getSelectedRecord and setSelectedRecord translate between the selection and model records, and
 * together with the listeners they cast the model to JMSAAbstractTableModel, so any subclass must
 * install a model of that type.
 */
package calypso;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Class used for displaying JTables for the system event logs.
 */

public abstract class JMSAEventLogTable extends JTable {

   //--------------------------------------------------------------
   //------------Constructors--------------------------------------
   //--------------------------------------------------------------

   public JMSAEventLogTable(JMSATableDataSource data, int Type) {

      super();
      // The subclass's model setup runs inside this constructor, after JTable's constructor but
      // before the subclass's own field initialisers, so it must not rely on subclass fields.
      initialiseTableModel(data, Type);
      setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      setShowHorizontalLines(false);
      setShowVerticalLines(false);
      setAutoResizeMode(AUTO_RESIZE_OFF);
      // Must come after the model is installed so the column model already holds the columns being
      // sized; 0 asks resizeColumns to use the table's preferred width.
      resizeColumns(0);
      this.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
         public void valueChanged(ListSelectionEvent e) {
            if (e.getValueIsAdjusting()) return;

            ListSelectionModel lsm = (ListSelectionModel) e.getSource();
            if (!lsm.isSelectionEmpty()) {
               JMSAAbstractTableModel jmsamodel = (JMSAAbstractTableModel) JMSAEventLogTable.this.getModel();
               Object temp = jmsamodel.getRecordAt(lsm.getMinSelectionIndex());
            }
         }
      });

      this.getTableHeader().addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent e) {
            // getColumnIndexAtX gives -1 for a click past the last column, and conversion keeps
            // negative values, so the -1 test skips such clicks; converting to the model index
            // makes sorting hit the right data even after columns are dragged into a new order.
            int iCol = JMSAEventLogTable.this.convertColumnIndexToModel(JMSAEventLogTable.this.getColumnModel().getColumnIndexAtX(e.getX()));
            if (iCol != -1) {
               if (e.getClickCount() == 1) {
                  JMSAAbstractTableModel amd = (JMSAAbstractTableModel) JMSAEventLogTable.this.getModel();
                  amd.sortByColumn(iCol);
               }
            }
         }
      });
      // Mouse listener for row selection and popup menus
      this.addMouseListener(new MouseAdapter() {

         public void mouseClicked(MouseEvent e) {

            // The popup trigger is checked on click, press and release because Swing platforms
            // differ in which mouse event reports isPopupTrigger.
            checkForPopupTrigger(e);

            if (getSelectedRow() != -1) {

               if (e.getClickCount() == 2 &&
               (e.getModifiers() & MouseEvent.BUTTON1_MASK) == MouseEvent.BUTTON1_MASK) {
                  ListSelectionModel lsm = getSelectionModel();
                  if (!lsm.isSelectionEmpty()) {
                     JMSAAbstractTableModel jmsamodel = (JMSAAbstractTableModel) getModel();
                     Object temp = jmsamodel.getRecordAt(lsm.getMinSelectionIndex());
                  }
               }
            }

         }

         public void mousePressed(MouseEvent e) {

            Point pt = new Point(e.getX(), e.getY());

            int nRow = rowAtPoint(pt);
            int nCol = columnAtPoint(pt);
            // Moving the selection to the row under the pointer before the popup check makes a
            // right-click act on the row that was clicked rather than the previous selection.
            changeSelection(nRow, nCol, false, false);

            checkForPopupTrigger(e);
         }

         public void mouseReleased(MouseEvent e) {
            checkForPopupTrigger(e);
         }

         void checkForPopupTrigger(MouseEvent e) {

            if (e.isPopupTrigger()) {

               // Popups are only offered when some row is selected, so handlePopupTrigger always
               // receives a row index of 0 or more.
               if (getSelectedRow() != -1) { // Ensure there's a currently selected row
                  handlePopupTrigger(e, getSelectedRow());
               }
            }
         }
      }
      );

      final TableModel model = this.getModel();

      model.addTableModelListener(new TableModelListener() {
         public void tableChanged(TableModelEvent e) {

         }

      }
      );


   }


   /**
    * Uses the lowest selected index, which under single selection is the only one, and returns
    * null when nothing is selected.
    */
   public Object getSelectedRecord() {

      Object temp = null;

      ListSelectionModel lsm = this.getSelectionModel();

      if (!lsm.isSelectionEmpty()) {
         JMSAAbstractTableModel jmsamodel = (JMSAAbstractTableModel) this.getModel();
         temp = jmsamodel.getRecordAt(lsm.getMinSelectionIndex());
      }

      return temp;

   }

   /**
    * The model maps the record to a row; a negative index means it was not found and the current
    * selection is left as it is, otherwise the row is selected at column 0.
    */
   public void setSelectedRecord(Object record) {

      JMSAAbstractTableModel jmsamodel = (JMSAAbstractTableModel) getModel();
      int ind = jmsamodel.getRecordRowIndex(record);

      if (ind >= 0) {
         changeSelection(ind, 0, false, false);
      }

   }

   /**
    * Hook for subclasses to show a context menu for row nRow; the default does nothing.
    */
   protected void handlePopupTrigger(MouseEvent e, int nRow) {
   }


   public abstract void initialiseTableModel(JMSATableDataSource data, int Type);

   /**
    * Each column gets width divided by the column count, with the remainder dropped: 602 pixels
    * over 4 columns gives 150 each. With no columns the loop does not run, so there is no division
    * by zero, and any exception while sizing is ignored.
    */
   protected void resizeColumns(int width) {
      if (width == 0) {
         width = (int) this.getPreferredSize().getWidth();
      }
      try {
         for (int i = 0; i < this.getColumnModel().getColumnCount(); i++) {
            this.getColumnModel().getColumn(i).setPreferredWidth(width / this.getColumnModel().getColumnCount());
         }
      }
      catch (Exception e) {}

   }

}
