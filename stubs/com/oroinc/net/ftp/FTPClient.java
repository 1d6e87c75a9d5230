package com.oroinc.net.ftp;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;

/**
 * Stand-in for the outside FTP client of the old ORO library: the members JMSAFTPSocket calls,
 * handed on to the Apache Commons Net FTP client.
 */
public class FTPClient {

    public static final int BINARY_FILE_TYPE = org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE;

    private final org.apache.commons.net.ftp.FTPClient client = new org.apache.commons.net.ftp.FTPClient();

    public void connect(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        client.connect(host, port, localAddress, localPort);
    }

    public int getReplyCode() {
        return client.getReplyCode();
    }

    public boolean login(String user, String password) throws IOException {
        return client.login(user, password);
    }

    public boolean setFileType(int fileType) throws IOException {
        return client.setFileType(fileType);
    }

    public void setDataTimeout(int timeout) {
        client.setDataTimeout(timeout);
    }

    public boolean storeFile(String remote, InputStream local) throws IOException {
        return client.storeFile(remote, local);
    }

    public int quit() throws IOException {
        return client.quit();
    }

    public void disconnect() throws IOException {
        client.disconnect();
    }
}
