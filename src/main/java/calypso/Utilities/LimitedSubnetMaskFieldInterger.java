/*
 * Swing document that accepts inserted text only if it parses as an int and the total length stays
 * within maxCharacters; otherwise it beeps. super.insertString is the parent's limited insert,
 * which also checks the parent's own limit of 15 set by its no-argument constructor. Text longer
 * than 15 characters is therefore refused even when max_ is larger.
 */
package calypso.Utilities;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/* Custom document to create a limited character
 */

public class LimitedSubnetMaskFieldInterger extends LimitedTextFieldStyledDoc {
  int maxCharacters;

  public LimitedSubnetMaskFieldInterger(int max_) {
    maxCharacters = max_;
  }

  public void insertString(int offs, String s,
                           AttributeSet a)
      throws BadLocationException
   {
      try {
        // Each insertion is parsed on its own, so typed digits pass one at a time while a pasted
        // "1.5" beeps.
        if ( s != "" )
        {
          Integer.parseInt(s);
        }
        if (getLength() + s.length() <= maxCharacters)
          super.insertString(offs, s, a);
        else
          Toolkit.getDefaultToolkit().beep();
      }
      catch (NumberFormatException e) {
        // not an integer
        Toolkit.getDefaultToolkit().beep();
      }
    }
}
