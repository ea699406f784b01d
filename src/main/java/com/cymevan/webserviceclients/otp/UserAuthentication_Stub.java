/*
 * Client stub that performs the single UserAuc SOAP call over a streaming sender. _initialize must
 * run first to fetch the anyType serializer from the type registry. userAuc then builds a request
 * body with that serializer, tags it with operation code 0 and sends it to the endpoint address
 * property. While the response is read, _readFirstBodyElement uses the request's code to pick
 * _deserialize_UserAuc, which stores the decoded element in the response body that userAuc then
 * reads.
 */
package com.cymevan.webserviceclients.otp;

import com.sun.xml.rpc.client.SenderException;
import com.sun.xml.rpc.client.StreamingSender;
import com.sun.xml.rpc.client.StreamingSenderState;
import com.sun.xml.rpc.client.StubBase;
import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.soap.message.InternalSOAPMessage;
import com.sun.xml.rpc.soap.message.SOAPBlockInfo;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.handler.HandlerChain;
import javax.xml.soap.SOAPElement;

public class UserAuthentication_Stub extends StubBase implements UserAuthentication {

    private static final QName _portName =
        new QName("http://10.243.1.247:8088/OTPserver/services/UserAuc", "UserAuc");
    /**
     * Set on each request and read back in _readFirstBodyElement to route the response; it is the
     * only code handled.
     */
    private static final int UserAuc_OPCODE = 0;
    private static final QName ns1_UserAuc_UserAuc_QNAME =
        new QName("http://services.otp.gd.com", "UserAuc");
    private static final QName ns2_anyType_TYPE_QNAME =
        SchemaConstants.QNAME_TYPE_URTYPE;
    /**
     * Null until _initialize runs; every call and every response decode use it.
     */
    private CombinedSerializer ns2_anyType_TYPE_QNAME_Serializer;
    private static final QName ns3_UserAuc_UserAucReturn_QNAME =
        new QName("http://10.243.1.247:8088/OTPserver/services/UserAuc", "UserAucReturn");
    private static final String[] myNamespace_declarations = new String[]{};
    private static final QName[] understoodHeaderNames = new QName[] {
    };
    static Class soapElementClassCache;

    public UserAuthentication_Stub(HandlerChain handlerchain) {
        super(handlerchain);
        // Default endpoint; userAuc reads this property on each call, so changing it via
        // _setProperty redirects later calls.
        _setProperty("javax.xml.rpc.service.endpoint.address",
            "http://10.243.1.247:8088/OTPserver/services/UserAuc");
    }

    private void _deserialize_UserAuc(
        XMLReader sourceReader,
        SOAPDeserializationContext deContext,
        StreamingSenderState streamingState)
        throws Exception {
        // Reads the UserAucReturn element as anyType and wraps it as the response body, where
        // userAuc picks it up.
        Object value = ns2_anyType_TYPE_QNAME_Serializer.deserialize(
            ns3_UserAuc_UserAucReturn_QNAME,
            sourceReader,
            deContext);
        SOAPBlockInfo bodyBlock = new SOAPBlockInfo(ns3_UserAuc_UserAucReturn_QNAME);
        bodyBlock.setValue(value);
        streamingState.getResponse().setBody(bodyBlock);
    }

    public String _getEncodingStyle() {
        return "http://schemas.xmlsoap.org/soap/encoding/";
    }

    protected String[] _getNamespaceDeclarations() {
        return myNamespace_declarations;
    }

    public QName[] _getUnderstoodHeaders() {
        return understoodHeaderNames;
    }

    public void _initialize(InternalTypeMappingRegistry registry)
        throws Exception {
        super._initialize(registry);
        ns2_anyType_TYPE_QNAME_Serializer =
            (CombinedSerializer)registry.getSerializer("",
                soapElementClassCache != null ? soapElementClassCache : (soapElementClassCache = loadClass("javax.xml.soap.SOAPElement")),
                ns2_anyType_TYPE_QNAME);
    }

    protected void _readFirstBodyElement(
        XMLReader sourceReader,
        SOAPDeserializationContext deContext,
        StreamingSenderState streamingState)
        throws Exception {
        // The opcode that userAuc set on the request decides how the response body is parsed; any
        // other code raises SenderException with the code as text.
        int opcode = streamingState.getRequest().getOperationCode();
        switch (opcode) {
            case UserAuc_OPCODE :
                _deserialize_UserAuc(sourceReader, deContext, streamingState);
                break;
            default :
                throw new SenderException(
                    "sender.response.unrecognizedOperation",
                    Integer.toString(opcode));
        }
    }

    /**
     * The encoding style is fixed to the SOAP encoding URI returned by _getEncodingStyle.
     */
    public void _setEncodingStyle(String s) {
        throw new UnsupportedOperationException("cannot set encoding style");
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public SOAPElement userAuc(SOAPElement signData) throws RemoteException {
        try {
            StreamingSenderState _state = _start(_handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            _request.setOperationCode(UserAuc_OPCODE);

            // The request body is one UserAuc element in the services namespace holding the
            // caller's element, written with the anyType serializer.
            SOAPBlockInfo bi = new SOAPBlockInfo(ns1_UserAuc_UserAuc_QNAME);
            bi.setValue(signData);
            bi.setSerializer(ns2_anyType_TYPE_QNAME_Serializer);
            _request.setBody(bi);

            
            // Sends an empty SOAPAction value with the HTTP request.
            _state.getMessageContext().setProperty(
				    "http.soap.action", "");
            
            _send((String) _getProperty("javax.xml.rpc.service.endpoint.address"),
                _state);
            Object obj = _state.getResponse().getBody().getValue();
            // The body value may be a deserialization state rather than the element itself;
            // getInstance pulls the element out of it.
            if (obj instanceof SOAPDeserializationState) {
                return (SOAPElement)((SOAPDeserializationState)obj).getInstance();
            } else {
                return (SOAPElement)obj;
            }
        } catch (RemoteException e) {
            throw e;
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new RemoteException(e.getMessage(), e);
            }
        }
    }
}
