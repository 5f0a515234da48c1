// Stand-in for ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope: writes a SOAP 1.1 request envelope
// from the SoapObject tree set with setOutputSoapObject (dotNet style: the method's namespace as default namespace,
// every value typed with xsi:type) and parses the reply envelope into bodyIn (a SoapObject tree, or a SoapFault).
// Double/Float, Date and byte[] values can be written only once MarshalFloat, MarshalDate, MarshalBase64 are registered.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    static final String XSD = "http://www.w3.org/2001/XMLSchema";

    public boolean dotNet;
    final Set<Class<?>> marshalled = new HashSet<>();
    private Object bodyOut;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The first child of the reply's body element (the XResult element); a fault is thrown. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject body = (SoapObject) bodyIn;
        // Only the first property is returned here, while ksoap2 returns a Vector of every
        // property when the body holds more than one.
        return body == null || body.getPropertyCount() == 0 ? null : body.getProperty(0);
    }

    /** The request envelope, UTF-8. */
    public byte[] createRequestData() {
        SoapObject method = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD)
                .append("\" xmlns:v=\"").append(ENV).append("\"><v:Header /><v:Body>");
        String tag = dotNet ? method.name : "n0:" + method.name;
        sb.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(method.namespace)).append("\">");
        writeProperties(sb, method, 1);
        sb.append("</").append(tag).append("></v:Body></v:Envelope>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private void writeProperties(StringBuilder sb, SoapObject object, int depth) {
        for (int i = 0; i < object.names.size(); i++) {
            String name = object.names.get(i);
            Object value = object.values.get(i);
            sb.append('<').append(name);
            if (value == null) {
                sb.append(" i:nil=\"true\" />");
                continue;
            }
            if (value instanceof SoapObject) {
                SoapObject child = (SoapObject) value;
                sb.append(" i:type=\"n").append(depth).append(':').append(child.name).append("\" xmlns:n").append(depth)
                        .append("=\"").append(escape(child.namespace)).append("\">");
                writeProperties(sb, child, depth + 1);
            } else {
                sb.append(" i:type=\"d:").append(xsdType(value)).append("\">").append(escape(text(value)));
            }
            sb.append("</").append(name).append('>');
        }
    }

    private String xsdType(Object value) {
        if (value instanceof String) return "string";
        if (value instanceof Integer) return "int";
        if (value instanceof Long) return "long";
        if (value instanceof Boolean) return "boolean";
        if (marshalled.contains(value.getClass())) {
            if (value instanceof Double) return "double";
            if (value instanceof Float) return "float";
            if (value instanceof Date) return "dateTime";
            if (value instanceof byte[]) return "base64Binary";
        }
        throw new RuntimeException("Cannot serialize: " + value);
    }

    private static String text(Object value) {
        if (value instanceof Date) {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            return iso.format((Date) value);
        }
        if (value instanceof byte[]) {
            return Base64.getEncoder().encodeToString((byte[]) value);
        }
        return value.toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Reads a reply envelope into bodyIn. */
    public void parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
        Element body = null;
        for (Element e : children(envelope)) {
            if ("Body".equals(e.getLocalName())) body = e;
        }
        if (body == null || children(body).isEmpty()) {
            throw new java.io.IOException("No SOAP body in the reply");
        }
        Element first = children(body).get(0);
        if ("Fault".equals(first.getLocalName())) {
            // Only faultcode and faultstring are read, whereas ksoap2's SoapFault also keeps
            // faultactor and the detail element.
            String code = "", string = "";
            for (Element e : children(first)) {
                if ("faultcode".equals(e.getLocalName())) code = e.getTextContent();
                if ("faultstring".equals(e.getLocalName())) string = e.getTextContent();
            }
            bodyIn = new SoapFault(code, string);
        } else {
            bodyIn = read(first, first.getLocalName());
        }
    }

    private static Object read(Element element, String objectName) {
        List<Element> kids = children(element);
        if (kids.isEmpty() && objectName == null) {
            if ("true".equals(element.getAttributeNS(XSI, "nil"))) return null;
            String text = element.getTextContent();
            // A leaf with text comes back as a plain String in this stub, while ksoap2 gives a
            // SoapPrimitive for it.
            if (!text.isEmpty()) return text;
        }
        SoapObject object = new SoapObject(element.getNamespaceURI(), objectName == null ? "anyType" : objectName);
        for (Element kid : kids) {
            object.addProperty(kid.getLocalName(), read(kid, null));
        }
        return object;
    }

    private static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) list.add((Element) n);
        }
        return list;
    }
}
