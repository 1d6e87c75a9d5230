/*
 * Shows a user name and password form over the main window and hands each attempt to
 * JMSASecurityManager.login, which checks it and writes the event log. A right entry hides and
 * disposes the dialog, and a wrong one leaves it open with the password cleared. Reset empties
 * both fields. The controls are built once in jbInit, from the constructor, before pack.
 */
package calypso.Security;

import calypso.JMSADialog;
import calypso.JMSAStringTable;
import calypso.MainFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * The master login that guards the main window: user admin and the master password of
 * Calypso.acn. Closing the window does nothing; only the right login closes it, so the main
 * window stays locked behind it.
 */
public class JMSAMasterLogin extends JMSADialog
{
	/**
	 * Checks each entry and keeps the login state; set by the constructor and not replaced.
	 */
	JMSASecurityManager m_SecurityManager;

	JPanel panel1 = new JPanel();
	JLabel jlblPrompt = new JLabel();
	JLabel jlblUserName = new JLabel();
	JLabel jlblPassword = new JLabel();
	JTextField jtxtUserName = new JTextField();
	JPasswordField jpwdPassword = new JPasswordField();
	JButton jbntLogin = new JButton();
	JButton jbntReset = new JButton();
	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public JMSAMasterLogin(MainFrame frame, boolean modal, JMSASecurityManager securityManager)
	{
		// No data source is passed; pack below sizes the window to the laid-out controls
		// afterwards.
		super(frame, null, new Dimension(330, 160), modal);
		m_SecurityManager = securityManager;
		try
		{
			jbInit();
			pack();
		}
		catch(Exception ex)
		{
			// A failure while building is only printed, so the dialog is still made, possibly with
			// missing controls.
			ex.printStackTrace();
		}
	}

	void jbInit() throws Exception
	{
		this.setTitle(JMSAStringTable.getString(652));
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.getContentPane().setLayout(borderLayout1);
		panel1.setLayout(gridBagLayout1);
		jlblPrompt.setText(JMSAStringTable.getString(649));
		jlblUserName.setText(JMSAStringTable.getString(647));
		jlblPassword.setText(JMSAStringTable.getString(648));
		jbntReset.setText(JMSAStringTable.getString(650));
		jbntReset.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jtxtUserName.setText("");
				jpwdPassword.setText("");
				// Focus goes back to the user name, so the next try starts there.
				jtxtUserName.requestFocus();
			}
		});
		jbntLogin.setText(JMSAStringTable.getString(651));
		jbntLogin.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				Login();
			}
		});
		// Enter in either field logs in.
		this.getRootPane().setDefaultButton(jbntLogin);

		this.getContentPane().add(panel1, BorderLayout.CENTER);
		// Row 0 holds the prompt across all three columns, rows 1 and 2 the labelled fields, and
		// row 3 the two buttons under the fields' columns.
		panel1.add(jlblPrompt, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0
			, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 10, 4, 10), 0, 0));
		panel1.add(jlblUserName, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
			, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 10, 0, 0), 0, 0));
		// Weight 1.0 and horizontal fill give the field the extra width, and the 168 pixel
		// internal padding keeps it wide when packed.
		panel1.add(jtxtUserName, new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0
			, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(8, 9, 0, 13), 168, 0));
		panel1.add(jlblPassword, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
			, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 10, 0, 0), 0, 0));
		panel1.add(jpwdPassword, new GridBagConstraints(1, 2, 2, 1, 1.0, 0.0
			, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(8, 9, 0, 13), 168, 0));
		panel1.add(jbntLogin, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
			, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 9, 12, 0), 20, 0));
		panel1.add(jbntReset, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
			, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 9, 12, 13), 20, 0));
	}

	/**
	 * A wrong entry shows message 303, empties the password and keeps the dialog up.
	 */
	void Login()
	{
		// getPassword gives the characters without making a String; the manager compares them by
		// encrypting them, as IsMasterPassword does.
		if (m_SecurityManager.login(jtxtUserName.getText(), jpwdPassword.getPassword()))
		{
			setVisible(false);
			// Hiding first lets a modal caller's setVisible return; dispose then frees the window.
			dispose();
		}
		else
		{
			JOptionPane.showMessageDialog(this, JMSAStringTable.getString(303),
				JMSAStringTable.getString(300), JOptionPane.ERROR_MESSAGE);
			// Only the password is cleared; the user name stays for the next try, and focus moves
			// to the password.
			jpwdPassword.setText("");
			jpwdPassword.requestFocus();
		}
	}
}
