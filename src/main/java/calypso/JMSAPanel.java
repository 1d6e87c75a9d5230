package calypso;

import javax.swing.JPanel;

// The idea of this ABSTRACT class is that all our individual
// JMSA panels can be derived from this class.
public abstract class JMSAPanel extends JPanel {

	/**
	 * initialisePanel runs from the superclass constructor, before subclass field initialisers, so
	 * subclasses must not rely on their own fields being set there.
	 */
	public JMSAPanel(JMSAPanelDataSource dataSource)
	{
		initialisePanel(dataSource);
	}

	public abstract void initialisePanel(JMSAPanelDataSource dataSource);
	public abstract void load(int id);
	public abstract void load(Object obj);
	
}
