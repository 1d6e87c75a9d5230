/*
 * Changes the master password from a dialog of three password fields. OK first compares the old
 * entry with the main frame's stored master password, then lets JMSACheckPassword validate the two
 * new entries, then calls SavePassword. SavePassword encrypts the new password, writes it to the
 * file named by JMSAConstants.CALYPSOACN, replaces the main frame's copy and writes a
 * password-change record to the event log. Any failed step leaves the dialog open so the user can
 * try again.
 */
package calypso;

import calypso.LogEvents.Events.SaveToEventLog;
import calypso.LogEvents.LogConstants;
import calypso.Network.NetConstants;
import calypso.Network.Protocol.Header;
import calypso.Security.JMSASecurityManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Tools > Password: changes the master password of Calypso.acn. Asks for the old password and
 * the new one twice.
 */
public class JMSADlgPassword extends JMSADialog
{
    JPanel panel1 = new JPanel();
    JLabel jlblPasswordOld = new JLabel();
    JLabel jlblPasswordNew1 = new JLabel();
    JLabel jlblPasswordNew2 = new JLabel();
    JLabel jlblCharSet = new JLabel();
    JPasswordField jpwdPasswordOld = new JPasswordField();
    JPasswordField jpwdPasswordNew1 = new JPasswordField();
    JPasswordField jpwdPasswordNew2 = new JPasswordField();
    JButton jbntCancel = new JButton();
    JButton jbntOK = new JButton();
    JLabel jLabel1 = new JLabel();
    /**
     * Filled by casting the constructor's frame, so the dialog must be given a MainFrame; the cast
     * sits outside the try, and a ClassCastException reaches the caller.
     */
    MainFrame m_Frame;

    BorderLayout borderLayout1 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    /**
     * Exceptions from building the layout are only printed, and the dialog is still created.
     */
    public JMSADlgPassword(Frame frame, JMSADlgDataSource dsource, boolean modal)
    {
        super(frame, dsource ,new Dimension(330,135), modal);
        m_Frame = (MainFrame) frame;
        try
        {
            jbInit();
            initControls();
            pack();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }


    /**
     * Grid rows: 0 for the old password, 1 and 2 for the two new entries, 3 for the buttons, and 4
     * for the character-set label, which spans all three columns with 40 pixels of extra height.
     */
    void jbInit() throws Exception
    {
        this.setResizable(true);
        this.getContentPane().setLayout(borderLayout1);
        this.setEnabled(true);

        this.setTitle(JMSAStringTable.getString(260));
        panel1.setLayout(gridBagLayout1);
        jlblCharSet.setText(JMSAStringTable.getString(658));


        jlblPasswordOld.setText(JMSAStringTable.getString(261));
        jlblPasswordNew1.setText(JMSAStringTable.getString(262));
        jlblPasswordNew2.setText(JMSAStringTable.getString(263));
        jbntCancel.setText(JMSAStringTable.getString(41));
        jbntCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Cancel hides the dialog without saving; the fields keep what was typed.
                setVisible(false);
            }
        });
        jbntOK.setText(JMSAStringTable.getString(40));
        // Closes only when the old password is the master password (265 otherwise) and
        // CheckPasswords accepts the two new entries, with panel1 passed as its parent component.
        // The new password then replaces Calypso.acn and the master password of the main frame.
        jbntOK.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Each getPassword call returns a new char array, so the first new entry is read
                // once for the check and again for saving.
                if (!JMSASecurityManager.IsMasterPassword(m_Frame.getMasterPassword(), jpwdPasswordOld.getPassword()))
                {
                    JOptionPane.showMessageDialog(panel1, JMSAStringTable.getString(265), JMSAStringTable.getString(264), JOptionPane.ERROR_MESSAGE);
                }
                else if (JMSACheckPassword.CheckPasswords(jpwdPasswordNew1.getPassword(), jpwdPasswordNew2.getPassword(), panel1)
                    && SavePassword(jpwdPasswordNew1.getPassword()))
                {
                    setVisible(false);
                }
            }
        });

        panel1.setMaximumSize(new Dimension(400, 200));
        panel1.setMinimumSize(new Dimension(200, 50));
        panel1.setPreferredSize(new Dimension(330, 200));
        this.getContentPane().add(panel1, java.awt.BorderLayout.CENTER);

        panel1.add(jlblPasswordOld, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(16, 10, 0, 0), 47, 0));


        panel1.add(jlblPasswordNew1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(13, 10, 0, 0), 41, 0));

        panel1.add(jpwdPasswordOld, new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(16, 9, 0, 13), 168, 0));

        panel1.add(jpwdPasswordNew1, new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(9, 9, 0, 13), 168, 0));

        panel1.add(jpwdPasswordNew2, new GridBagConstraints(1, 2, 2, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(8, 9, 0, 13), 168, 0));

        panel1.add(jbntCancel, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(9, 9, 0, 13), 3, 0));

        panel1.add(jbntOK, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 17, 0, 0), 28, 0));
        panel1.add(jlblCharSet, new GridBagConstraints(0, 4, 3, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 4, 0, 3), 4, 40));

        panel1.add(jlblPasswordNew2, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 10, 0, 0), 22, 0));

    }
    private void initControls()
    {
    }

    /**
     * Writes the new master password to Calypso.acn, hands it to the main frame for the next
     * login and logs the change as a password change of admin by the MSA.
     */
    private boolean SavePassword(char[] password)
    {
        // The encrypted bytes are both written to the file and stored in the frame, so the
        // in-memory master password matches the file byte for byte. If the write fails, error
        // string 51 with the exception message is shown and false is returned.
        byte[] master = JMSASecurityManager.EncryptPassword(password);
        try
        {
            FileOutputStream out = new FileOutputStream(JMSAConstants.CALYPSOACN);
            out.write(master);
            out.close();
        }
        catch (IOException ex)
        {
            JOptionPane.showMessageDialog(panel1, JMSAStringTable.getErrorString(51) + " : " + ex.getMessage(), JMSAStringTable.getString(264), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Assigned only after the write succeeds, so a failed save keeps the old master password
        // in memory.
        m_Frame.m_MasterPassword = master;

        // Password change record as JMSADTPasswordEvents reads it: name at 21, old and new
        // password at 51 and 81 (left empty, the log masks them), EID at 111, changed by at 119.
        Header header = new Header();
        // The record starts all zero and only the set fields are filled. Byte 20 holds the type.
        // The offsets give fixed widths: the name runs from 21 to 50 (30 bytes), the EID takes 8
        // bytes from 111 to 118, and the changed-by text runs from 119 to the end at 148 (30
        // bytes). A longer name would spill into the next field, and a changed-by text over 30
        // bytes makes arraycopy throw.
        byte[] event = new byte[149];
        event[20] = LogConstants.TYPE_PASSWORD_CHANGE;
        byte[] name = header.StringToBytes(JMSAConstants.ADMIN_USER);
        System.arraycopy(name, 0, event, 21, name.length);
        System.arraycopy(header.EIDToBytes(NetConstants.MSAEID), 0, event, 111, 8);
        byte[] changedBy = header.StringToBytes(LogConstants.m_StringTable[LogConstants.MSA_ADMIN]);
        System.arraycopy(changedBy, 0, event, 119, changedBy.length);
        // Logged only after the file and the frame have been updated, so a failed save writes no
        // event.
        new SaveToEventLog(event).Save_To_Event_Log(true);
        return true;
    }

}
