/*
 * Disables the given frame as soon as it is constructed. On run it shows a non-modal wait dialog,
 * compacts the database and exits the JVM with status 0, whether the compaction succeeds or
 * throws.
 */
package calypso.database;

import calypso.JMSADatabase;
import calypso.JMSAStringTable;
import calypso.Utilities.progress.JMSADlgWait;

import java.awt.Frame;

public class hsqldbShutdown extends Thread
{	
	Frame frame;
	JMSADatabase m_Database;
	boolean running = true;
	
	public hsqldbShutdown(Frame frame, JMSADatabase database) {	
		this.frame = frame;
		frame.setEnabled(false);
		this.m_Database = database;
	}
	
	public void run() {
		JMSADlgWait shutdownWait = new JMSADlgWait(frame, null, JMSAStringTable.getString(670), false, JMSAStringTable.getString(671));
		try {		
			// The dialog is non-modal, so show returns at once and compaction proceeds while the
			// bar animates.
			shutdownWait.show();  
		    m_Database.compact();
		    // kill stops the dialog's animation thread before the process exits.
		    shutdownWait.kill();
			running = false;
			System.exit(0);
		} catch(Exception ex) { 
			shutdownWait.kill();
			System.exit(0);
		}
	}
	
	public boolean isActive(){
		return running;
	}
	
}
