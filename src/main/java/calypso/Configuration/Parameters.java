package calypso.Configuration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Base of the settings kept in a properties file in the working directory: the subclass gives the
 * defaults and moves its values to and from the properties.
 */
public abstract class Parameters {

    /**
     * Null until the first getParameters, which saveParameters needs to have run.
     */
    protected Properties properties;
    private String m_FileName;
    private String m_Header;

    public Parameters( String fileName, String header )
    {
        m_FileName = fileName;
        m_Header = header;
    }

    /**
     * Loads the defaults, then the file if present, then the subclass's settings from them.
     */
    public void getParameters()
    {
        properties = new Properties();
        // Defaults go in first, so keys the file lacks keep them and keys it has replace them.
        setDefaults( properties );
        File file = new File( m_FileName );
        if ( file.exists() )
        {
            try
            {
                FileInputStream in = new FileInputStream( file );
                try
                {
                    properties.load( in );
                }
                finally
                {
                    in.close();
                }
            }
            catch ( IOException e )
            {
                // A read failure is only printed; the settings then come from the defaults plus
                // any keys read before it.
                System.err.println( "Could not read " + m_FileName + ": " + e );
            }
        }
        updateSettingsFromProperties();
    }

    /**
     * Stores the subclass's settings in the file.
     */
    public void saveParameters()
    {
        updatePropertiesFromSettings();
        try
        {
            // Opening the file empties it; a write failure is only printed.
            FileOutputStream out = new FileOutputStream( m_FileName );
            try
            {
                properties.store( out, m_Header );
            }
            finally
            {
                out.close();
            }
        }
        catch ( IOException e )
        {
            System.err.println( "Could not write " + m_FileName + ": " + e );
        }
    }

    protected abstract void setDefaults( Properties props );

    protected abstract void updateSettingsFromProperties();

    protected abstract void updatePropertiesFromSettings();
}
