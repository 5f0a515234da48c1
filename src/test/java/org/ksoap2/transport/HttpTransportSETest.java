package org.ksoap2.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import stub.catchlog.CatchLogService;

public class HttpTransportSETest {
    private CatchLogService service;

    @Before
    public void start() throws Exception {
        service = CatchLogService.start();
    }

    @After
    public void stop() throws Exception {
        service.stop();
    }

    private SoapSerializationEnvelope call(String method, HttpTransportSE transport) throws Exception {
        SoapObject request = new SoapObject("http://www.catchlog.example/", method);
        request.addProperty("param_emailaddress", "ann@example.org");
        request.addProperty("param_signature", "");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        transport.call("http://www.catchlog.example/" + method, envelope);
        return envelope;
    }

    @Test
    public void envelopeGoesThroughTheProxyAndTheReplyIsParsed() throws Exception {
        service.addUser("ann@example.org", "secret1", "Ann", "");
        HttpTransportSE transport = new HttpTransportSE("http://www.catchlog.example/anglerv2.asmx?WSDL");
        transport.debug = true;
        SoapObject result = (SoapObject) call("DownloadUser", transport).getResponse();

        assertTrue(transport.requestDump, transport.requestDump.contains("<DownloadUser xmlns=\"http://www.catchlog.example/\">"
                + "<param_emailaddress i:type=\"d:string\">ann@example.org</param_emailaddress>"));
        assertEquals("0", result.getProperty("Result").toString());
        assertEquals("anyType{}", result.getProperty("Message").toString());
        SoapObject user = (SoapObject) result.getProperty("UserResult");
        assertEquals("secret1", user.getProperty("M_sPassword").toString());
        assertEquals("anyType{}", user.getProperty("M_sLastName").toString());
    }

    @Test
    public void aFaultComesBackAsBodyIn() throws Exception {
        SoapSerializationEnvelope envelope = call("NoSuchMethod", new HttpTransportSE("http://service.example/service.asmx"));
        assertTrue(envelope.bodyIn instanceof SoapFault);
        assertTrue(((SoapFault) envelope.bodyIn).faultstring.contains("http://www.catchlog.example/NoSuchMethod"));
    }
}
