/*
 * Shows a non-resizable wait dialog with a label and a progress bar, which a daemon thread keeps
 * cycling until kill is called; that same thread then hides the dialog. The constructor builds the
 * UI and starts the thread, so the animation runs as soon as the object exists. Callers show the
 * dialog, do their work, then call kill.
 */
package calypso.Utilities.progress;

import calypso.JMSADialog;
import calypso.JMSADlgDataSource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class JMSADlgWait extends JMSADialog implements Runnable {
  JPanel panel1 = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  /**
   * Loop flag for run, cleared only by kill.
   */
  private boolean running = true;
  private String labelText = "";
  Frame frame;
  Thread t=null;
  JLabel jLabel1 = new JLabel();
  JProgressBar jProgressBar1 = new JProgressBar();
  
  public JMSADlgWait(Frame frame, JMSADlgDataSource data, String title, boolean modal, String labeltxt)
  {   
     super(frame, data, new Dimension(224,17), modal);
	    
	    try 
		{
	    	// labelText has to be set before jbInit, because jbInit copies it into jLabel1.
	    	labelText = labeltxt;
		    jbInit();
	 		this.frame = frame;
	 		setTitle(title);
	 		// pack sizes the dialog from the components added in jbInit, including the 300x50
	 		// preferred size of panel1.
	 		pack();
	 		t = new Thread(this);
	 		// Daemon, so an animation thread that is never killed does not keep the JVM alive.
	 		t.setDaemon(true);
	 		t.start();
		}
		catch(Exception ex) 
		{
	     ex.printStackTrace();
	  }
  }
  
  void jbInit() throws Exception 
  {
  	setResizable(false);
  	panel1.setLayout(gridBagLayout1);
	 	// The window's close button does nothing; the dialog goes away only when kill lets run
	 	// reach setVisible(false).
	 	setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	 	panel1.setPreferredSize(new Dimension(300, 50));
	 	jLabel1.setText(labelText);
	 	jProgressBar1.setMaximum(100);
  	getContentPane().add(panel1,  BorderLayout.CENTER);
  	panel1.add(jProgressBar1, new GridBagConstraints(0,0,1,1,0.0,0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,  new Insets(0,0,0,0), 0,0));
  	
  	getContentPane().add(jLabel1, BorderLayout.SOUTH);
  }
  
  public void run() 
  {
  	  while(running) 
	  {
		  // Wraps one step before the maximum: with a maximum of 100, the value 99 resets to 0 and
		  // is then stepped to 1. The bar therefore cycles through 1..99 in 100 ms steps, about
		  // 9.9 seconds per lap.
		  if (jProgressBar1.getValue() == jProgressBar1.getMaximum()-1)
		  {
		  	jProgressBar1.setValue(0);
		  }
		  jProgressBar1.setValue(jProgressBar1.getValue()+1);
		  try
		  {
			    Thread.sleep(100);  
		  } catch (InterruptedException e) {
          }
	  }
	  // Reached only after kill, and up to one 100 ms sleep later.
	  setVisible(false);	  
  }
  
  public void kill() 
  {
  	running = false;
  }
}
