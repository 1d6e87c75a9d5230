/*
 * Builds fixed-layout byte arrays that imitate log event records for tests, with no shared state
 * between methods. Each method allocates an array, fills a 20-byte leading block, puts a type byte
 * at index 20, and writes fixed-width fields at set offsets such as 21, 29, 51, 59, 89 and 97.
 * Strings are encoded with ENCODING, so each character takes two bytes, and each field is padded
 * to its full width. Methods that encode strings return null if that charset is unavailable.
 * Implementing LogConstants gives unqualified access to ENCODING, the TYPE_ codes and
 * m_StringTable.
 */
package calypso.LogEvents;

import calypso.JMSAConstants;
import calypso.Network.Protocol.Header;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * create dummy byte arrays for use in testing
 */
public class LogBytes implements LogConstants 
{

        /**
         * Returns a 59-byte record: bytes 0..19 are the leading block, 20 is the type byte, 21..28
         * are an 8-byte field, 29..50 hold the encoded id string, and 51..58 are padding.
         */
        public byte[] deviceBytes()
        {
            try
            {
                byte[] deviceArray = new byte[59];

                // k is the read cursor into s, advanced separately from the write index i.
                int k =0;

                for(int i=0;i<20;i++)
                {
                    deviceArray[i]= (byte)02;
                }

                // This must come after the fill loop, because the loop would otherwise overwrite
                // index 3 with the fill value.
                deviceArray[3] = (byte)-111;

                deviceArray[20] = 19;

                // Bytes 21..28 are an 8-byte field, the same width as the EID fields that
                // Header.EIDToBytes fills elsewhere in this class.
                for(int i= 21;i < 29;i++)
                {
                    deviceArray[i] = 64;
                }

                // An 11-character string encodes to 22 bytes in the two-byte-per-character
                // ENCODING, so it fills indices 29..50.
                byte[] s = "ERM33121001".getBytes(ENCODING);
                // Only t[0] is used later, which is the first of the two bytes of an encoded
                // space, not a whole space character.
                byte[] t = " ".getBytes(ENCODING);

                for(int i=29;i < s.length+29;i++)
                {
                    deviceArray[i] = s[k];
                   k++;
                }

                // Pads from 51 to the array end at 58, so the record length stays 59 whatever the
                // string length.
                for(int i=s.length+29;i<deviceArray.length;i++)
                {
                    deviceArray[i] = t[0];
                }
                return deviceArray;
            }
            catch(UnsupportedEncodingException ex)
            {
                // Returning null means callers must check for null before reading the array.
                if(JMSAConstants.getDebugOn())System.out.println("does not support encoding");
                return null;
            }
        }

    /**
     * Returns a 21-byte record: the 20-byte leading block followed by the user-database-merge type
     * code at index 20, with no payload.
     */
    public byte[] UserDBMergeBytes()
    {
        byte[] deviceArray = new byte[21];

        for(int i=0;i<20;i++)
        {
            deviceArray[i]= (byte)02;
        }
        deviceArray[20] = TYPE_USER_DB_MERGE;


        return deviceArray;
     }

    /**
     * Same shape as UserDBMergeBytes, with TYPE_SYS_DB_MERGE as the type byte.
     */
    public byte[] SysDBMergeBytes()
    {
        byte[] deviceArray = new byte[21];

        for(int i=0;i<20;i++)
        {
            deviceArray[i]= (byte)02;
        }
        deviceArray[20] =TYPE_SYS_DB_MERGE;


        return deviceArray;
     }

        /**
         * Returns a 127-byte record with these fields: 21..28, 29..58, 59..88, 89..96 (a fixed
         * 8-byte value) and 97..126, each padded with the first byte of an encoded space.
         */
        public byte[] userBytes()
        {
            try
            {
                byte[] userArray = new byte[127];

                for(int i=0;i<20;i++)
                {
                    userArray[i]= 02;
                }

                // This is set after the leading-block loop so that the loop does not overwrite it.
                userArray[3] = (byte)-112;
                byte[] k = " ".getBytes(ENCODING);

                // A char cast to byte stores the character's code, which is 35 for '#'.
                userArray[20] = (byte)'#';
                // "2" encodes to 2 bytes at 21..22, and bytes 23..28 are then padded.
                byte[] x = "2".getBytes(ENCODING);

                for(int i=21,z=0;i<x.length+21;i++,z++)
                {
                 userArray[i] = x[z];
                }

                for(int j=x.length + 21;j<29 ;j++)
                {
                userArray[j] = k[0];
                }


                // "Server" is 6 characters, or 12 bytes, at 29..40, and the padding runs through
                // 58.
                byte[] s = "Server".getBytes(ENCODING);
                for(int i=29,z=0;i<s.length + 29;i++)
                {
                 userArray[i] = s[z];
                 z++;
                }

                for(int j=s.length + 29;j<59 ;j++)
                {
                userArray[j] = k[0];
                }

                // 8 characters give 16 bytes at 59..74, and the padding runs through 88.
                byte[] n = "Server_2".getBytes(ENCODING);
                for(int i=59,z=0;i<n.length + 59;i++)
                {
                 userArray[i] = n[z];
                 z++;
                }

                for(int j=n.length + 59;j < 89;j++)
                {
                 userArray[j] = k[0];
                }

                for(int i=89;i<97;i++)
                {
                  userArray[i] = (byte)26;
                }

                // y is the write position, starting at the field offset 97, while i indexes the
                // source bytes.
                int y = 97;
                // 9 characters give 18 bytes at 97..114, and the padding fills 115..126.
                byte[] m = "AUP Admin".getBytes(ENCODING);
                for(int i=0;i<m.length;i++,y++)
                {
                 userArray[y] = m[i];
                }

                for(int j = 97 + m.length;j<userArray.length;j++)
                {
                userArray[j] = k[0];
                }

                return userArray;

                }
                catch(UnsupportedEncodingException ex)
                {
                  if(JMSAConstants.getDebugOn())System.out.println("does not support encoding");
                  return null;
                }
        }

        /**
         * Lays out fields at 21..50, 51..80 and 81..110, an 8-byte run at 111..118, and a trailing
         * field from 119, each string being encoded and then padded with the first byte of an
         * encoded space.
         */
        private byte[] passwordBytes()
        {
           try{
            byte[] paswordArray = new byte[149];

            for(int i=0;i<20;i++)
            {
               paswordArray[i]= 02;
            }

            paswordArray[20] = (byte)48;
            byte[] k = " ".getBytes(ENCODING);


            // 8 characters encode to 16 bytes at 21..36, and the padding fills 37..50.
            byte[] x = "John Joe".getBytes(ENCODING);

            for(int i = 21,y=0;i <x.length + 21;i++,y++)
            {
             paswordArray[i] = x[y];
            }

            for(int i=21 + x.length;i<51;i++)
            {
              paswordArray[i] = k[0];
            }

            // 16 bytes at 51..66, and the padding fills 67..80.
            byte[] z = "Password".getBytes(ENCODING);

            for(int i = 51,y=0;i <z.length + 51;i++,y++)
            {
             paswordArray[i] = z[y];
            }

            for(int i=51 + z.length;i<81;i++)
            {
              paswordArray[i] = k[0];
            }

            // 11 characters encode to 22 bytes at 81..102, and the padding fills 103..110.
            byte[] m = "placeholder".getBytes(ENCODING);

            for(int i = 81,y=0;i <m.length + 81;i++,y++)
            {
             paswordArray[i] = m[y];
            }

            for(int i=81 + m.length;i < 111;i++)
            {
              paswordArray[i] = k[0];
            }

            for(int i=111;i<119;i++)
            {
               paswordArray[i] = (byte)26;
            }

            byte[] n = "MSA Administrator".getBytes(ENCODING);

            for(int i = 119,y=0;i <n.length + 119;i++,y++)
            {
             paswordArray[i] = n[y];
            }

            for(int i=119 + n.length;i < paswordArray.length;i++)
            {
              paswordArray[i] = k[0];
            }

            return paswordArray;
           }

           catch(UnsupportedEncodingException ex)
            {
                  if(JMSAConstants.getDebugOn())System.out.println("does not support encoding");
                  return null;
            }
        }

        /**
         * Builds an 89-byte failed-login record: zeros at 0..19, TYPE_FAILED_MSA at 20, user name
         * at 21..50, EID at 51..58 and name at 59..88, with the text fields zero-padded. The text
         * fields are fixed at 30 bytes, which is 15 characters in ENCODING. A longer m_name, or a
         * null argument, throws an exception that the catch does not handle.
         */
        public byte[] loginFailMSABytes(String u_user,long up_eid,String m_name)
        {
                try
                {
                    byte[] loginArray = new byte[89];

                    for(int i=0;i<20;i++)
                    {
                     // In this method the leading block and the padding are zeros, unlike the fill
                     // values used by the other builders.
                     loginArray[i]= 00;
                    }

                    loginArray[20] = TYPE_FAILED_MSA;

                    // For example, "admin" encodes to 10 bytes at 21..30, and the next loop zeros
                    // 31..50.
                    byte[] m = u_user.getBytes(ENCODING);

                    for(int i = 21,y=0;i <m.length + 21;i++,y++)
                    {
                     loginArray[i] = m[y];
                    }

                    for(int i=21 + m.length;i<51;i++)
                    {
                      loginArray[i] = 00;
                    }

                    Header header = new Header();

                    long eid = up_eid;

                    // The loop below copies exactly the first eight bytes of e, so it relies on
                    // EIDToBytes returning at least eight.
                    byte[] e = header.EIDToBytes(eid);

                    for(int i= 51,y=0;i < 59;i++,y++)
                    {
                     loginArray[i] = e[y];
                    }

                    byte[] n = m_name.getBytes(ENCODING);

                    // The condition i-59 < n.length is the same as i < n.length + 59, so the name
                    // starts at offset 59.
                    for(int i = 59,y=0;i-59 <n.length ;i++,y++)
                    {
                     loginArray[i] = n[y];
                    }

                    for(int i=59 + n.length;i<loginArray.length;i++)
                    {
                      loginArray[i] = 00;
                    }

                    return loginArray;

                }

                catch(UnsupportedEncodingException ex)
                {
                      if(JMSAConstants.getDebugOn())System.out.println("does not support encoding");
                      return null;
                }

        }

        /**
         * Same 89-byte layout and length limits as loginFailMSABytes, with TYPE_LOGIN_MSA as the
         * type byte.
         */
        public byte[] loginMSABytes(String u_user,long up_eid,String m_name)
        {
                try
                {
                    byte[] loginArray = new byte[89];

                    for(int i=0;i<20;i++)
                    {
                     loginArray[i]= 00;
                    }

                    loginArray[20] = TYPE_LOGIN_MSA;

                    byte[] m = u_user.getBytes(ENCODING);

                    for(int i = 21,y=0;i <m.length + 21;i++,y++)
                    {
                     loginArray[i] = m[y];
                    }

                    for(int i=21 + m.length;i<51;i++)
                    {
                      loginArray[i] = 00;
                    }

                    Header header = new Header();

                    long eid = up_eid;

                    byte[] e = header.EIDToBytes(eid);

                    for(int i= 51,y=0;i < 59;i++,y++)
                    {
                     loginArray[i] = e[y];
                    }

                    byte[] n = m_name.getBytes(ENCODING);

                    for(int i = 59,y=0;i-59 <n.length ;i++,y++)
                    {
                     loginArray[i] = n[y];
                    }

                    for(int i=59 + n.length;i<loginArray.length;i++)
                    {
                      loginArray[i] = 00;
                    }

                    return loginArray;

                }

                catch(UnsupportedEncodingException ex)
                {
                      if(JMSAConstants.getDebugOn())System.out.println("does not support encoding");
                      return null;
                }
        }


        /**
         * Same 89-byte layout and length limits as loginFailMSABytes, with TYPE_LOGOUT_MSA as the
         * type byte.
         */
        public byte[] logoutMSABytes(String u_user,long up_eid,String m_name)
        {
                try
                {
                    byte[] logoutArray = new byte[89];

                    for(int i=0;i<20;i++)
                    {
                     logoutArray[i]= 00;
                    }

                    logoutArray[20] = TYPE_LOGOUT_MSA;

                    byte[] m = u_user.getBytes(ENCODING);

                    for(int i = 21,y=0;i <m.length + 21;i++,y++)
                    {
                     logoutArray[i] = m[y];
                    }

                    for(int i=21 + m.length;i<51;i++)
                    {
                      logoutArray[i] = 00;
                    }

                    Header header = new Header();

                    long eid = up_eid;

                    byte[] e = header.EIDToBytes(eid);

                    for(int i= 51,y=0;i < 59;i++,y++)
                    {
                     logoutArray[i] = e[y];
                    }

                    byte[] n = m_name.getBytes(ENCODING);

                    for(int i = 59,y=0;i-59 <n.length ;i++,y++)
                    {
                     logoutArray[i] = n[y];
                    }

                    for(int i=59 + n.length;i<logoutArray.length;i++)
                    {
                      logoutArray[i] = 00;
                    }

                    return logoutArray;

                }

                catch(UnsupportedEncodingException ex)
                {
                      if(JMSAConstants.getDebugOn())System.out.println("does not support encoding");
                      return null;
                }
        }
        /**
         * Returns a 118-byte record: 21..28 and 59..66 are fixed 8-byte runs, 29..58 and 67..96
         * are space-padded text fields, 97 is a single byte, and 98..117 are a 20-byte run.
         */
        private byte[] switchBytes()
        {
          try
            {
                byte[] switchArray = new byte[118];

                for(int i=0;i<20;i++)
                {
                 switchArray[i]= 02;
                }

                switchArray[20] = (byte)72;
                for(int i = 21;i < 29;i++)
                {
                    switchArray[i] = 64;
                }
                // "Server_2" encodes to 16 bytes at 29..44, and j[0] pads 45..58.
                byte[] k = "Server_2".getBytes(ENCODING);
                byte[] j = " ".getBytes(ENCODING);
                for(int i = 29,z = 0 ;i < k.length + 29;i++,z++)
                {
                 switchArray[i] = k[z];
                }
                for(int i=29 + k.length;i<59;i++)
                {
                   switchArray[i] = j[0];
                }

                for(int i=59;i < 67;i++)
                {
                  switchArray[i] = 50;
                }

                // 8 characters give 16 bytes at 67..82, and the padding runs through 96.
                byte[] m = "John Joe".getBytes(ENCODING);

                for(int i = 67,y=0;i <m.length + 67;i++,y++)
                {
                 switchArray[i] = m[y];
                }

                for(int i= 67 + m.length;i< 97;i++)
                {
                 switchArray[i] = j[0];
                }
                // Index 97 sits between the second text field, which ends at 96, and the 20-byte
                // run, which starts at 98.
                switchArray[97] = (byte)02;

                for(int i=98;i < 118;i++)
                {
                  switchArray[i] = 85;
                }

            return switchArray;
            }

            catch(UnsupportedEncodingException ex)
            {
                      if(JMSAConstants.getDebugOn())System.out.println("does not support encoding");
                  return null;
            }
        }


        /**
         * Builds a 127-byte name-change record: zeros at 0..19, TYPE_NAME_UPDATED at 20, the given
         * eid at 21..28, old name at 29..58, new name at 59..88, a fixed EID at 89..96, and the
         * string-table row 110 text at 97..126. Each name field holds at most 30 bytes of
         * StringToBytes output. Any exception, including an out-of-range index from an overlong
         * name, is caught and yields null.
         */
        public byte[] deviceNameUpdatedEvent(String oldname,String newname,long eid)
        {
            try{

                Header header = new Header();
                byte[] nameArray = new byte[127];

                for(int i=0;i<20;i++)
                {
                 nameArray[i]= (byte)00;
                }

                nameArray[20] = TYPE_NAME_UPDATED;

                // Only the first eight bytes returned by EIDToBytes are copied.
                byte[] oldBytes = header.EIDToBytes(eid);

                for(int i=21,z=0;i<29;i++,z++)
                {
                nameArray[i] = oldBytes[z];
                }

                byte[] value = header.StringToBytes(oldname);

                for(int i=29,z=0;i<value.length+29;i++,z++)
                {
                 nameArray[i] = value[z];
                }
                for(int i=value.length+29;i<59;i++)
                {
                   nameArray[i] = (byte)00;
                }

                byte[] newvalue = header.StringToBytes(newname);
                for(int i=59,z=0;i<newvalue.length + 59;i++,z++)
                {
                 nameArray[i] = newvalue[z];
                }
                for(int i=newvalue.length + 59;i<89;i++)
                {
                   nameArray[i] = (byte)00;
                }

                // Whatever bytes EIDToBytes returns for this fixed literal fill 89..96, the same
                // as for the caller's eid.
                byte[] n = header.EIDToBytes(79390284513505280L);

                for(int i=89,z=0;i< 97;i++,z++)
                {
                nameArray[i] = n[z];
                }

                // 99 + 11 is 110, the MSA_ADMIN row of m_StringTable.
                byte[] s = header.StringToBytes(m_StringTable[99 + 11]);
                for(int i=97,z=0;i<s.length + 97;i++,z++)
                {
                nameArray[i] = s[z];
                }
                for(int i=97+s.length;i<127;i++)
                {
                    nameArray[i] = (byte)00;
                }


                return nameArray;

            }
            catch(Exception ex)
            {
                if(JMSAConstants.getDebugOn())System.out.println("Could not create pipes to convert eid");
                return null;
            }

        }

        public void test() throws IOException
        {
        }


}
