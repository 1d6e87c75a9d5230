package calypso;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.text.DateFormat;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * JMSADialog provides all the needed functionality for display dialogs in the Calypso service tool
 */
public class JMSADialog extends JDialog
{
	/**
	 * Data source shared with subclasses; getDeviceList casts it to JMSASerializableDatasource, so
	 * it must also implement that type.
	 */
	JMSADlgDataSource m_DataSource;

	/**
	 * Constructor for JMSADialog object
	 * @param parent parent frame of the dialog
	 * @param ds JMSA data object that retrieves and persists data to the database
	 * @param dim of dialog
	 * @param modal
	 */
	public JMSADialog( Frame parent, JMSADlgDataSource ds, Dimension dim, boolean modal )
	{
		super( parent, "", modal );
		setResizable( true );
		m_DataSource = ds;

		// If parent is null we can't find any coordinates so just
		// put the dialog in the center of the screen

		if ( parent == null )
		{
			// getBounds is still empty here, before pack, so the dialog's top-left lands near the
			// screen centre rather than the dialog itself.
			Dimension dimScreen = getToolkit().getScreenSize();
			Rectangle frmRect = this.getBounds();

			this.setLocation( (dimScreen.width - frmRect.width) / 2,
				(dimScreen.height - frmRect.height) / 2 );
			this.requestFocus();
		}
		else // Determine the new location of the window
		{
			// Centres the dialog over the parent using the requested dim, not the packed size,
			// since the dialog is not laid out yet. Example: parent 800x600 at (100,50) with dim
			// 450x531 gives (275,84).
			Dimension dimFrame = parent.getSize();
			int pw = dimFrame.width;
			int ph = dimFrame.height;
			Point ptFrame = parent.getLocation();
			int px = pw - dim.width;
			int py = ph - dim.height;
			px /= 2;
			py /= 2;
			px += ptFrame.x;
			py += ptFrame.y;
			this.setLocation( px, py );
		}
	}

	/**
	 * Method that returns vector of proxies,and ups's connected to proxies, depending on the parameter passed
	 * @param choice identifying what is returned
	 * @return vector of devices database
	 */
	protected Vector getDeviceList( int choice )
	{
		try
		{
			// Choice 1 gives AMS, 2 AUP, 3 ERM and 4 servers; any other value yields an empty
			// vector.
			switch ( choice )
			{
				case 1:
					JMSADeviceAMS ams = new JMSADeviceAMS( (JMSASerializableDatasource)m_DataSource );
					return ams.proxyList();
				case 3:
					JMSADeviceERM erm = new JMSADeviceERM( (JMSASerializableDatasource)m_DataSource );
					return erm.proxyList();
				case 2:
					JMSADeviceAUP aup = new JMSADeviceAUP( (JMSASerializableDatasource)m_DataSource );
					return aup.proxyList();
				case 4:
					JMSAServer server = new JMSAServer( (JMSASerializableDatasource)m_DataSource );
					return server.serverList();

			}

		}
		catch ( NoDataException e )
		{
			return new Vector( 0 );
		}

		return new Vector( 0 );
	}

	/**
	 * Method that returns validates from and to date in event viewer dialog
	 * @param fromDate
	 * @param toDate
	 * @return true if validation passed
	 */
	protected boolean ValiDate( String fromDate, String toDate )
	{
		DateFormat sdf = JMSAConstants.DATE_FORMAT;
		try
		{
			// Any parse failure, including a null date, falls to the format error message rather
			// than the range check.
			long from = (sdf.parse( fromDate )).getTime();
			long to = (sdf.parse( toDate )).getTime();
			//Dates are valid
			if ( to < from )
			{
				JOptionPane.showMessageDialog
				( this, JMSAStringTable.getString( 699 ),
					JMSAStringTable.getString( 700 ), JOptionPane.ERROR_MESSAGE );
				return false;
			}
		}
		catch ( Exception e )
		{
			//bad date formats
			JOptionPane.showMessageDialog
			( this, JMSAStringTable.getString( 701 ),
				JMSAStringTable.getString( 700 ), JOptionPane.ERROR_MESSAGE );
			return false;
		}
		return true;
	} //ValiDate
}
