package calypso.LogEvents.Events.EventWriter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * A BufferedReader whose readLine treats a carriage return (13),
 * a line feed (10), or a carriage return followed by a line feed
 * as a single line end.
 */
public class SafeBufferedReader extends BufferedReader
{
	public SafeBufferedReader(Reader in)
	{
		// The default buffer is 1024 characters.
		this(in, 1024);
	}
	public SafeBufferedReader(Reader in, int size)
	{
		super(in, size);
	}

	// This is used to remember whether or not we're looking
	// for the line feed of a 13, 10 pair (the "ending
	// line" marker).
	private boolean lookingForLineFeed = false;

	/**
	 * This method returns null when no more lines
	 * are found; otherwise, the lines are built
	 * on a StringBuffer.
	 */
	public String readLine() throws IOException
	{
		// A new buffer for each call. Trailing text with no line end is dropped, because end of
		// file returns null.
		StringBuffer b = new StringBuffer("");
		while (true)
		{
			int i = read();
			if (i == -1)
			{ // end of file ?
				return null;
			}
			else if (i == 10)
			{ // line feed?
				if (lookingForLineFeed)
				{
					// Swallows the line feed of a 13, 10 pair so it does not end a second, empty
					// line.
					lookingForLineFeed = false;   // Reset for next line
				}
				else
				{
					return b.toString();
				}
			}
			else if (i == 13)
			{ // carriage return?
				// Returns at once and keeps the flag, so the next call can skip a following 10.
				lookingForLineFeed = true;    // Could be followed by 10 at end of line
				return b.toString();
			}
			else
			{
				lookingForLineFeed = false;
				b.append((char)i);                // Part of the "physical" line...
			}
		}
	}
}
