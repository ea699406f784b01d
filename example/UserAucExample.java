/*
 * Calls UserAuc at the endpoint URL given first, with a signData element that holds one child
 * element for each name=value pair given after it, and prints the reply.
 */
import com.cymevan.webserviceclients.otp.UserAuthentication;
import com.cymevan.webserviceclients.otp.UserAuthenticationService_Impl;

import java.util.Iterator;

import javax.xml.rpc.Stub;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPFactory;

public class UserAucExample {

    public static void main(String[] args) throws Exception {
        UserAuthentication port = new UserAuthenticationService_Impl().getUserAuc();
        ((Stub) port)._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, args[0]);
        SOAPFactory factory = SOAPFactory.newInstance();
        SOAPElement signData = factory.createElement("signData");
        for (int i = 1; i < args.length; i++) {
            // Limit 2 keeps any later '=' in the value: "k=a=b" gives name "k" and value "a=b". An
            // argument with no '=' gives one element, so pair[1] throws.
            String[] pair = args[i].split("=", 2);
            signData.addChildElement(pair[0]).addTextNode(pair[1]);
        }
        SOAPElement reply = port.userAuc(signData);
        System.out.println(reply.getElementName().getLocalName());
        for (Iterator it = reply.getChildElements(); it.hasNext();) {
            Object child = it.next();
            // The iterator can also yield text nodes; only elements are printed.
            if (child instanceof SOAPElement) {
                SOAPElement element = (SOAPElement) child;
                System.out.println(element.getElementName().getLocalName() + " = " + element.getValue());
            }
        }
    }
}
