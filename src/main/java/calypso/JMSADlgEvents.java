/*
 * A dialog that keeps the panel handed to initPanel and, when that panel is resized, finds its
 * visible scroll pane and asks the event log table inside it to fit its columns to the pane's
 * width. calculateBounds records that pane's bounds in lastBounds.
 */
package calypso;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
* Dialog to show System Log
*/
public class JMSADlgEvents extends JMSADialog
{

	JPanel panel1;
	protected Rectangle lastBounds;
	boolean init = true;

	public JMSADlgEvents(Frame parent, JMSADlgDataSource m_DataSource, Dimension dmRecommended, boolean modal)
	{
		super(parent, m_DataSource, new Dimension(795, 555), modal);
	}

	protected void initPanel(JPanel p)
	{
		panel1 = p;
	}

	void panel1_componentResized(ComponentEvent e)
	{
		try
		{
			Component[] components = panel1.getComponents();
			JScrollPane jspEvents = null;
			// If more than one visible JScrollPane is present, the last one in component order
			// wins.
			for (int i = 0; i < components.length; i++)
			{
				if (components[i].isVisible())
				{
					if (components[i] instanceof JScrollPane)
						jspEvents = (JScrollPane) components[i];
				}
			}
			// Assumes a visible scroll pane exists and its viewport's first child is a
			// JMSAEventLogTable; otherwise the exception is caught and only printed when debug
			// output is on.
			JMSAEventLogTable rowT = (JMSAEventLogTable) jspEvents.getViewport().getComponent(0);
			rowT.resizeColumns(jspEvents.getWidth());

		}
		catch (Exception ex)
		{
			if (JMSAConstants.getDebugOn())
				System.out.print("Error " + ex.toString());
		}
	}

	void calculateBounds()
	{
		Component[] components = panel1.getComponents();
		for (int i = 0; i < components.length; i++)
		{
			if (components[i].isVisible())
			{
				if (components[i] instanceof JScrollPane)
					lastBounds = components[i].getBounds();
			}
		}
	}

}
