/*
 * Remote contract for one call that sends a SOAP element and receives one back.
 */
package com.cymevan.webserviceclients.otp;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.xml.soap.SOAPElement;

public interface UserAuthentication extends Remote {
    public SOAPElement userAuc(
        SOAPElement element)
        throws RemoteException;
}
