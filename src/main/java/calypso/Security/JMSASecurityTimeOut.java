/*
 * Lets the operator change two settings: the security timeout, typed in whole minutes and stored
 * in milliseconds through NetworkParameters, and the network encryption switch. The constructor
 * fills the controls from the stored values before pack, so the dialog opens showing the current
 * state. Commit refuses a timeout that is not a positive number, saves a valid one and hides the
 * dialog. Only when the box differs from the stored encryption value does it then open
 * JMSAEncryption with the new state. Cancel hides the dialog and saves nothing.
 */
package calypso.Security;

import calypso.Configuration.NetworkParameters;
import calypso.JMSADialog;
import calypso.JMSADlgDataSource;
import calypso.JMSAStringTable;
import calypso.Network.Dialogs.JMSAEncryption;
import calypso.Network.Dialogs.JMSAPROStringTable;
import calypso.Network.NTC;
import calypso.Utilities.LimitedSubnetMaskFieldInterger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Security Settings: the security timeout in minutes, stored by NetworkParameters in
 * milliseconds and used by ListenerThread, and the network encryption switch, which is set on
 * the devices by JMSAEncryption when Commit changes it.
 */
public class JMSASecurityTimeOut extends JMSADialog
{
	/**
	 * Four digits allow at most 9999 minutes, about 600 million milliseconds, well inside a long.
	 */
	static final int MAX_TIMEOUT_CHARS = 4;
	static final long MILLIS_PER_MINUTE = 60000L;

	NTC m_Ntc;
	Frame m_Frame;
	JMSADlgDataSource m_Datasource;
	/**
	 * Reads and writes the stored settings; initControls and Commit both go through it.
	 */
	NetworkParameters m_NetParams = new NetworkParameters();

	JPanel panel1 = new JPanel();
	JLabel jlblTimeOut = new JLabel();
	// Digits only, up to MAX_TIMEOUT_CHARS of them
	JTextField jtxtTimeOut = new JTextField(new LimitedSubnetMaskFieldInterger(MAX_TIMEOUT_CHARS), "", 5);
	JCheckBox jcbEncryption = new JCheckBox();
	JButton jbntCommit = new JButton();
	JButton jbntCancel = new JButton();
	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public JMSASecurityTimeOut(NTC ntc, Frame frame, JMSADlgDataSource datasource)
	{
		super(frame, datasource, new Dimension(300, 140), true);
		m_Ntc = ntc;
		m_Frame = frame;
		m_Datasource = datasource;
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

	void jbInit() throws Exception
	{
		this.setTitle(JMSAStringTable.getString(74));
		this.getContentPane().setLayout(borderLayout1);
		panel1.setLayout(gridBagLayout1);
		jlblTimeOut.setText(JMSAStringTable.getString(73));
		jcbEncryption.setText(JMSAStringTable.getString(70));
		jbntCancel.setText(JMSAStringTable.getString(71));
		jbntCancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				setVisible(false);
			}
		});
		jbntCommit.setText(JMSAStringTable.getString(72));
		jbntCommit.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				Commit();
			}
		});

		this.getContentPane().add(panel1, BorderLayout.CENTER);
		panel1.add(jlblTimeOut, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
			, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(14, 10, 0, 0), 0, 0));
		panel1.add(jtxtTimeOut, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
			, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(14, 9, 0, 13), 0, 0));
		panel1.add(jcbEncryption, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
			, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 6, 0, 0), 0, 0));
		panel1.add(jbntCommit, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
			, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(14, 10, 12, 0), 20, 0));
		panel1.add(jbntCancel, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
			, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(14, 9, 12, 13), 20, 0));
	}

	private void initControls()
	{
		// Integer division drops part minutes: a stored 90000 ms shows as 1.
		jtxtTimeOut.setText("" + (m_NetParams.getSecTimeout() / MILLIS_PER_MINUTE));
		jcbEncryption.setSelected(m_NetParams.getEncryptValue());
	}

	/**
	 * An empty or zero timeout beeps and keeps the dialog. A changed encryption switch opens the
	 * Set Network Encryption dialog, which stores the new state once every device has taken it.
	 */
	void Commit()
	{
		// Stays 0 when the text is empty or does not parse, so the check below rejects it.
		long minutes = 0;
		try
		{
			minutes = Long.parseLong(jtxtTimeOut.getText());
		}
		catch (NumberFormatException e)
		{
		}
		// Zero and negative values are refused as well, so a timeout saved here is at least one
		// minute.
		if (minutes <= 0)
		{
			Toolkit.getDefaultToolkit().beep();
			jtxtTimeOut.grabFocus();
			return;
		}
		// Example: 15 minutes is stored as 15 * 60000 = 900000 ms; ListenerThread reads the new
		// value on its next check.
		m_NetParams.setSecTimeout(minutes * MILLIS_PER_MINUTE);
		// The dialog is hidden before the encryption dialog opens, so the two are not shown
		// together.
		setVisible(false);

		// Compared with the stored value rather than with the state the box opened with, so an
		// unchanged setting opens nothing.
		if (jcbEncryption.isSelected() != m_NetParams.getEncryptValue())
		{
			new JMSAEncryption(m_Ntc, m_Frame, m_Datasource, true, JMSAPROStringTable.getString(92),
				jcbEncryption.isSelected()).show();
		}
	}
}
