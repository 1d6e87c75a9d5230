package calypso;

import javax.swing.JPanel;

/**
* This class is the abstract class for any panel to be used within EventViewer.
**/
public abstract class JMSAEvPanel  extends JPanel
  {
  /**
  * Constructor
  **/
  public JMSAEvPanel(JMSAPanelDataSource dataPanel)
    {
    // initialisePanel is called from the superclass constructor, so a subclass runs it before its
    // own field initialisers.
    initialisePanel(dataPanel);
    }

  /**
  * Initialise the panel.
  **/
  public abstract void initialisePanel(JMSAPanelDataSource dataPanel);
  
  
  /**
  * Load the panel with data.
  * Data is specified using a string of characters
  **/
  public abstract void load(String sData);
  
  
  /**
  * Load the panel with data.
  * Data is specified using an Object.
  **/
  public abstract void load(Object obServer);
  }
