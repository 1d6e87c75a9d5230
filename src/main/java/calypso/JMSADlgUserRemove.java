/*
 * Shows a dialog listing users and deletes the selected ones. The constructor builds a JMSAUser
 * over the dialog's datasource, lays out the controls and fills the list from that user's
 * UsersList. Each user's ID goes into m_Users at the same position as the name shown in the list.
 * Pressing delete with a selection asks for confirmation; DeleteUsers then removes each selected
 * user through its own JMSAUser, taking the list entry and its ID out together so the two stay
 * aligned. After every ten users built for deletion it waits about nine seconds on a Timer before
 * going on, and it sets m_Change once any removal succeeds.
 */
package calypso;

import calypso.Network.NTC;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
* This class is remove User Dialog
*/
public class JMSADlgUserRemove extends JMSADialog
{
    // User and corresponding DataSource
    JMSAUser  user;

    // Vector of User IDs
    Vector m_Users = new Vector(0);

    /**
     * Handed to every JMSAUser built in DeleteUsers for a removal.
     */
    NTC ntc;

    // Timer used to pause between batches of deletions
    Timer timer = null;

    // Set while waiting for the timer; cleared by RemindTask
    volatile boolean loop;

    // Set when at least one user has been removed
    public boolean m_Change = false;


    // gui component
    JPanel panel1 = new JPanel();
    JLabel jlblUsers = new JLabel();
    /**
     * Built with a DefaultListModel because initControls and DeleteUsers cast getModel() to that
     * class to add and remove entries.
     */
    JList jlstUsers = new JList(new DefaultListModel());
    JButton jbntExit = new JButton();
    JButton jbntDelete = new JButton();
    JScrollPane jspUsers = new JScrollPane();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    BorderLayout borderLayout1 = new BorderLayout();


    // Constructor
    public JMSADlgUserRemove(Frame frame, JMSADlgDataSource datasource, boolean modal, NTC ntc) throws NoDataException
    {
        super(frame, datasource, new Dimension(220, 300), modal);

        try
        {
            // Instantiate User from DataSource
            this.ntc = ntc;
            // The cast throws ClassCastException if the datasource is not a
            // JMSASerializableDatasource; like any exception in this block it is rethrown as a
            // NoDataException carrying only its message.
            user = new JMSAUser( (JMSASerializableDatasource) m_DataSource);

            // Initialise Dialog and Controls
            jbInit();
            initControls();
            pack();
        }
        catch(Exception ex)
        {
            throw new NoDataException(ex.getMessage());
        }
    }




    // Initialise Components
    void jbInit() throws Exception
    {
        this.setResizable(true);
        this.setTitle(JMSAStringTable.getString(80));
        this.getContentPane().setLayout(borderLayout1);
        this.getContentPane().add(panel1, BorderLayout.CENTER);
        jlblUsers.setText(JMSAStringTable.getString(81));
        jspUsers.setBorder(BorderFactory.createLoweredBevelBorder());
        jbntDelete.setMargin(new Insets(2, 2, 2, 2));
        jbntDelete.setText(JMSAStringTable.getString(82));
        jbntDelete.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Nothing happens without a selection, and deletion needs a YES on the
                    // confirmation box.
                    if (jlstUsers.getSelectedIndex() >= 0)
                    {
                        int n = JOptionPane.showConfirmDialog(panel1, JMSAStringTable.getString(84), JMSAStringTable.getString(83),
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                        if (n == JOptionPane.YES_OPTION)
                        {
                            DeleteUsers();
                        }
                    }
                }
            });

        jbntExit.setMargin(new Insets(2, 2, 2, 2));
        jbntExit.setText(JMSAStringTable.getString(42));
        jbntExit.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Hides rather than disposes the dialog, so its fields, m_Change among them,
                    // can still be read on the object afterwards.
                    setVisible(false);
                }
            });
        panel1.setLayout(gridBagLayout1);
        panel1.setMaximumSize(new Dimension(220, 300));
        panel1.setMinimumSize(new Dimension(220, 300));
        panel1.setPreferredSize(new Dimension(220, 300));
        // The scroll pane holding the list spans both columns of row 2 and takes all spare width
        // and height, through weights of 1.0 and BOTH fill.
        panel1.add(jspUsers, new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 16, 0, 12), -72, 99));
        jspUsers.getViewport().add(jlstUsers, null);
        panel1.add(jbntDelete, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(17, 5, 6, 25), 2, 0));
        panel1.add(jlblUsers, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 15, 0, 0), 74, 0));
        panel1.add(jbntExit, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(18, 16, 6, 12), 40, 0));
    }



    // Load Data into Controls
    private void initControls() throws NoDataException
    {
        try
        {
            // UserList
            Vector vTemp = new Vector(0);
            Vector vUsers = user.UsersList();

            // Load Users
            DefaultListModel model = (DefaultListModel) jlstUsers.getModel();

            for (int i = 0; i < vUsers.size(); i++)
            {
                // Each entry of UsersList is itself a Vector: element 0 is the text shown, element
                // 1 the ID.
                Vector vValues = (Vector) vUsers.get(i);

                // Add name to the list and ID to the Vector
                model.addElement(vValues.get(0));
                // Added in step with the model, so list index i and m_Users index i name the same
                // user.
                m_Users.addElement(vValues.get(1));

            }

        }
        catch(NoDataException ex)
        {
            throw new NoDataException(ex.getMessage());
        }

    }


    /*****************************************************/
    // Event Handlers


    /**
    * Delete highlighted Users
    */
    private void DeleteUsers()
    {   //get current selection
        int indices[] = jlstUsers.getSelectedIndices();
        int i;
        int usercounter = 0;


        // Walks the selection from the highest index down, so removing an entry never shifts the
        // positions of selected entries still to be processed.
        for (i = indices.length - 1; i >= 0; i--)
        {

            // Selected Index

            int index = indices[i];

            // Get UserID from Vector of Users
            int userID = Integer.parseInt(m_Users.get(index).toString());


            try
            {
                // Instantiate User
                JMSAUser userToDelete = new JMSAUser( (JMSASerializableDatasource) m_DataSource, userID, ntc);


                ///Implement the Sync timer
                usercounter++;

                if (JMSAConstants.getDebugOn())
                {
                    System.out.println("Counter =" + usercounter);
                    System.out.println("MAX USERS =10");
                }


                // The counter rises once per user built, whether or not its removal then succeeds,
                // and is reset to 1 after each pause. Deleting 25 users therefore pauses before
                // the 10th and the 19th removal, and not again for the last six.
                if (usercounter == 10)
                {
                    // start timer
                    try
                    {
                        //set loop flag
                        loop = true;
                        // A new Timer is made for each pause; RemindTask fires once after 9000 ms,
                        // cancels that Timer and clears loop.
                        RemindTask task = new RemindTask();

                        timer = new Timer();

                        timer.schedule(task, 9000L);
                        //wait
                        usercounter = 1;


                        // Spins on this thread until RemindTask clears loop; the field is
                        // volatile, so the write from the timer thread is seen here.
                        while (loop)
                        {
                            //busy wait
                        }
                    }
                    catch(Exception e)
                    {
                        usercounter = 1;

                        if (JMSAConstants.getDebugOn()) System.out.println("Failed to Wait " + e.toString());
                    }
                }


                // On failure only a message naming the user is shown, and the loop continues with
                // the next selected index.
                if (userToDelete.remove())
                {
                    DefaultListModel model = (DefaultListModel) jlstUsers.getModel();
                    model.remove(index);
                    // Removed at the same index as the model entry to keep the two aligned.
                    m_Users.remove(index);

                    if (model.getSize() > 0)
                    {
                        // Reselects the first remaining row; the indices array was read
                        // beforehand, so this does not change which users the loop still
                        // processes.
                        jlstUsers.setSelectedIndex(0);
                    }

                    m_Change = true;

                }
                else
                {
                    JOptionPane.showMessageDialog(this, JMSAStringTable.getString(85)+ userToDelete.getName(), JMSAStringTable.getString(86), JOptionPane.ERROR_MESSAGE);
                }
            }
            catch(NoDataException nodata)
            {
                // A NoDataException while building or removing one user is reported, and the loop
                // goes on with the rest.
                System.err.println("Error:  " + nodata);
                JOptionPane.showMessageDialog(this, nodata.toString(), JMSAStringTable.getString(86), JOptionPane.ERROR_MESSAGE);
            }
        }
    }


    //TimerTask to do nothing for set intervals
    class RemindTask extends TimerTask
    {
        /**
         * Runs once on the timer's own thread; cancelling there ends that Timer, so each pause
         * uses a fresh one.
         */
        public void run()
        {
            /// End Timer
            timer.cancel();
            loop = false;
        }
    }
}
