package calypso;

/**
 * Superclass for event table models that may throw NoDataException when loading and can filter by
 * date, time and object type.
 */
public abstract class JMSAAbstractEvTableModel extends JMSAAbstractTableModel
{

	/**
	 * This field hides the m_DataSource of the superclass, and both are set to the same source by
	 * the constructor.
	 */
	JMSATableDataSource m_DataSource;

	//-----------------------------------------------------------------------
	// Constructors
	//-----------------------------------------------------------------------

	/**
	*	Constructs the model to use the given source of data.
	**/

	public JMSAAbstractEvTableModel( JMSATableDataSource dataSource )
	{
		super( dataSource );
		// Set only after super() returns, so initialiseColumns() cannot see this field during
		// construction.
		m_DataSource = dataSource;
	}

	//-----------------------------------------------------------------------
	// Methods
	//-----------------------------------------------------------------------

 	/**
	*	Returns the index of the object <CODE>record</CODE> in the Vector
	*	<CODE>m_Data</CODE>. If <CODE>record</CODE> is not in the Vector,
	*	-1 is returned.
	*
	*	@return 	 the index of the object parameter <CODE>record</CODE>, or -1
	*				 if <CODE>record</CODE> not in table model.
	*	@param record	the Object to find the index value of.
	**/

	public abstract int getRecordIndex( Object record );

	/**
	*	Initialise the descriptions of the columns for the table model
	*	represented by this class. This method must be overridden in subclasses
	*	to perform correct initialisation.
	**/

	protected abstract void initialiseColumns();

	/**
	*	Returns the Object representing the row of data. This method must be
	*	overridden in subclasses to perform correct initialisation.
	*	<P>
	*	When overriding this method to return the required record, the first
	*	thing to do is to check that the Object at position <CODE>row</CODE>
	*	in the Vector <CODE>m_Data</CODE> is of the same class as the overriding
	*	class. For example, if this class is designed to represent a table
	*	where each row contains a Student, the first thing to do is to check
	*	that the value returned from
	<PRE>
	*		m_Data.get(row)
	</PRE>
	*	<P>
	*	is an object that is assignable to the class Student. Since Student
	*	happens to be subclass of the class JMSAFilestoreObject, the code
	*	to test this would look like this.
	<PRE>
	*		return ( m_Data.get(row) instanceof JMSAFilestoreObject );
	</PRE>
	*	<P>
	*	When that test succeeds, a cast to the correct class may be performed,
	*	and the record which is now assured to be of that class may be returned.
	**/

	protected abstract Object getRecordInternally( int row );

	/**
	*	Returns the value of the cell corresponding to the intersection of
	*	the given row and column.
	*	<P>
	*	See the discussion of the corresponding method 'getRecordInternally()'
	*	for advice on how to override this method.
	**/

	protected abstract Object getValueInternally( int row, int column );

	/**
	*	Loads data into the table model.
	**/

	public abstract void loadData() throws NoDataException;

	/**
	 * Loads records from the given date and time onward for one object type. Throws
	 * NoDataException when there is nothing to show.
	 */
	public abstract void loadData( String fromDate, String fromTime,
									String objType ) throws NoDataException;

}
