/*
 * Builds the type-mapping registry the service is constructed with. It holds the standard mappings
 * plus one entry in the literal (empty namespace) mapping that maps SOAPElement to xsd:anyType,
 * handled by a fragment serializer.
 */
package com.cymevan.webserviceclients.otp;

import com.sun.xml.rpc.client.BasicService;
import com.sun.xml.rpc.encoding.SerializerConstants;
import com.sun.xml.rpc.encoding.SingletonDeserializerFactory;
import com.sun.xml.rpc.encoding.SingletonSerializerFactory;
import com.sun.xml.rpc.encoding.literal.LiteralFragmentSerializer;
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;
import javax.xml.rpc.encoding.DeserializerFactory;
import javax.xml.rpc.encoding.Serializer;
import javax.xml.rpc.encoding.SerializerFactory;
import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.encoding.TypeMappingRegistry;

public class UserAuthenticationService_SerializerRegistry implements SerializerConstants {

    static Class soapElementClassCache;

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public TypeMappingRegistry getRegistry() {
        TypeMappingRegistry registry = BasicService.createStandardTypeMappingRegistry();
        TypeMapping mapping;
        registry.getTypeMapping("http://schemas.xmlsoap.org/soap/encoding/");
        mapping = registry.getTypeMapping("");
        // The stub looks this serializer up by the same empty encoding, SOAPElement class and
        // anyType name, so changing any of the three here breaks that lookup.
        Serializer soapElementSerializer = new LiteralFragmentSerializer(SchemaConstants.QNAME_TYPE_URTYPE, false, "");
        registerSerializer(mapping,
            soapElementClassCache != null ? soapElementClassCache : (soapElementClassCache = loadClass("javax.xml.soap.SOAPElement")),
            SchemaConstants.QNAME_TYPE_URTYPE,
            soapElementSerializer);
        return registry;
    }

    /**
     * Wraps one serializer instance in singleton factories so the same object both serializes and
     * deserializes; the cast requires it to implement Deserializer too, or a ClassCastException
     * follows.
     */
    private static void registerSerializer(TypeMapping mapping, Class c, QName qName, Serializer ser) {
        SerializerFactory fact = new SingletonSerializerFactory(ser);
        DeserializerFactory dfact =
            new SingletonDeserializerFactory((Deserializer)ser);
        mapping.register(c, qName, fact, dfact);
    }
}
