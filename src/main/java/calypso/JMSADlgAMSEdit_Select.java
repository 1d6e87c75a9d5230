package calypso;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * This class implements the AMS selection dialog.  This dialog
 * lists available AMSs, allows filtering of the list with
 * search strings, and, at the end of the day, allows a user
 * to select one of the AMSs in the list.
 */
public class JMSADlgAMSEdit_Select extends JMSADialog
{
  JPanel     panel1 = new JPanel();
  String     m_SelectedAMSID;
  /**
   * Holds the names in the same order as the list rows, so an index returned by the search is also
   * a valid row index.
   */
  Vector     m_ListStrings;
  /**
   * Parallel to m_ListStrings and the list rows: the ID at index i belongs to row i, which
   * Finished relies on.
   */
  Vector     m_AMSIDs;
  JLabel     jlblInstructions = new JLabel();
  JTextField jtxtSearchString = new JTextField();
  JScrollPane jScrollPane1 = new JScrollPane();
  /**
   * The list model is created as a DefaultListModel because initControls casts getModel() back to
   * that type to add entries; any other model would fail that cast.
   */
  JList      jlstAMS = new JList(new DefaultListModel());
  JButton    jbntCancel = new JButton();
  JButton    jbntOK = new JButton();
  JMSADeviceAMS amss;
  BorderLayout borderLayout1 = new BorderLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();

  public JMSADlgAMSEdit_Select(Frame parent, JMSADlgDataSource datasource, boolean modal) throws NoDataException
  {
    super(parent, datasource, new Dimension(313, 302), modal);

    try
    {
      // Create an "adapter" that will return lists
      // of AMSs when requested.
      amss = new JMSADeviceAMS((JMSASerializableDatasource)datasource);

      // Initialize the controls in the dialog.
      jbInit();

      // Retrieve the list of AMSs and populate
      // the list control with their names.
      initControls();

      // Pack the frame.
      pack();

    }
    catch(Exception e)
    {
      // Any failure while building the dialog, including an unexpected runtime error, is reported
      // to the caller as a NoDataException carrying only the message.
      throw new NoDataException(e.getMessage());
    }
  }

  /**
   * This method initializes the controls in the dialog.  It creates
   * the required listeners as well.
   */
  void jbInit() throws Exception
  {
    // Make the dialog resizable.
    setResizable(true);

    // The panel fills the centre of a BorderLayout, so resizing the dialog resizes the panel and
    // its grid.
    getContentPane().setLayout(borderLayout1);

    // Set the title for the dialog.
    setTitle(JMSAStringTable.getString(212));

    // Set the text for the instructions label.
    jlblInstructions.setText(JMSAStringTable.getString(211));

    // Create a listener for when the user enters
    // keys into the search string edit control.
    jtxtSearchString.addKeyListener(new KeyAdapter()
      {
        // Searching on key release rather than key press means the text field already holds the
        // typed character when the search runs.
        public void keyReleased(KeyEvent e)
        {
          // Search through the list using the text
          // in the search text box.
          SelectUserInList();
        }
        // Enter only commits when a row is selected; with no match the dialog stays open.
        public void keyPressed(KeyEvent e)
        {
          // If the user pressed enter in the search
          // text box, we consider this to be the same
          // as clicking the OK button.
          if (e.getKeyCode() == KeyEvent.VK_ENTER)
            Finished();
        }
      });

    // Create a listener for when the user interacts
    // with the list of AMSs.
    jlstAMS.addMouseListener(new MouseAdapter()
      {
        // Check to see if the user double clicked
        // on an AMS.
        public void mouseClicked(MouseEvent e)
        {
          // If the user double clicked on an AMS, we consider
          // that the same as clicking the OK button.
          if (e.getClickCount() == 2)
            Finished();
        }
      });

    // Pressing Enter in the list commits the highlighted row, same as double clicking it.
    jlstAMS.addKeyListener(new KeyAdapter()
      {
        // Check to see if the user pressed the enter key.
        public void keyPressed(KeyEvent e)
        {
          // If the user pressed enter on an AMS, we consider
          // that the same as clicking the OK button.
          if (e.getKeyCode() == KeyEvent.VK_ENTER)
            Finished();
        }
      });

    // Set the Cancel button text.
    jbntCancel.setText(JMSAStringTable.getString(41));

    // Create a listener for when the user clicks
    // the Cancel button.
    jbntCancel.addActionListener(new ActionListener()
      {
        // Cancel leaves an empty ID so callers can tell no AMS was chosen.
        public void actionPerformed(ActionEvent e)
        {
          // Set the selected AMS to be empty.
          m_SelectedAMSID = "";

          // Close the dialog.
          setVisible(false);
        }
      });

    // Set the OK button text.
    jbntOK.setText(JMSAStringTable.getString(40));

    // Create a listener for when the user clicks
    // the OK button.
    jbntOK.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // Call the finished method.
          Finished();
        }
      });

    // Set size information for the panel.
    panel1.setLayout(gridBagLayout1);
    // Fixed maximum, minimum and preferred sizes match the size passed to the superclass
    // constructor.
    panel1.setMaximumSize(new Dimension(313, 302));
    panel1.setMinimumSize(new Dimension(313, 302));
    panel1.setPreferredSize(new Dimension(313, 302));

    // Add the panel to the frame.
    getContentPane().add(panel1,BorderLayout.CENTER);

    // Add the controls to the panel.
    panel1.add(jlblInstructions,new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 10, 0, 22), 52, 3));
    panel1.add(jtxtSearchString,new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 12), 285, 0));
    panel1.add(jScrollPane1,  new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 12), 29, 84));
    panel1.add(jbntCancel,   new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 139, 7, 6), 32, 0));
    panel1.add(jbntOK,   new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 10, 7, 0), 28, 0));
    // The list goes into the viewport so long lists scroll instead of growing the panel.
    jScrollPane1.getViewport().add(jlstAMS, null);

    // Clear the selected AMS.
    m_SelectedAMSID = "";
  }

  /**
   * This method initializes the controls, retrieving the list
   * of AMSs and populating the list control.
   */
  private void initControls() throws NoDataException
  {
    Vector    CurrentElements;

    // Only NoDataException is caught here; any other exception passes up to the constructor, which
    // wraps it the same way.
    try
    {
      // Create an empty vector for the list
      // of AMSs.
      CurrentElements = new Vector(0);

      // Create a list of strings to match what
      // is put in the list control (used later when
      // matching user input in the search text box.
      m_ListStrings = new Vector(0);

      // Create a list of the IDs for the
      // AMSs in the list.
      m_AMSIDs = new Vector(0);

      // Retrieve a pointer to the list model for
      // the list control.
      DefaultListModel listModel = (DefaultListModel)jlstAMS.getModel();

      // Retrieve the list of AMSs.
      Vector amsList = amss.proxyList();

      // Load up the name and ID vectors and the list
      // control with information about the AMSs.
      for (int lInt = 0; lInt < amsList.size(); lInt++)
      {
        // Get a pointer to the current entry
        // (name at index 0, ID at index 1).
        Vector lVec = (Vector)amsList.get(lInt);

        // Add the name to the string vector.
        m_ListStrings.add((String)lVec.get(0));

        // Add the ID to the ID vector.
        m_AMSIDs.add((String)lVec.get(1));

        // Add the current element to the list control.
        listModel.addElement(lVec.get(0));
      }
    }
    catch(NoDataException e)
    {
      // Rethrowing keeps only the message of the original exception.
      throw new NoDataException(e.getMessage());
    }
  }

  /**
   * This method returns the selected AMS.  It should 
   * be called after showing the dialog.
   */
  public String getAMSID()
  {
    // Empty after Cancel, or if the dialog closed without a committed selection.
    return m_SelectedAMSID;
  }

  /**
   * This method searches through the list of AMSs
   * for a string that is similar to the one currently
   * in the search text box, and, if found, selects that
   * AMS in the list.
   */
  final void SelectUserInList()
  {
    // Perform the search and retrieve the selected index.
    int lSelInt = JMSAStringCompare.
      JMSAStringCompare(jtxtSearchString.getText().trim(), m_ListStrings);

    // Check to see if an index was found.
    if (lSelInt != -1)
    {
      // A match has been found, set the selected index.
      jlstAMS.setSelectedIndex(lSelInt);

      // Make sure the item is visible in the list.
      jlstAMS.ensureIndexIsVisible(lSelInt);
    }
    else
    {
      // The current search does not match any of the items
      // in the list control.  Clear the selected indexes.
      jlstAMS.clearSelection();
    }
  }

  /**
   * This method is called when the user decides to commit
   * to the current selected AMS.
   */
  final void Finished()
  {
    // Check to see if there is a selected AMS.
    if (jlstAMS.getSelectedIndex() >= 0)
    {
      // Set the selected AMS ID.
      m_SelectedAMSID = (String)m_AMSIDs.get(jlstAMS.getSelectedIndex());

      // Hide the dialog.
      setVisible(false);
    }
  }
}
