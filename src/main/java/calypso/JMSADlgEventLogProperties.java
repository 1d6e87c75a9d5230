/*
 * Shows a dialog for three event log limits (a size, a record count and an age in weeks), with
 * buttons to clear the log or save a copy of it. initControls reads the current limits from a new
 * LogFileParameters, turns the age from milliseconds into whole weeks, and fills three text fields
 * that start disabled. Commit runs Save, which parses and range-checks each field in turn and
 * writes it through a LogFileParameters setter. Save then calls ManageLogFile on a
 * JMSALogFileProperties and hides the dialog. Clear Log asks for confirmation before emptying the
 * log, and Save Log copies event.log to a file the user picks.
 */
package calypso;

import calypso.Configuration.LogFileParameters;
import calypso.LogEvents.JMSALogFileProperties;
import calypso.LogEvents.LogConstants;
import calypso.Utilities.JFileChooserSave;
import calypso.Utilities.JMSACopyFile;
import calypso.Utilities.LimitedSubnetMaskFieldInterger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

//******************************************************************************
/**
 *     Dialog for editing the event log limits (size, number of events and
 *     age in weeks), clearing the log and saving a copy of it.
 */
//******************************************************************************

public class JMSADlgEventLogProperties extends JMSADialog implements LogConstants{

	private static final String newline = "\n";

	JPanel panel1 = new JPanel( );
	/**
	 * These character counts go to the three LimitedSubnetMaskFieldInterger documents below, one
	 * per field.
	 */
	static final int MAX_LOG_SIZE_CHARS = 4;
	static final int MAX_NO_EVENTS_CHARS = 5;
	static final int MAX_DURATION_CHARS = 2;
	LimitedSubnetMaskFieldInterger validFileSize = new LimitedSubnetMaskFieldInterger(MAX_LOG_SIZE_CHARS);
	LimitedSubnetMaskFieldInterger validEventsNo = new LimitedSubnetMaskFieldInterger(MAX_NO_EVENTS_CHARS);
	LimitedSubnetMaskFieldInterger validDuration = new LimitedSubnetMaskFieldInterger(MAX_DURATION_CHARS);

	/**
	 * JTextField(Document, String, int) uses the given document as its model, so all text typed
	 * into each field goes through the document built with that field's constant.
	 */
	JTextField jcsfMaxLogSize = new JTextField(validFileSize, "", 10);
	JCheckBox jcbMaxLogSize = new JCheckBox();
	JLabel jlblKB = new JLabel();
	JCheckBox jcbMaxEvents = new JCheckBox();
	JTextField jcsfMaxEvents = new JTextField(validEventsNo, "", 10);
	JCheckBox jcbMaxDuration = new JCheckBox();
	JTextField jcsfDuration = new JTextField(validDuration, "", 10);
	JLabel jlblWeeks = new JLabel();
	JButton jbntClearLog = new JButton();
	JButton jbntCommit = new JButton();
	JButton jbntCancel = new JButton();
	JButton jnbtSaveLog = new JButton();
	final JFileChooserSave fc = new JFileChooserSave();
	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	

	// ********************************************************************************
	// Function Name:	JMSADlgEventLogProperties
	// Purpose:			Constructor
	// Input Params:  	owner frame, data source, modality
	// Output Params: 	none
	// Return Value:  	none
	// Description:		Builds the dialog and loads the current log settings
	// ********************************************************************************
	public JMSADlgEventLogProperties(Frame frame, JMSADlgDataSource data, boolean modal)
	{
		// This is only the starting size; the pack() call in the try block then resizes the dialog
		// to fit its laid-out content.
		super(frame, data, new Dimension(354, 132), modal);

		try
		{
			jbInit( );
			initControls( );
			pack( );
		}
		catch(Exception e)
		{
			// Setup errors are only printed, and the dialog is still created.
			e.printStackTrace();
		}
	}

	void jbInit( ) throws Exception
	{
		this.setResizable( true );

		this.getContentPane( ).setLayout( borderLayout1 );
		jnbtSaveLog.setMargin( new Insets( 2, 2, 2, 2 ) );
		jnbtSaveLog.setText( JMSAStringTable.getString( 47 ) );
		jnbtSaveLog.addActionListener( new ActionListener( )
			{
				public void actionPerformed( ActionEvent e )
				{
					try
					{
						// The source is event.log taken relative to the process working directory;
						// the same File also sets the chooser's starting directory.
						File file = new File("event.log");
						
						// Set current directory
						fc.setCurrentDirectory(file);
						fc.setDialogType(JFileChooser.SAVE_DIALOG);
						int returnVal = fc.showSaveDialog(JMSADlgEventLogProperties.this );
						
						// Cancelling or closing the chooser returns something other than
						// APPROVE_OPTION, and nothing is copied.
						if (returnVal == JFileChooser.APPROVE_OPTION) 
						{
							String selectedFileName = fc.getSelectedFile().toString();
							
							// The extension test ignores case: "backup" becomes "backup.log",
							// while "Backup.LOG" is kept as typed.
							if(!selectedFileName.toUpperCase().endsWith(".LOG")) {
								 selectedFileName = selectedFileName + ".log";
							 }
							  
							File newLogFile = new File(selectedFileName);
							
							JMSACopyFile copyFile = new JMSACopyFile();
							// A failed copy is reported to the user in an error message box.
							if (!copyFile.CopyFile(file, newLogFile, false))
							{
								if (JMSAConstants.getDebugOn())
									System.out.println("error saving");
								JOptionPane.showMessageDialog(JMSADlgEventLogProperties.this, newLogFile.getPath(), JMSAStringTable.getString( 705 ), JOptionPane.ERROR_MESSAGE );
							}
						}
					}
					catch (IOException error)
					{
						// An IOException during the copy is shown with its own text under the same
						// title, and the dialog stays open.
						if (JMSAConstants.getDebugOn())
							System.out.println("error " + error.toString());
						JOptionPane.showMessageDialog(JMSADlgEventLogProperties.this, error.toString(), JMSAStringTable.getString( 705 ), JOptionPane.ERROR_MESSAGE );
					}

				}
			} );
		this.setTitle( JMSAStringTable.getString( 230) );
		jcbMaxLogSize.setText( JMSAStringTable.getString( 231) );
		// Each checkbox only toggles whether its field can be edited; Save reads and stores all
		// three fields whatever the checkboxes are set to.
		jcbMaxLogSize.addActionListener( new ActionListener( )
			{
				public void actionPerformed( ActionEvent e )
				{
					if (jcbMaxLogSize.isSelected())
					{
							jcsfMaxLogSize.setEnabled(true);
							jcsfMaxLogSize.setEditable(true);
					}
					else
					{
						jcsfMaxLogSize.setEnabled(false);
						jcsfMaxLogSize.setEditable(false);
						
					}
				}
			} );
		jcbMaxEvents.setText( JMSAStringTable.getString( 232 ) );
		jcbMaxEvents.addActionListener( new ActionListener( )
			{
				public void actionPerformed( ActionEvent e )
				{
					if (jcbMaxEvents.isSelected())
					{
							jcsfMaxEvents.setEnabled(true);
							jcsfMaxEvents.setEditable(true);
					}
					else
					{
						jcsfMaxEvents.setEnabled(false);
						jcsfMaxEvents.setEditable(false);
					}
				}
			} );
		jcbMaxDuration.setText( JMSAStringTable.getString( 233 ) );
		jcbMaxDuration.addActionListener( new ActionListener( )
			{
				public void actionPerformed( ActionEvent e )
				{
					if (jcbMaxDuration.isSelected())
					{		
							jcsfDuration.setEnabled(true);
							jcsfDuration.setEditable(true);
					}
					else
					{
						jcsfDuration.setEnabled(false);
						jcsfDuration.setEditable(false);
					}
				}
			} );

		
		jcsfMaxLogSize.setMaximumSize(new Dimension(59, 42));
		jcsfMaxLogSize.setMinimumSize(new Dimension(59, 42));
		jcsfMaxLogSize.setPreferredSize(new Dimension(59, 42));
		jlblKB.setText(JMSAStringTable.getString(234));
		jlblWeeks.setText(JMSAStringTable.getString(235));
		jbntClearLog.setMargin( new Insets( 2, 2, 2, 2 ) );
		jbntClearLog.setText( JMSAStringTable.getString( 236 ) );
		jbntClearLog.addActionListener( new ActionListener( )
			{
				public void actionPerformed( ActionEvent e )
				{
					// The confirmation box is parented to panel1, and ClearLog runs only on Yes;
					// No or closing the box leaves the log untouched.
					int result = JOptionPane.showConfirmDialog
							(panel1,
									JMSAStringTable.getString( 238 ),
									JMSAStringTable.getString( 237 ),
									JOptionPane.YES_NO_OPTION,
									JOptionPane.QUESTION_MESSAGE);
					if (result == JOptionPane.YES_OPTION)
						ClearLog( );
				}
			} );
		jbntCancel.setMargin( new Insets( 2, 2, 2, 2 ) );
		jbntCancel.setText( JMSAStringTable.getString( 41 ) );
		// Cancel hides the dialog without calling Save, so no field value is written.
		jbntCancel.addActionListener( new ActionListener( )
			{
				public void actionPerformed( ActionEvent e )
				{
					( JMSADlgEventLogProperties.this ).setVisible( false );
				}
			} );
		jbntCommit.setMargin( new Insets( 2, 2, 2, 2 ) );
		jbntCommit.setText( JMSAStringTable.getString( 45 ) );
		jbntCommit.addActionListener( new ActionListener( )
			{
				public void actionPerformed( ActionEvent e )
				{
					Save( );
				}
			} );
		panel1.setLayout( gridBagLayout1 );
		panel1.setMaximumSize( new Dimension( 354, 200 ) );
		panel1.setMinimumSize( new Dimension( 354, 200 ) );
		panel1.setPreferredSize( new Dimension( 354, 200 ) );
		this.getContentPane( ).add( panel1, BorderLayout.CENTER );
		// Rows: 0 is log size with its unit label, 1 is event count, 2 is age with the weeks
		// label, 3 is Commit and Cancel, and 4 is Clear Log and Save Log. Only the three text
		// fields have weight, so they take any extra space.
		panel1.add( jcbMaxLogSize, new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0
					, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 8, 14, 0, 0 ), 73, 0 ) );
		
		panel1.add( jcsfMaxLogSize, new GridBagConstraints( 1, 0, 1, 1, 1.0, 1.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 8, 7, 0, 0 ), 13, -21 ) );
		panel1.add( jlblKB, new GridBagConstraints( 2, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 8, 6, 0, 11 ), 30, 8 ) );
		panel1.add( jcbMaxEvents, new GridBagConstraints( 0, 1, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 0, 14, 0, 0 ), 17, 0 ) );
		panel1.add( jcsfMaxEvents, new GridBagConstraints( 1, 1, 1, 1, 1.0, 1.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 0, 7, 0, 0 ), 36, 0 ) );
		panel1.add( jcbMaxDuration, new GridBagConstraints( 0, 2, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 0, 14, 0, 0 ), 69, 0 ) );
		panel1.add( jcsfDuration, new GridBagConstraints( 1, 2, 1, 1, 1.0, 1.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 0, 7, 0, 0 ), 36, 0 ) );
		panel1.add( jlblWeeks, new GridBagConstraints( 2, 2, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 6, 0, 11 ), 6, 8 ) );
		panel1.add( jbntClearLog, new GridBagConstraints( 0, 4, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(24, 30, 19, 108), 11, 0 ) );
		panel1.add( jnbtSaveLog, new GridBagConstraints( 1, 4, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 24, 0, 19, 8 ), 11, 0 ) );
		
		panel1.add( jbntCancel, new GridBagConstraints( 1, 3, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 17, 0, 0, 9 ), 26, 0 ) );
		panel1.add( jbntCommit, new GridBagConstraints( 0, 3, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 18, 29, 0, 110), 20, 0 ) );
		
	}

	// ********************************************************************************
	// Function Name:	initControls
	// Purpose:			initiates all the variables used by the panel
	// Input Params:  	none
	// Output Params: 	none
	// Return Value:  	none
	// Description:		sets all the variable to their initial values
	// ********************************************************************************
	private void initControls( )
	{
		// All three fields start disabled and read-only, and no checkbox is selected, so the user
		// must tick a box before editing its field.
		jcsfMaxLogSize.setEditable(false);
		jcsfMaxLogSize.setEnabled(false);
		jcsfMaxEvents.setEditable(false);
		jcsfMaxEvents.setEnabled(false);
		jcsfDuration.setEditable(false);
		jcsfDuration.setEnabled(false);
		
		// A fresh LogFileParameters supplies the current limits; Save creates its own instance to
		// write them.
		LogFileParameters LogParameters = new LogFileParameters();
		Integer filesize = new Integer(LogParameters.getLogFileSize());
		Integer maxRecords = new Integer(LogParameters.getmaxRecords());
		
		long ageMillis = LogParameters.getLogFileAge();
		long weeks;
		try
		{
			// Milliseconds are divided down to whole weeks of 604,800,000 ms each, and the
			// division truncates: 1,209,600,000 ms shows as 2, while ten days (864,000,000 ms)
			// shows as 1.
			weeks = ageMillis / (long)1000 / (long)60 / (long)60 / (long)24 / (long)7;
		}
		
		catch (Exception e)
		{
			weeks = 2;
		}
		// The values are set even though the fields are disabled, so the current limits appear
		// greyed out.
		jcsfMaxEvents.setText("" + maxRecords);
		jcsfDuration.setText("" + weeks);
		jcsfMaxLogSize.setText("" + filesize);
	}


	private void ClearLog()
	{
		try
		{
			// emptyLog runs on a new JMSALogFileProperties; an IOException is printed only when
			// getDebugOn() is true, and no dialog is shown.
			JMSALogFileProperties logFile = new JMSALogFileProperties();
			logFile.emptyLog();
		}
		catch (IOException e)
		{
			if (JMSAConstants.getDebugOn())
				System.out.println("Error clearing  " + e);
		}
	}

	private void Save()
	{		
		// The fields are checked in order: size, record count, age. The first invalid one shows
		// its error, takes focus and ends Save with the dialog still open; by then, any earlier
		// valid fields have already been passed to the LogParameters setters.
		LogFileParameters LogParameters = new LogFileParameters();
		try
		{
			int logSize = Integer.parseInt(jcsfMaxLogSize.getText());
			// The accepted range is 1 to 10000. Empty or non-numeric text throws
			// NumberFormatException and gets the same message as an out-of-range value: "0" and
			// "10001" are both rejected, while "10000" passes.
			if (logSize > 10000 || logSize <= 0)
			{
				JOptionPane.showMessageDialog(this, JMSAStringTable.getString( 702), JMSAStringTable.getString( 705 ), JOptionPane.ERROR_MESSAGE );
				jcsfMaxLogSize.grabFocus();
				return;
			}
			LogParameters.setLogFileSize(logSize);
			if (JMSAConstants.getDebugOn())
				System.out.println(logSize);
		} 
		catch (NumberFormatException e)
		{
			JOptionPane.showMessageDialog(this, JMSAStringTable.getString( 702), JMSAStringTable.getString( 705 ), JOptionPane.ERROR_MESSAGE );
			jcsfMaxLogSize.grabFocus();
			return;
		}

		try
		{
			int maxRecords = Integer.parseInt(jcsfMaxEvents.getText());
			// Same pattern for the record count, with a range of 1 to 100000 and its own message
			// string.
			if (maxRecords > 100000 || maxRecords <= 0)
			{
				JOptionPane.showMessageDialog(this, JMSAStringTable.getString( 703), JMSAStringTable.getString( 705 ), JOptionPane.ERROR_MESSAGE );
				jcsfMaxEvents.grabFocus();
				return;
			}
			LogParameters.setmaxRecords(maxRecords);
		} 
		catch (NumberFormatException e)
		{
			JOptionPane.showMessageDialog(this, JMSAStringTable.getString( 703), JMSAStringTable.getString( 705 ), JOptionPane.ERROR_MESSAGE );
			jcsfMaxEvents.grabFocus();
			return;
		}

		try
		{
			long age = Long.parseLong(jcsfDuration.getText());
			// The age is accepted from 1 to 2000000 weeks.
			if (age > 2000000 || age <= 0)
			{
				JOptionPane.showMessageDialog(this, JMSAStringTable.getString( 704), JMSAStringTable.getString( 705 ), JOptionPane.ERROR_MESSAGE );
				jcsfDuration.grabFocus();
				return;
			}
			// This converts weeks back to milliseconds, reversing initControls: 2 weeks gives
			// 1,209,600,000 ms. Long arithmetic holds even the top value, 2000000 weeks =
			// 1,209,600,000,000,000 ms.
			long ageToWrite = age * (long)7 * (long)24 * (long)60 * (long)60 * (long)1000;
			LogParameters.setLogFileAge(ageToWrite);
		} 
		catch (NumberFormatException e1)
		{
			JOptionPane.showMessageDialog(this, JMSAStringTable.getString( 704), JMSAStringTable.getString( 705 ), JOptionPane.ERROR_MESSAGE );
			jcsfDuration.grabFocus();
			return;
		}
		

		try
		{
			JMSALogFileProperties logFile = new JMSALogFileProperties();
			// Once the new limits are stored, ManageLogFile runs on a fresh JMSALogFileProperties.
			// Any exception it throws is printed only in debug mode, and the dialog still closes.
			logFile.ManageLogFile();
		}
		catch (Exception e)
		{
			if (JMSAConstants.getDebugOn())
				System.out.println("couldn't check event log " + e.toString());
		}
		
		
		this.setVisible(false);
	}

}
