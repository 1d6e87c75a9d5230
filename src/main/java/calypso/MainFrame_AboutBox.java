package calypso;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.swing.BorderFactory;
import javax.swing.DebugGraphics;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class MainFrame_AboutBox extends JDialog implements ActionListener {
  JPanel panel1 = new JPanel();
  JPanel panel2 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  JPanel insetsPanel2 = new JPanel();
  JPanel insetsPanel3 = new JPanel();
  JButton button1 = new JButton();
  JLabel imageLabel = new JLabel();
  JLabel label1 = new JLabel();
  JLabel label2 = new JLabel();
  JLabel label3 = new JLabel();
  JLabel label4 = new JLabel();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  GridLayout gridLayout1 = new GridLayout();

  String product = JMSAStringTable.getString(653);
  String version = JMSAStringTable.getString(654);
  String copyright = JMSAStringTable.getString(655);
  String comments = "";


    public MainFrame_AboutBox(Frame parent) {
    super(parent);
    // Enabling window events makes processWindowEvent see WINDOW_CLOSING even though no window
    // listener is registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // A layout failure is only printed; the dialog is still packed and may be shown partly built.
    try  {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    pack();
  }

  private void jbInit()  throws Exception {
    imageLabel.setIcon(new ImageIcon(MainFrame_AboutBox.class.getResource("BlackBox90x90.gif")));
    this.setTitle(JMSAStringTable.getString(656) +"  "+ JMSAStringTable.getString(652));
    this.setResizable(false);
    panel1.setLayout(borderLayout1);
    panel2.setLayout(borderLayout2);
    insetsPanel1.setLayout(flowLayout1);
    insetsPanel2.setLayout(flowLayout1);
    insetsPanel2.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    gridLayout1.setRows(4);
    gridLayout1.setColumns(1);
    // Must run before the labels are filled below, otherwise the manifest values would never reach
    // them.
    readManifest();

    label1.setHorizontalTextPosition(SwingConstants.LEFT);
    label1.setText(product);
    label2.setText(version);
    label3.setText(copyright);
    label4.setText("All rights reserved");
    insetsPanel3.setLayout(gridLayout1);
    insetsPanel3.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    insetsPanel3.setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
    insetsPanel3.setPreferredSize(new Dimension(140, 88));
    button1.setText(JMSAStringTable.getString(657));
    button1.addActionListener(this);
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    panel1.setPreferredSize(new Dimension(390, 137));
    getContentPane().add(panel1, null);
    insetsPanel3.add(label1, null);
    insetsPanel3.add(label2, null);
    insetsPanel3.add(label3, null);
    insetsPanel3.add(label4, null);
    panel2.add(insetsPanel2, BorderLayout.WEST);
    insetsPanel2.add(imageLabel, null);
    panel2.add(insetsPanel3, BorderLayout.CENTER);
    insetsPanel1.add(button1, null);
    panel1.add(insetsPanel1, BorderLayout.SOUTH);
    panel1.add(panel2, BorderLayout.NORTH);

    addKeyListener(new KeyAdapter() {
    /**
     * F5 offers to clear a database.
     */
            public void keyPressed(KeyEvent ev) {
                if (ev.getKeyCode() == ev.VK_F5) {
                	clearDatabase();
                   }
                }
            });

  }

  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  /**
   * Close the dialog.
   */
  void cancel() {
    dispose();
  }

  /**
   * Close the dialog on a button event.
   *
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == button1) {
      cancel();
    }
  }

  /**
   * Get the product, version and copyright information from the package manifest.
   */
  void readManifest() {
    URL url = MainFrame_AboutBox.class.getResource("BlackBox16x16.gif");
    String file  = "";
    if(url==null) {
       System.err.println("Could not found manifest file");
       return;
       }
    // Cuts the resource path at the first occurrence of the package name to find the classpath
    // root. For example, "file:/app/lib.jar!/calypso/BlackBox16x16.gif" becomes
    // "file:/app/lib.jar!/", and "/classes/calypso/BlackBox16x16.gif" becomes "/classes/".
    file = url.getFile().toString().substring(0,url.getFile().toString().indexOf(getClass().getPackage().getName()));
    file = file+"meta-inf/Manifest.mf";

    try {
       Manifest manifest = null;
       URLConnection connection = null;
       // A "!" means the resource sits inside a jar. Keeping the text up to "!/" gives
       // "file:/app/lib.jar!/", which is opened as a jar: URL whose connection supplies the
       // manifest. Otherwise the manifest is read as a plain file.
       if(file.indexOf("!")!=-1) {
          file = file.substring(0,file.indexOf("!")+2);
          connection = new URL("jar:" + file).openConnection();
          manifest = ((JarURLConnection)connection).getManifest();
          }
       else
          manifest = new Manifest(new FileInputStream(file));
       String packageName = getClass().getPackage().getName();
       // A per-section entry named after the package is used when it has attributes; an absent or
       // empty one falls back to the main attributes.
       Attributes attribs = manifest.getEntries().get(packageName);
       if(attribs==null || attribs.size()==0)
          attribs = manifest.getMainAttributes();
       readManifestAttributes(attribs);
       }
       catch(Exception exc) {
           // Any lookup or read failure, including a missing manifest, leaves the string-table
           // text in place.
           System.err.println("error: "+exc.getMessage());
       }
  }

  /** Utility method to help read the version info from the manifest. */

    void readManifestAttributes(Attributes attribs) {
        Object line = null;
        // Each field is replaced only when its attribute is present, so absent attributes keep the
        // string-table value. The version text gains a "Version " prefix.
        if((line=attribs.get(new Attributes.Name("CopyrightNotice")))!=null) {
           copyright = line.toString();
        }
        if((line=attribs.get(Attributes.Name.IMPLEMENTATION_TITLE))!=null) {
           product = line.toString();
        }
        if((line=attribs.get(Attributes.Name.IMPLEMENTATION_VERSION))!=null) {
           version = "Version "+line.toString();
        }
    }

    final void clearDatabase() {
    	// The parent passed to the constructor must be a MainFrame here, or these casts throw
    	// ClassCastException.
    	Vector nameList = ((MainFrame)getParent()).getAMSNames();
        // String-table entry 0 is added as an extra choice and sorted in with the names. Choosing
        // it clears through the parent's clearDatabase instead of clearAMSDatabase.
        nameList.add(JMSAStringTable.getString(0));
    	Collections.sort(nameList);
    	
    	// The first name after sorting is preselected. The call returns null when the user
    	// cancels, which skips any clearing.
    	String key = (String)JOptionPane.showInputDialog(this, "Select Database To clear",
		    	           "Clear Database", JOptionPane.QUESTION_MESSAGE, null, nameList.toArray(), nameList.get(0));
	
		if(key != null) {
       
			if(key.equals(JMSAStringTable.getString(0))) {
                ((MainFrame)getParent()).clearDatabase();
			}
			else {
				// The wait cursor covers the clearAMSDatabase call, whose boolean result picks the
				// success or error message.
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				if(((MainFrame)getParent()).clearAMSDatabase(key))
	   	        	 JOptionPane.showMessageDialog(this, "Database "+key+" was successfully clear.");
				else
					JOptionPane.showMessageDialog(this, "Failed to clear database "+key, "Clear Database Error", JOptionPane.ERROR_MESSAGE);
   	    
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));   	        	
			}
		}

    }
}
