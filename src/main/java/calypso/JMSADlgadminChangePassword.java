/*
 * Shows a dialog for changing the password of the user whose ID it was given. On OK,
 * ChangePassword checks that the two new-password fields match and pass validation. It then loads
 * the user from the datasource and compares the typed old password with the stored one. Only on a
 * match does it store the new password, clear the user's server, server-group and user-group
 * associations and write the user back. The dialog closes after the save and also after an
 * old-password mismatch. It stays open when the new passwords fail their checks or an exception
 * occurs.
 */
package calypso;

import calypso.Network.NTC;
import calypso.Security.JMSAValidateNamePassword;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
* This class is ChangePassword Dialog
*/
public class JMSADlgadminChangePassword extends JMSADialog
{
    // DataSource
    String m_Password;
    /**
     * ID of the user whose record ChangePassword loads and saves.
     */
    int m_UserID;
    /**
     * Kept for ChangePassword, which casts it to JMSASerializableDatasource when building the
     * user.
     */
    JMSADlgDataSource m_datasource;
    /**
     * Handed to the JMSAUser built in ChangePassword.
     */
    NTC mNTC;

    // gui component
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
    BorderLayout borderLayout1 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();


    // Constructor
    public JMSADlgadminChangePassword(MainFrame frameMain, JMSADlgDataSource datasource, boolean modal, int UserID, NTC ntc)
    {
        super(frameMain, datasource, new Dimension(400, 200), modal);

        m_datasource = datasource;

        m_UserID = UserID;

        mNTC = ntc;

        try
        {
            jbInit();
            initControls();
            pack();
        }
        catch(Exception exception)
        {
            // Errors while laying out the dialog are only printed; the constructor still returns
            // the object.
            exception.printStackTrace();
        }
    }


    // Initialise Components
    void jbInit() throws Exception
    {
        this.getContentPane().setLayout(borderLayout1);
        this.setTitle(JMSAStringTable.getString(259));
        panel1.setLayout(gridBagLayout1);
        jlblPasswordOld.setText(JMSAStringTable.getString(261));
        jlblPasswordNew1.setText(JMSAStringTable.getString(262));
        jlblPasswordNew2.setText(JMSAStringTable.getString(263));
        jlblCharSet.setText(JMSAStringTable.getString(658));
        jbntCancel.setText(JMSAStringTable.getString(41));
        jbntCancel.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jbntCancel_actionPerformed(e);
            }
        });
        jbntOK.setText(JMSAStringTable.getString(40));
        // OK runs ChangePassword, which decides itself whether to close the dialog.
        jbntOK.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ChangePassword();
            }
        });
        panel1.setMaximumSize(new Dimension(400, 200));
        // The minimum of 330 by 135 lets the panel shrink below its 400 by 200 preferred size.
        panel1.setMinimumSize(new Dimension(330, 135));
        panel1.setPreferredSize(new Dimension(400, 200));
        this.getContentPane().add(panel1, BorderLayout.CENTER);
        // The three password fields span columns 1 and 2 of rows 1 to 3 and stretch horizontally;
        // row 0 holds jlblCharSet across all three columns and row 4 the buttons.
        panel1.add(jpwdPasswordOld, new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(11, 8, 0, 45), 168, 0));
        panel1.add(jbntCancel, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(9, 9, 16, 45), 3, 0));
        panel1.add(jbntOK, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 16, 16, 0), 28, 0));
        panel1.add(jpwdPasswordNew2, new GridBagConstraints(1, 3, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(8, 8, 0, 45), 168, 0));
        panel1.add(jlblPasswordNew2, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 10, 0, 0), 22, 0));
        panel1.add(jlblPasswordNew1, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(11, 10, 0, 0), 41, 0));
        panel1.add(jpwdPasswordNew1, new GridBagConstraints(1, 2, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(7, 8, 0, 45), 168, 0));
        panel1.add(jlblPasswordOld, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(13, 10, 0, 0), 47, 0));
        panel1.add(jlblCharSet, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 10, 0, 29), 3, 0));
    }


    // Load Data into Controls
    private void initControls()
    {    }







    /*****************************************************/
    // Event Handlers


    /**
    * Cancel Button
    */
    void jbntCancel_actionPerformed(ActionEvent e)
    {
        this.setVisible(false);
    }


    /**
    * ChangePassword Button
    */
    void ChangePassword()
    {
        // Password Fields

        String OldPass = new String(jpwdPasswordOld.getPassword());
        // The old and new passwords are taken as Strings for comparing with and storing into the
        // user record; the checks below read fresh char arrays from the fields.
        String NewPass = new String(jpwdPasswordNew1.getPassword());

        // The match is checked first, so two differing entries report that message even if neither
        // would be valid.
        if (JMSAValidateNamePassword.NewPasswordsAreSame(jpwdPasswordNew1.getPassword(), jpwdPasswordNew2.getPassword()))
        {
            // Validate Password
            if (JMSAValidateNamePassword.NewPasswordIsValid(jpwdPasswordNew1.getPassword(), jpwdPasswordNew2.getPassword()))
            {
                try
                {
                    // Get User

                    JMSAUser apuUser = new JMSAUser( (JMSASerializableDatasource) m_datasource, m_UserID, mNTC);
                    // Fills the user's fields from the datasource so that getPassword can be
                    // compared with what was typed.
                    apuUser.deserialize();

                    // Plain String equality, so the comparison is exact and case-sensitive.
                    if (!OldPass.equals(apuUser.getPassword()))
                    {
                        JOptionPane.showMessageDialog(this, JMSAStringTable.getString(268), JMSAStringTable.getString(266), JOptionPane.ERROR_MESSAGE);

                    }
                    else
                    {
                        // Update database
                        // Update User
                        apuUser.setPassword(NewPass);
                        // unassociate all servers and groups
                        Vector vw = new Vector(0);
                        // The same empty Vector is given to all six association setters.
                        apuUser.setServerFullAccess(vw);
                        apuUser.setServerReadAccess(vw);
                        apuUser.setAssociatedUserGroups(vw);

                        apuUser.setServerGroupFullAccess(vw);
                        apuUser.setServerGroupReadAccess(vw);
                        apuUser.setUnAssociatedUserGroups(vw);
                        // Nothing is written unless the old password matched; serialize stores the
                        // new password and the emptied associations together.
                        apuUser.serialize();


                    }

                }
                catch(Exception exc)
                {
                    // Covers a failed cast, load or save; the error is shown and the return keeps
                    // the dialog open for another try.
                    exc.printStackTrace();
                    JOptionPane.showMessageDialog(this, exc.toString(), JMSAStringTable.getString(266), JOptionPane.ERROR_MESSAGE);
                    return;
                }

                // Reached after a successful save and also after the old-password mismatch
                // message, so the dialog hides in both cases.
                this.setVisible(false);

            }
            else
            {
                JOptionPane.showMessageDialog(this, JMSAStringTable.getString(267), JMSAStringTable.getString(266), JOptionPane.ERROR_MESSAGE);
            }

        }
        else
        {
            JOptionPane.showMessageDialog(this, JMSAStringTable.getString(697), JMSAStringTable.getString(266), JOptionPane.ERROR_MESSAGE);
        }
    }





}
