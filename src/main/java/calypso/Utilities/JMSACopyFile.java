/*
 * Copies one file's bytes into another, either appending or overwriting. Checks on the source and
 * target come first and return false instead of throwing.
 */
package calypso.Utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class JMSACopyFile {


	public boolean CopyFile(File in, File out, boolean append)throws IOException {

		if (!in.exists())
			return false;
			
		if (!in.isFile())
			return false;

		if (!in.canRead())
			return false;


		// A directory target becomes a file of the same name inside it; for example, copying a.txt
		// to /tmp writes /tmp/a.txt.
		if (out.isDirectory()) {
			out = new File(out, in.getName());
		}


		if (out.exists()) {
			if (!out.canWrite())
				return false;
		}
		else {
			// A new target needs an existing, writable directory, and a bare name with no parent
			// is checked against the working directory.
			String parent = out.getParent();
			if (parent == null)
			parent = System.getProperty("user.dir");
			File dir = new File(parent);
			if (!dir.exists())
				return false;
			if (dir.isFile())
				return false;
			if (!dir.canWrite())
				return false;
		}

	
		FileInputStream  input = null;
		FileOutputStream output = null;
		try {
			input  = new FileInputStream(in);
			String tmp = out.getPath();
			output = new FileOutputStream(tmp, append);

			byte[] buffer = new byte[4096];
			int bytes_read;
			// Copies in 4096-byte chunks until read returns -1, so an empty source produces an
			// empty or unchanged target.
			while ((bytes_read = input.read(buffer)) != -1)
			output.write(buffer, 0, bytes_read);
			return true;
		}
		finally {
			if (input != null)
				try {input.close(); } catch (IOException e) {}
			if (output != null)
				try {output.close(); } catch (IOException e) {}
		}
	}	

}
