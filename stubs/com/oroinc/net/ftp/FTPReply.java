package com.oroinc.net.ftp;

/**
 * Stand-in for the FTP reply codes of the old ORO library, handed on to Apache Commons Net.
 */
public class FTPReply {

    public static boolean isPositiveCompletion(int reply) {
        return org.apache.commons.net.ftp.FTPReply.isPositiveCompletion(reply);
    }
}
