package calypso;

import java.util.Vector;

import javax.swing.JList;

/**
 * The names and values vectors are parallel: index j in one matches index j in the other, and
 * every move keeps them in step.
 */
public class JMSATransferVectorDetails extends Calypso
{
	// This function takes a source and a destination vector of names and values,
	//   and a jlist.
	// The jlist shows the names of the source values, so each selected name has to be
	//   located in the names of the source vector.


	// TransferSelection
	// Arguments 1 - 4: Source vector for names and values and destination vector for names and values
	// Argument 5: JList of source values
	// Returns true if successful or false of no item in JList is selected.
	public static boolean transferSelection(Vector a_NamesVectorSource, Vector a_ValuesVectorSource, 
							 Vector a_NamesVectorDest, Vector a_ValuesVectorDest, JList a_jList)
	{
		// Check that something is selected in the jlist	
		if(a_jList.getSelectedIndex() < 0)
			return false;

		// The result is discarded; only getSelectedValues below is used.
		a_jList.getSelectedIndices();

		
		// Get all of the string values (which will act as our index to the vectors) in an object packaging
		Object[] SelectedItems = a_jList.getSelectedValues();
		
		// Each selected value must be a String equal to a source name. Only the first match is
		// moved, so with duplicate names one entry moves per selection. A name with no match is
		// skipped.
		for(int i=0;i<SelectedItems.length;i++)
		{
			String strSelectedItem = (String)SelectedItems[i];
			// Look for this in the names vector
			for(int j=0; j< a_NamesVectorSource.size(); j++)
			{
				// If we found the value
				if(a_NamesVectorSource.get(j).toString().compareTo(strSelectedItem) == 0)
				{
					// Add the name and value to the destination vector
					a_NamesVectorDest.addElement(a_NamesVectorSource.get(j).toString());
					a_ValuesVectorDest.addElement(a_ValuesVectorSource.get(j));
					
					// Remove this value from the source vector
					a_NamesVectorSource.remove(j);
					// Must be removed at the same j as the name so the two vectors stay aligned.
					a_ValuesVectorSource.remove(j);

					// Now jump out of the 'for' loop as the item has been dealt with
					break;
				}

			}
		}

		
		return true;
	}
	

	// TransferAll
	// Arguments 1 - 4: Source vector for names and values and dest vector for names and values
	// Argument 5: JList of source values
	// Returns true if successful or false of no value in JList is selected.
	public static boolean transferAll(Vector a_NamesVectorSource, Vector a_ValuesVectorSource, 
							 Vector a_NamesVectorDest, Vector a_ValuesVectorDest, JList a_jList)
	{
		// Check that something is selected in the jlist	
		if(a_jList.getSelectedIndex() < 0)
			return false;
		
		// Add all items from source vector to dest
		while(a_ValuesVectorSource.size() > 0)
		{
			// Move first item in source to dest list
			a_NamesVectorDest.addElement(a_NamesVectorSource.get(0).toString());
			a_ValuesVectorDest.addElement(a_ValuesVectorSource.get(0));
			
			a_NamesVectorSource.remove(0);
			a_ValuesVectorSource.remove(0);

		} 

		return true;
	}

}
