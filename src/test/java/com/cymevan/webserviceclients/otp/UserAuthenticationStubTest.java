/*
 * Runs the client stub against UserAucServer on a free loopback port, started once for the whole
 * class. It checks that the reply's child elements come back in order, that a SOAP fault surfaces
 * as an exception carrying its faultstring, and that a closed port gives a RemoteException.
 */
package com.cymevan.webserviceclients.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.util.Iterator;

import javax.xml.rpc.Stub;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import otpserver.UserAucServer;

public class UserAuthenticationStubTest {

    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which the tests read back through
        // server.getAddress().
        server = UserAucServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /**
     * Builds a new stub on each call and points it, through the standard JAX-RPC endpoint
     * property, at the server's UserAuc path on the given port.
     */
    private static UserAuthentication portAt(int port) {
        UserAuthentication userAuc = new UserAuthenticationService_Impl().getUserAuc();
        ((Stub) userAuc)._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY,
            "http://127.0.0.1:" + port + "/OTPserver/services/UserAuc");
        return userAuc;
    }

    @Test
    public void returnsTheUserAucReturnElement() throws Exception {
        SOAPElement signData = SOAPFactory.newInstance().createElement("signData");
        signData.addChildElement("user").addTextNode("alice");
        signData.addChildElement("otp").addTextNode("123456");

        SOAPElement reply = portAt(server.getAddress().getPort()).userAuc(signData);

        assertEquals("UserAucReturn", reply.getElementName().getLocalName());
        // The server copies the request's children into UserAucReturn in order, so exactly user
        // and then otp must follow.
        Iterator children = reply.getChildElements();
        SOAPElement user = (SOAPElement) children.next();
        SOAPElement otp = (SOAPElement) children.next();
        assertFalse(children.hasNext());
        assertEquals("user", user.getElementName().getLocalName());
        assertEquals("alice", user.getValue());
        assertEquals("otp", otp.getElementName().getLocalName());
        assertEquals("123456", otp.getValue());
    }

    @Test
    public void reportsFaultsAndUnreachableEndpoints() throws Exception {
        // A signData element with no children makes the server answer with a SOAP Fault, whose
        // faultstring must appear in the exception message.
        SOAPElement empty = SOAPFactory.newInstance().createElement("signData");
        try {
            portAt(server.getAddress().getPort()).userAuc(empty);
            fail("no exception for a SOAP fault");
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("has no child element"));
        }

        // Opening port 0 and then closing the socket yields a port with nothing listening on it,
        // so the call cannot connect.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        try {
            portAt(closedPort).userAuc(empty);
            fail("no exception for an unreachable endpoint");
        } catch (RemoteException expected) {
        }
    }
}
