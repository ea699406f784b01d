/*
 * Service object that hands out client stubs for the UserAuc port. The constructor passes the
 * service name, the one port name and the serializer registry's type mappings to BasicService.
 * Both getPort variants recognise only the UserAuthentication interface and build the stub through
 * getUserAuc, which gives each new stub its own handler chain and initializes its serializers.
 * Other requests go to BasicService.
 */
package com.cymevan.webserviceclients.otp;

import com.sun.xml.rpc.client.BasicService;
import com.sun.xml.rpc.client.HandlerChainImpl;
import com.sun.xml.rpc.client.ServiceExceptionImpl;
import com.sun.xml.rpc.util.exception.LocalizableExceptionAdapter;

import java.rmi.Remote;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.ServiceException;

public class UserAuthenticationService_Impl extends BasicService implements UserAuthenticationService {

    private static final QName serviceName =
        new QName("http://10.243.1.247:8088/OTPserver/services/UserAuc","UserAuthenticationService");
    private static final QName ns1_UserAuc_QNAME =
        new QName("http://10.243.1.247:8088/OTPserver/services/UserAuc", "UserAuc");
    /**
     * Resolved during static initialization; the cache field is declared later and is still null
     * then, so loadClass always runs here.
     */
    private static final Class userAuthentication_PortClass =
        UserAuthenticationService_Impl.userAuthenticationClassCache != null ? UserAuthenticationService_Impl.userAuthenticationClassCache : (UserAuthenticationService_Impl.userAuthenticationClassCache = loadClass("com.cymevan.webserviceclients.otp.UserAuthentication"));

    static Class userAuthenticationClassCache;

    public UserAuthenticationService_Impl() {
        super(serviceName, new QName[] {ns1_UserAuc_QNAME},
            new UserAuthenticationService_SerializerRegistry().getRegistry());
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public Remote getPort(Class serviceDefInterface) throws ServiceException {
        try {
            // Only the exact UserAuthentication interface is served here; any failure while
            // building the stub is rewrapped as a ServiceException.
            if (serviceDefInterface.equals(userAuthentication_PortClass)) {
                return getUserAuc();
            }
        } catch (Exception e) {
            throw new ServiceExceptionImpl(new LocalizableExceptionAdapter(e));
        }
        return super.getPort(serviceDefInterface);
    }

    public Remote getPort(QName portName, Class serviceDefInterface)
        throws ServiceException {
        try {
            // Both the port name and the interface must match; the right interface with another
            // port name goes to BasicService.
            if (portName.equals(ns1_UserAuc_QNAME) && serviceDefInterface.equals(userAuthentication_PortClass)) {
                return getUserAuc();
            }
        } catch (Exception e) {
            throw new ServiceExceptionImpl(new LocalizableExceptionAdapter(e));
        }
        return super.getPort(portName, serviceDefInterface);
    }

    public UserAuthentication getUserAuc() {
        HandlerChainImpl handlerChain =
            new HandlerChainImpl(getHandlerRegistry().getHandlerChain(ns1_UserAuc_QNAME));
        // Gives the chain no SOAP actor roles.
        handlerChain.setRoles(new String[0]);
        UserAuthentication_Stub stub = new UserAuthentication_Stub(handlerChain);
        try {
            // Must run before userAuc is called, since it looks up the serializer the stub uses
            // for both request and response; checked failures surface as JAXRPCException.
            stub._initialize(super.internalTypeRegistry);
        } catch (JAXRPCException e) {
            throw e;
        } catch (Exception e) {
            throw new JAXRPCException(e.getMessage(), e);
        }
        return stub;
    }
}
