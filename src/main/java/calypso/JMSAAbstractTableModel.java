package calypso;

import java.util.Date;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
*	Class to act as superclass for all table models used in the JMSA.
*	<P>
*	Subclasses of JMSAAbstractTableModel that are to be used in the
*	JMSA must override the method 'initialiseColumns' in order
*	to ensure correct initialisation of the table model for a specific
*	JMSA application.
**/

public abstract class JMSAAbstractTableModel extends AbstractTableModel
{

	//-----------------------------------------------------------------------
	// Instance variables
	//-----------------------------------------------------------------------

	/**
	*	The source of the data for the table model.
	**/
	JMSATableDataSource		m_DataSource;

	/**
	*	The names of the columns for this model.
	**/
	String 					m_ColumnNames[];

	/**
	*	The current data for the table. This Vector will contain
	*	Objects to represent the various rows.
	**/
	Vector 					m_Data;

	/**
	*	The array in which are stored the indices of the elements
	*	in <I>m_Data</I> in the order in which the corresponding records
	*	are to be sorted. E.g., <I>m_SortIndices[0]</I> is the index of the
	*	element to be sorted first into order. <I>m_SortIndices[1]</I> is
	*	the next index in order and so on.
	**/
	int 					m_SortIndices[];

	/**
	*	The number of the column sorted most recently. If no sort has
	*	yet been performed (and this table has been created <I>de novo</I>,
	*	the value -1 is stored.
	**/
	int 					m_SortColumn;

	/**
	*	The direction in which the column <I>m_SortColumn</I> has been
	*	sorted: true implies ascending; false implies descending.
	**/
	boolean 				m_SortAscending;

	/**
	 * Class objects loaded lazily by compareRowsByColumn on first use, and shared by all models.
	 */
	static Class numberClass, dateClass, stringClass, booleanClass;



	//-----------------------------------------------------------------------
	// Constructors
	//-----------------------------------------------------------------------

	/**
	*	Constructs the model to use the given source of data.
	**/

	public JMSAAbstractTableModel( JMSATableDataSource dataSource )
	{
		super();
		m_DataSource = dataSource;
		// Called while the subclass is still being constructed, so subclass fields are not yet
		// initialised when initialiseColumns() runs.
		initialiseColumns();
		// Starts empty, so getValueAt throws until resetSortIndices() runs after a load.
		m_SortIndices = new int[0];
		m_SortColumn = -1;
		m_SortAscending = true;
	}

	//-----------------------------------------------------------------------
	// Methods
	//-----------------------------------------------------------------------

	/**
	*	Returns the number of rows in the table model.
	**/

	public int getRowCount()
	{
		return m_Data == null ? 0 : m_Data.size();
	}

 	/**
	*	Returns the number of columns in the table model.
	**/

	public int getColumnCount()
	{
		return m_ColumnNames == null ? 0 : m_ColumnNames.length;
	}

	/**
	 *  Returns the name of the column.  If <I>column</I> cannot be found,
	 *	returns an empty string.
	 *
	 *  @param      modelColumn     the index of column
	 *  @return     the name of the column
	 */

	public String getColumnName( int modelColumn )
	{
		// Column numbers past the end give an empty name. Negative column numbers are not checked.
		return m_ColumnNames.length <=modelColumn ? "" : m_ColumnNames[modelColumn];
	}

	/**
	 *  Returns the class of the value in the first underlying record
	 *  for <I>modelColumn</I>.
	 *
	 *  @param   modelColumn     the column being queried
	 *  @return  the class of the column's values
	 */
	public Class getColumnClass(int modelColumn) {
		// Looks at the first record of the unsorted data rather than
		// going through the sort indices.
		Object value = getValueInternally( 0, modelColumn );
		return value == null ? Object.class : value.getClass();
	}

	/**
	*	Returns the Object representing the record at row <I>row</I>
	*	in the table.
	**/

	public Object getRecordAt( int row )
	{
		try
		{
			// The view row is mapped through m_SortIndices to a position in m_Data. A row outside
			// the index array gives null.
			return getRecordInternally ( m_SortIndices[row] );
		}
		catch ( ArrayIndexOutOfBoundsException e )
		{
			return null;
		}
	}

	public Object getValueAt( int row, int column )
	{
		// Unlike getRecordAt, an out-of-range row here throws ArrayIndexOutOfBoundsException.
		return getValueInternally( m_SortIndices[row], column );
	}


	/**
	*	Looks for the given record in the model and returns the position
	*	in the model of that record. This position is returned according
	*	to the currently active sorting rules. If the record is not present,
	*	-1 is returned.
	**/

	public int getRecordRowIndex( Object record )
	{
		// Find the position in the ORIGINAL sort order of the given
		// record. If the given record is not contained in the model,
		// -1 is returned.

		int sortOrderPos = getRecordIndex( record );

		if ( sortOrderPos >= 0 )
		{
			// We need to find the index value of 'sortOrderPos' in the
			// array m_SortIndices[].

			for ( int i = 0; i < m_SortIndices.length; i++ )
			{
				// Linear search of the permutation that maps an m_Data position back to its
				// displayed row.
				if ( m_SortIndices[i] == sortOrderPos )
				{
					return i;
				}
			}

			return -1;
		}

		return -1;

	}

	public void sortByColumn( int column )
	{
		// Clicking the same column again reverses the order, while a new column always starts
		// ascending.
		if ( column == m_SortColumn )
		{
			m_SortAscending = !m_SortAscending;
		}
		else
		{
			m_SortAscending = true;
		}

		m_SortColumn = column;

		// The clone gives shuttleSort a scratch array to alternate with. Merging in place would
		// overwrite indices that are still needed.
		shuttleSort(column,
					m_SortIndices.clone(),
					m_SortIndices,
					0,
					m_SortIndices.length);


	} // sortByColumn()


	public void resortByColumn()
	{
		// Reapplies the current column and direction, for example after new data is loaded. With
		// m_SortColumn still -1 the column lookup is passed -1.
		shuttleSort(m_SortColumn,
					m_SortIndices.clone(),
					m_SortIndices,
					0,
					m_SortIndices.length);
	}


	/**
	*	Loads data into the table model.
	**/

	public abstract void loadData() throws NoDataException;

	/**
	*	Loads data into the table model.
	**/

	public void loadData( int type ) throws NoDataException
	{

	}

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
	 * Recursive merge sort of the row indices in <I>src</I> into <I>dest</I>,
	 * ordered by the values in <I>column</I>.
	**/
   protected void shuttleSort(	int column,
								int src[],
								int dest[],
								int low,
								int high )
   {
	 // Ranges of zero or one element are already sorted.
	 if ( high - low < 2 )
	 {
		return;
	 }

	int middle = ( low + high ) / 2;

	// Each half is sorted into src by swapping the roles of the two arrays, so that the merge
	// below can read from src and write to dest.
	shuttleSort( column, dest, src, low, middle );

	shuttleSort(column, dest, src, middle, high);

	int p = low;
	int q = middle;


	/* This is an optional short-cut; at each recursive call, check to see if the elements
	   in this subset are already ordered.  If so, no further comparisons are needed; the
	   sub-array can just be copied.	 The array must be copied rather than assigned
	   otherwise sister calls in the recursion might get out of sinc.  When the number
	   of elements is three they are partitioned so that the first set, [low, mid), has one
	   element and and the second, [mid, high), has two. We skip the optimisation when the
	   number of elements is three or less as the first compare in the normal merge will
	   produce the same sequence of steps.
	*/

	if ( high - low >= 4 && compare( column, src[middle-1], src[middle]) <= 0 )
	{
	   for (int i = low; i < high; i++)
	   {
		dest[i] = src[i];
	   }
		return;
	}


	// A normal merge.

	for ( int i = low; i < high; i++ )
	{
		// Taking from the left half on ties (<= 0) keeps the sort stable, so rows that compare
		// equal stay in their previous order.
		if ( q >= high || ( p < middle && compare( column, src[p], src[q]) <= 0 ) )
		{
		  dest[i] = src[p++];
		}
		else
		{
		  dest[i] = src[q++];
		}
	}

  } // shuttleSort()


	protected int compare( int column, int i, int j )
	{
		int rowACompared = compareRowsByColumn( i, j, column );

		// Negating the result reverses the order, and stability is kept because ties still compare
		// as 0.
		return m_SortAscending ? rowACompared : -rowACompared;

	} // compare()


	protected int compareRowsByColumn( int rowA, int rowB, int column )
	{
		// The type comes from the value in m_Data row 0, so a column is assumed to hold one class
		// in every row.
		Class type = getColumnClass( column );

		Object dataA = getValueInternally( rowA, column );
		Object dataB = getValueInternally( rowB, column );

		// Deal with case where either or both objects are null

		if ( ( dataA == null ) && ( dataB == null ) )
		{
			return 0;
		}
		else if ( dataA == null )
		{
			// Nulls sort before non-null values, and this is reversed when sorting descending.
			return -1;
		}
		else if ( dataB == null )
		{
			return 1;
		}


		//---------------------------------------------------------------
		// If we have got here, neither of the objects for comparison
		// has a null value.
		//---------------------------------------------------------------


		Class superClass = type.getSuperclass();

		//	Check if type belongs to java.lang.Number :- a convenient abstract class
		//  which subsumes types whose objects can be unboxed to the primitives: byte, short, int, long,
		//  float, double. Each of these types has a method in Number that returns the corresponding
		//  unboxed value from the instance's underlying Object: eg. If objX belongs to java.lang.Number
		//  then objX.floatValue() returns type float.

		if ( superClass == ( numberClass == null ? ( numberClass = loadClass("java.lang.Number") ) : numberClass ) )
		{
			double n1 = ( ( Number ) getValueInternally( rowA, column ) ).doubleValue();
			double n2 = ( ( Number ) getValueInternally( rowB, column ) ).doubleValue();

			if ( n1 < n2 )
			{
				return -1;
			}
			else if ( n1 > n2 )
			{
				return 1;
			}
			else
			{
				return 0;
			}
		}
		else if ( type == ( dateClass == null ? ( dateClass = loadClass("java.util.Date") ) : dateClass ) )
		{
			long n1 = ( ( Date ) getValueInternally( rowA, column ) ).getTime();
			long n2 = ( ( Date ) getValueInternally( rowB, column ) ).getTime();

			if ( n1 < n2 )
			{
				return -1;
			}
			else if ( n1 > n2 )
			{
				return 1;
			}
			else
			{
				return 0;
			}
		}
		else if ( type == ( stringClass == null ? ( stringClass = loadClass("java.lang.String") ) : stringClass ) )
		{
			int result = ( ( String ) getValueInternally( rowA, column ) ).compareTo( ( String ) getValueInternally( rowB, column ) );

			if ( result < 0 )
			{
				return -1;
			}
			else if ( result > 0 )
			{
				return 1;
			}
			else
			{
				return 0;
			}
		}
		else if ( type == ( booleanClass == null ? ( booleanClass = loadClass("java.lang.Boolean") ) : booleanClass ) )
		{
			boolean b1 = ( ( Boolean ) getValueInternally( rowA, column ) ).booleanValue();
			boolean b2 = ( ( Boolean ) getValueInternally( rowB, column ) ).booleanValue();

			if ( b1 == b2 )
			{
				return 0;
			}
			else if ( b1 )			// Define  false < true
			{
				return 1;
			}
			else
			{
				return -1;
			}
		}
		else
		{
			// Any other type is ordered by its toString() text, so 10 sorts before 9.
			Object v1 = getValueInternally( rowA, column );
			Object v2 = getValueInternally( rowB, column );

			String s1 = v1.toString();
			String s2 = v2.toString();
			int result = s1.compareTo( s2 );

			if ( result < 0 )
			{
				return -1;
			}
			else if ( result > 0 )
			{
				return 1;
			}
			else {
				return 0;
			}
		}

	} // compareRowsByColumn()


	/**
	 * Restores identity order, for example 3 rows give {0,1,2}, and clears the effect of any
	 * previous sort.
	 */
	protected void resetSortIndices()
	{
		int max = getRowCount();

		m_SortIndices = new int[max];

		for ( int i = 0; i < max; i++ )
		{
			m_SortIndices[i] = i;
		}

	}


	static Class loadClass(String s)
	{
		try
		{
			return Class.forName(s);
		}

 		catch(ClassNotFoundException classnotfoundexception)
		{
			// A missing core class is treated as a fatal linkage error, not a checked exception.
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}



} // class JMSAAbstractTableModel
