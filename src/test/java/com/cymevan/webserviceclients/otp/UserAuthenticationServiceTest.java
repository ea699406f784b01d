/*
 * Checks that the service returns its UserAuc port as a UserAuthentication_Stub through each of
 * its three lookups. It also checks that getPort throws ServiceException for a port name or
 * interface the service does not serve, and when no name is given with an interface it has no port
 * for.
 */
package com.cymevan.webserviceclients.otp;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.rmi.Remote;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.junit.Test;

public class UserAuthenticationServiceTest {

    /**
     * This is the port name used for the two-argument getPort; the refusal test keeps its
     * namespace but changes the local part.
     */
    private static final QName USER_AUC =
        new QName("http://10.243.1.247:8088/OTPserver/services/UserAuc", "UserAuc");

    @Test
    public void givesTheUserAucPortEachWay() throws Exception {
        UserAuthenticationService service = new UserAuthenticationService_Impl();
        assertTrue(service.getUserAuc() instanceof UserAuthentication_Stub);
        assertTrue(service.getPort(UserAuthentication.class) instanceof UserAuthentication_Stub);
        assertTrue(service.getPort(USER_AUC, UserAuthentication.class) instanceof UserAuthentication_Stub);
    }

    @Test
    public void refusesPortsItDoesNotHave() throws Exception {
        UserAuthenticationService service = new UserAuthenticationService_Impl();
        assertRefused(service, new QName(USER_AUC.getNamespaceURI(), "Other"), UserAuthentication.class);
        assertRefused(service, USER_AUC, Remote.class);
        assertRefused(service, null, Remote.class);
    }

    /**
     * Passes only when the lookup throws ServiceException. A null portName selects the
     * one-argument getPort, so one helper covers both overloads.
     */
    private static void assertRefused(UserAuthenticationService service, QName portName, Class type) {
        try {
            if (portName == null) {
                service.getPort(type);
            } else {
                service.getPort(portName, type);
            }
            fail("no ServiceException for " + portName + " and " + type.getName());
        } catch (ServiceException expected) {
        }
    }
}
