package calypso.Network.SoftwareUpgrades.TarExtraction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

/**
 * Reads a tar archive from a stream and extracts its files into a directory.
 */
public class TarArchive {

    private TarArchiveInputStream tarIn;

    public TarArchive(InputStream in) {
        this.tarIn = new TarArchiveInputStream(in);
    }

    /**
     * Extracts every entry below dir and returns the extracted files (folders are made, not listed).
     */
    public ArrayList extractContents(File dir) throws IOException {
        ArrayList files = new ArrayList();
        TarArchiveEntry entry;
        // Entries are extracted in archive order.
        while ((entry = tarIn.getNextTarEntry()) != null) {
            File file = new File(dir, entry.getName());
            // An entry such as "../x" resolves outside dir and stops the extraction with an
            // IOException. Files already written stay. Path.startsWith compares whole name parts,
            // so "/out2" is not inside "/out".
            if (!file.getCanonicalFile().toPath().startsWith(dir.getCanonicalFile().toPath())) {
                throw new IOException("Entry outside target directory: " + entry.getName());
            }
            if (entry.isDirectory()) {
                file.mkdirs();
                continue;
            }
            // Files can come before their folder entry, so the parent folders are made here as
            // well.
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                // The stream ends at the current entry, so only this entry's bytes are copied.
                tarIn.transferTo(out);
            } finally {
                // Closed even when the copy fails, so a failed entry leaves no open file behind.
                out.close();
            }
            files.add(file);
        }
        return files;
    }
}
