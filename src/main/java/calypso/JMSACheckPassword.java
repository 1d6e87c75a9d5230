/*
 * Checks that a password and its confirmation, given as char arrays from a Swing form, are valid
 * and identical, showing an error dialog on the first failure and overwriting compared characters
 * with zero as it goes.
 */
package calypso;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class JMSACheckPassword extends JDialog
{

	/**
	 * Returns true only for 1 to PASSWORD_LEN_MAX characters with an exact match; both length
	 * checks return before anything is cleared, and a mismatch clears up to and including that
	 * index, so "abc" against "abd" zeroes indices 0 to 2.
	 */
	public static boolean CheckPasswords(char[] passwd, char[] cpasswd, JPanel parent)
    {
	    //Check if passwords entered are valid and they are the same
	    if (passwd.length < 1 ||
	        passwd.length > JMSAConstants.PASSWORD_LEN_MAX)
	    {
	        JOptionPane.showMessageDialog(parent,
	                                      (JMSAStringTable.getString(301)),
	                                      JMSAStringTable.getString(300),
	                                      JOptionPane.ERROR_MESSAGE);
	        return false;
	    }

	    if (passwd.length != cpasswd.length)
	    {
	        JOptionPane.showMessageDialog(parent,
	                                      JMSAStringTable.getString(302),
	                                      JMSAStringTable.getString(300),
	                                      JOptionPane.ERROR_MESSAGE);
	        return false;
	    }
	    for (int i = 0 ; i < passwd.length; i++)
	    {
	        if (passwd[i]!= cpasswd[i])
	        {
	            //remove from memory
	           	passwd[i]=(char)0;
				cpasswd[i]=(char)0;

	            JOptionPane.showMessageDialog(parent,
	                                          JMSAStringTable.getString(302),
	                                          JMSAStringTable.getString(300),
	                                          JOptionPane.ERROR_MESSAGE);
	            return false;
	        }
		 //clear password
	   	 passwd[i]=(char)0;
	   	 cpasswd[i]=(char)0;
	    }
	    return true;
    }
}
