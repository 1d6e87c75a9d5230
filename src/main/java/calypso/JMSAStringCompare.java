package calypso;

import java.util.Vector;

/**
 * Case-insensitive prefix search, used to jump to the first entry matching typed filter text.
 */
public class JMSAStringCompare {
    public JMSAStringCompare() {
    }

    /**
     * JMSAStringCompare performs a case insensitive prefix comparison of the filter string
     * against each entry of the vector.
     *
     *
     * @param filterString The filter string that has been entered by the user.
     * @param m_stringArray vector of strings to search through
     *
     * @return an int specifying the position in m_stringArray of the first match, or -1 if there is no match
     */
    public static int JMSAStringCompare(String filterString, Vector m_stringArray) {

        // An empty filter returns -1 rather than matching every entry. A null filter or null
        // element throws.
        String entry;

        // first check the size of the filter string.
        if (filterString.length() < 1) return -1;

        for (int i = 0; i < m_stringArray.size(); i++) {

            // get the next element
            entry = m_stringArray.get(i).toString();

            // check the size of the filter string against tne entry.
            if (filterString.length() > entry.length()) {
                // An entry shorter than the filter cannot contain it as a prefix; skipping it also
                // keeps substring in range.
                continue;

            }
            else if (entry.substring(0, filterString.length()).compareToIgnoreCase(
                    filterString) == 0) {
                return i;

            }

        }

        // there was no match
        return -1;
    }

}
