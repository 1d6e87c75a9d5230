/*
 * Plain text document that refuses, with a beep, any insertion that would take its length above
 * maxCharacters, which defaults to 15. The whole string is rejected rather than trimmed, so typing
 * 4 characters into a document that holds 12 fails.
 */
package calypso.Utilities;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/* Custom document to create a limited character
 */

public class LimitedTextFieldStyledDoc extends PlainDocument {
  int maxCharacters;

  public LimitedTextFieldStyledDoc(int max_) {
    maxCharacters = max_;
  }

  public LimitedTextFieldStyledDoc() {
    maxCharacters = 15;
  }

  public void insertString(int offs, String s,
                           AttributeSet a)
      throws BadLocationException
    {
      if (getLength() + s.length() <= maxCharacters)
        super.insertString(offs, s, a);
      else
        Toolkit.getDefaultToolkit().beep();
    }
}
