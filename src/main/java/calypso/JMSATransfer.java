package calypso;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/**
 *
 * JMSATransfer Class
 * Utility methods for transferring items between lists
 *
 **/

public class JMSATransfer
{

	/**
	 * Both lists must use DefaultListModel or the casts fail. Items go to the end of the
	 * destination in ascending index order.
	 */
	public static void transferSelection(JList a_jSourceList, JList a_jDestList)
	{
		// Get the models for both of the lists
		DefaultListModel SourceModel = (DefaultListModel)a_jSourceList.getModel();
		DefaultListModel DestModel = (DefaultListModel)a_jDestList.getModel();
		
		// Get all of the indices to transfer
		int[] Items = a_jSourceList.getSelectedIndices();

		// Transfer all of the selected items to the second list
		for(int i=0;i<Items.length;i++)
			DestModel.addElement(SourceModel.elementAt(Items[i]));

		// Now remove them back to front from the source list
		for(int i=Items.length-1;i>=0;i--)
			SourceModel.remove(Items[i]);
		
		// Selects the first remaining item so that another transfer can follow straight away.
		if(SourceModel.getSize() > 0)
			a_jSourceList.setSelectedIndex(0);		
	}

	public static void transferAll(JList a_jSourceList, JList a_jDestList)
	{
		// Get the models for both of the lists
		DefaultListModel SourceModel = (DefaultListModel)a_jSourceList.getModel();
		DefaultListModel DestModel = (DefaultListModel)a_jDestList.getModel();
		
		while(SourceModel.getSize() > 0)
		{
			// Move first item in source to dest list
			DestModel.addElement(SourceModel.elementAt(0));
			SourceModel.remove(0);
		} 
	}

}
