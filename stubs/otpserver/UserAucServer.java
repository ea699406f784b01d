/*
 * Stand-in for the OTP server's UserAuc endpoint. The OTP server is a sign-in service that can't
 * be had here, so this is not it: it only lets the client run. Each request is answered with a
 * UserAucReturn element that holds copies of the child elements of the request's body element,
 * or with a SOAP Fault (HTTP 500) when that element has none.
 * Start it with: java stubs/otpserver/UserAucServer.java <port>
 */
package otpserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UserAucServer {

    static final String PATH = "/OTPserver/services/UserAuc";
    static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    /**
     * The service's target namespace, which the client checks on the reply; a name only, never
     * connected to.
     */
    static final String SERVICE_NS = "http://10.243.1.247:8088/OTPserver/services/UserAuc";

    /**
     * Serves on 127.0.0.1; port 0 takes a free one, which the returned server's address tells.
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server =
            HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, UserAucServer::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
            Element signData = firstElement(
                request.getDocumentElement().getElementsByTagNameNS(SOAP_ENV, "Body").item(0));
            Node child = firstElement(signData);

            Document reply = factory.newDocumentBuilder().newDocument();
            Element envelope = reply.createElementNS(SOAP_ENV, "soapenv:Envelope");
            Element body = reply.createElementNS(SOAP_ENV, "soapenv:Body");
            reply.appendChild(envelope).appendChild(body);
            int status;
            if (child == null) {
                status = 500;
                Element fault = reply.createElementNS(SOAP_ENV, "soapenv:Fault");
                fault.appendChild(reply.createElement("faultcode")).setTextContent("soapenv:Client");
                fault.appendChild(reply.createElement("faultstring")).setTextContent(
                    "UserAuc request body element has no child element");
                body.appendChild(fault);
            } else {
                status = 200;
                Element result = reply.createElementNS(SERVICE_NS, "UserAucReturn");
                for (; child != null; child = child.getNextSibling()) {
                    if (child instanceof Element) {
                        result.appendChild(reply.importNode(child, true));
                    }
                }
                body.appendChild(result);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            TransformerFactory.newInstance().newTransformer()
                .transform(new DOMSource(reply), new StreamResult(out));
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(status, out.size());
            try (OutputStream os = exchange.getResponseBody()) {
                out.writeTo(os);
            }
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            exchange.close();
        }
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }
}
