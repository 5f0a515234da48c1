package stub.catchlog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Base64;
import java.util.Collections;

public class CatchLogServiceTest {
    private static final String NS = "http://www.catchservice.example/";
    private CatchLogService service;
    private String user;

    @Before
    public void start() throws Exception {
        service = CatchLogService.start();
        user = service.addUser("bob@example.org", "secret1", "Bob", "Angler");
    }

    @After
    public void stop() throws Exception {
        service.stop();
    }

    private SoapObject call(String method, Object... properties) throws Exception {
        SoapObject request = new SoapObject(NS, method);
        for (int i = 0; i < properties.length; i += 2) {
            request.addProperty((String) properties[i], properties[i + 1]);
        }
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        new MarshalFloat().register(envelope);
        new HttpTransportSE(NS + "service.asmx?WSDL").call(NS + method, envelope);
        return (SoapObject) envelope.getResponse();
    }

    private String uploadCatch(String guid, int flags) throws Exception {
        SoapObject c = new SoapObject(NS, "WinningFishingCatchV2").addProperty("M_Guid", guid)
                .addProperty("M_iSecurityFlags", flags).addProperty("M_dWaterDepth", 3.40282346638529E+38)
                .addProperty("M_sCommentSpecies", "");
        return call("UploadCatch", "param_catch", c, "param_userguid", user).getProperty("Result").toString();
    }

    @Test
    public void uploadCatchCreatesUpdatesDeletesAndStopsOnceTheSubscriptionHasPassed() throws Exception {
        assertEquals("1", uploadCatch("c1", 1));
        assertEquals("2", uploadCatch("c1", 0));
        assertEquals("2", uploadCatch("c1", Integer.MIN_VALUE));
        assertEquals("-2147483648", service.catchFields("c1").get("M_iSecurityFlags"));
        assertEquals("3", uploadCatch("never-uploaded", Integer.MIN_VALUE));

        service.setExpiry("bob@example.org", Instant.now().minusSeconds(60));
        assertEquals("-16", uploadCatch("c2", 1));
        assertNull(service.catchFields("c2"));
    }

    @Test
    public void downloadCatchGivesAllFieldsWithNetNumbers() throws Exception {
        uploadCatch("c1", 1);
        SoapObject c = (SoapObject) call("DownloadCatch", "param_userguid", user, "param_catchguid", "c1").getProperty("CatchResult");
        assertEquals(96, c.getPropertyCount());
        assertEquals("3.40282346638529E+38", c.getProperty("M_dWaterDepth").toString());
        assertEquals("anyType{}", c.getProperty("M_sCommentSpecies").toString());
    }

    @Test
    public void guidsOfCatchesChangedBetweenTheDatesComeInBlocks() throws Exception {
        service.addCatch(user, "old", Collections.emptyMap(), "2020-01-01T00:00:00");
        service.addCatch(user, "a", Collections.emptyMap(), "2021-01-01T10:00:00");
        service.addCatch(user, "c", Collections.emptyMap(), "2021-03-01T10:00:00");
        service.addCatch(user, "b", Collections.emptyMap(), "2021-02-01T10:00:00");
        service.addCatch("someone-else", "x", Collections.emptyMap(), "2021-02-01T10:00:00");
        Object[] range = {"param_userguid", user, "param_startdate", "2021-01-01T00:00:00", "param_enddate", "2022-01-01T00:00:00"};

        assertEquals("3", call("CatchCount", range).getProperty("Result").toString());
        assertEquals("anyType{a; b; }", guids(range, 1));
        assertEquals("anyType{c; }", guids(range, 2));
    }

    private String guids(Object[] range, int block) throws Exception {
        SoapObject list = (SoapObject) call("DownloadCatchGuids", range[0], range[1], range[2], range[3], range[4], range[5],
                "param_blocksize", 2, "param_blocknumber", block).getProperty("ListOfGuid");
        return list.toString().replace("guid=", "");
    }

    @Test
    public void photosAreStoredServedAndDeleted() throws Exception {
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        SoapObject r = call("UploadMedia", "param_userguid", user, "param_catchguid", "c1", "param_filename", "p.jpg",
                "param_filecontent", Base64.getMimeEncoder().encodeToString(jpeg));
        assertEquals("0", r.getProperty("Result").toString());
        URL url = new URL("http://www.catchrecords.example/images/" + user + "/c1/p.jpg");
        assertArrayEquals(jpeg, url.openStream().readAllBytes());

        call("DeleteMedia", "param_userguid", user, "param_catchguid", "c1", "param_filename", "p.jpg");
        assertEquals(404, ((HttpURLConnection) url.openConnection()).getResponseCode());
    }

    @Test
    public void theBlogTakesAMultipartUploadOverHttps() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://blog.example/uk/wp-json/wp/v2/media/").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Basic dTpw");
        c.setRequestProperty("Content-Type", "multipart/form-data;boundary=XX");
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--XX\r\nContent-Disposition: form-data; name=\"file\"; filename=\"f.jpg\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 13, 10});
        body.write("\r\n--XX--\r\n".getBytes(StandardCharsets.UTF_8));
        try (OutputStream out = c.getOutputStream()) {
            body.writeTo(out);
        }
        assertEquals(201, c.getResponseCode());
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8, 13, 10}, service.blogMedia("f.jpg"));
    }

    @Test
    public void signUpRefusesATakenAddressAndChangePasswordStoresTheNewOne() throws Exception {
        SoapObject u = new SoapObject(NS, "WinningFishingUserV2").addProperty("M_GUID", "g2")
                .addProperty("M_sEmailAddress", "BOB@example.org");
        SoapObject r = call("UploadUser", "param_user", u, "param_signature", "");
        assertEquals("2", r.getProperty("Result").toString());

        SoapObject change = new SoapObject(NS, "WinningFishingUser").addProperty("GUID", user).addProperty("Password", "newpass");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(new SoapObject(NS, "UpdateUser").addProperty("param_user", change));
        new HttpTransportSE(NS + "catchlogv2.asmx?WSDL").call(NS + "UpdateUser", envelope);
        assertEquals("true", envelope.getResponse().toString());
        assertEquals("newpass", service.user("bob@example.org", "M_sPassword"));
    }
}
