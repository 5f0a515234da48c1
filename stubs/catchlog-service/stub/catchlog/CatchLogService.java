// Stand-in for the remote services the app calls, which cannot be had: the catch-log SOAP 1.1 web service (.asmx
// methods DownloadUser, ResetPassword, UploadUser, UpdateUser, SendPasswordResetLink, CatchCount, DownloadCatchGuids,
// DownloadCatch, UploadCatch, UploadMedia, DeleteMedia), the catch photo host (GET .../images/user/catch/file) and the
// blog's media upload (HTTPS multipart POST .../wp-json/wp/v2/media/ with Basic auth).
// It runs in-process on free loopback ports and points the JVM's proxy settings at itself, so every host the app
// names reaches it; HTTPS comes as a CONNECT tunnel that it relays to its own TLS listener (keystore from the system
// property stub.keystore, password changeit), and the app's HttpsURLConnection is made to trust that certificate.
// It answers SOAP calls only over HTTPS (403 over plain HTTP), so a call sent in clear fails; photos come over both.
// Users, catches and photos are kept in memory. Signatures are not checked (their salts differ between callers).
package stub.catchlog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.xml.parsers.DocumentBuilderFactory;

public class CatchLogService {
    /** The 96 fields of a catch, in the order DownloadCatch returns them. */
    public static final List<String> CATCH_FIELDS = Arrays.asList(("M_Guid M_UserGuid M_iSecurityFlags"
            + " M_GuidSecurityAdditionalInformation1 M_GuidSecurityAdditionalInformation2 M_dLng M_dLat"
            + " M_CTDateCatchAddedModified M_sSpeciesType M_sSpecies M_sSpeciesSub M_dFishWeightInKg M_dFishLengthInMeters"
            + " M_dFishGirthInMeters M_iNumberCaught M_dFishTotalWeightInKg M_sDriveAndDirectoryOrUrl M_sAssociatedFile1"
            + " M_sAssociatedFile2 M_sFileSpare1 M_sFileSpare2 M_sFileSpare3 M_sFileSpare4 M_CDateAndTimeOfCatchInLocalTime"
            + " M_sCommentSpecies M_sAreaName M_sBodyOfWaterName M_sScenario M_dWaterDepth M_dFishingDepth"
            + " M_sBottomCondition M_sWeedCondition M_sWaterClarity M_sWaterFlow M_sCommentLocation"
            + " M_dAirTemperatureOutside M_iAirPressureInHpa M_iRelativeHumidityInPercent M_iCloudCoverInPercent"
            + " M_sCloudCover M_dPrecipitationRate M_sPrecipitationRate M_dWindSpeed M_dWindAngle M_dWaterTemperature"
            + " M_dSignificantWaveHeightInMeters M_dVisibilityInNMiles M_sVisibility M_sMoon M_sSun"
            + " M_sCommentEnvironmental M_dTideSpeed M_iTideDirection M_sTideRisingOrFalling M_iTideState"
            + " M_iTideSpringOrNeap M_sCommentTide M_GuidForGear M_sRodType M_sRodName M_dRodLengthInMeters M_sReelType"
            + " M_sReelName M_sReelDrag M_sNetDetails M_sLineType M_dLineBreakingStrainInKg M_sLeaderDetails"
            + " M_sFloatDetails M_sRigDetails M_sWeightType M_dWeightInKg M_sHookType M_sHookSize M_sCommentGear"
            + " M_sBaitType M_sBaitDetails M_sGroundBaitType M_sGroundBaitDetails M_sGroundBaitManufacturer"
            + " M_sCommentBait M_sFishingMethod M_sFishingLocation M_dBoatSpeed M_dBoatHeading M_sCommentFishingMethod"
            + " M_GuidForTrip M_sTripType M_iTimeFishedInMinutes M_sCompetitionName M_dWinningFishWeightInKgs"
            + " M_sFishingPartners M_sCommentTrip M_iIcon1 M_iIcon2 M_iDisplayFlags").split(" "));
    /** M_iSecurityFlags of a deleted catch. */
    static final String DELETED = String.valueOf(Integer.MIN_VALUE);
    /** The app's date form; its sync dates are London time. */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final ZoneId LONDON = ZoneId.of("Europe/London");
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    private static final String PASSWORD = "changeit";

    private static final class Catch {
        String user;
        Map<String, String> fields;
        LocalDateTime changed;
    }

    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final Map<String, Catch> catches = new LinkedHashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private final Map<String, byte[]> blogMedia = new LinkedHashMap<>();
    private final List<String> mails = new ArrayList<>();

    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "catchlog-service");
        t.setDaemon(true);
        return t;
    });
    private final InetAddress loopback = InetAddress.getLoopbackAddress();
    private final Map<String, String> savedProperties = new HashMap<>();
    private HttpServer http;
    private HttpsServer https;
    private ServerSocket tunnel;
    private SSLSocketFactory savedSocketFactory;

    /** Starts the service on free loopback ports and points the JVM's http(s) proxy settings at it. */
    public static CatchLogService start() throws Exception {
        CatchLogService service = new CatchLogService();
        service.http = HttpServer.create(new InetSocketAddress(service.loopback, 0), 0);
        service.http.createContext("/", service::handle);
        service.http.setExecutor(service.pool);
        service.http.start();
        service.setProxy("http", service.http.getAddress().getPort());
        String keystore = System.getProperty("stub.keystore");
        if (keystore != null) {
            service.startHttps(keystore);
        }
        return service;
    }

    private void startHttps(String keystore) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        https.createContext("/", this::handle);
        https.setExecutor(pool);
        https.start();

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, tmf.getTrustManagers(), null);
        savedSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());

        tunnel = new ServerSocket(0, 50, loopback);
        Thread acceptor = new Thread(this::acceptTunnels, "catchlog-connect");
        acceptor.setDaemon(true);
        acceptor.start();
        setProxy("https", tunnel.getLocalPort());
    }

    private void setProxy(String scheme, int port) {
        for (String[] p : new String[][] {{scheme + ".proxyHost", "127.0.0.1"}, {scheme + ".proxyPort", String.valueOf(port)}}) {
            savedProperties.put(p[0], System.getProperty(p[0]));
            System.setProperty(p[0], p[1]);
        }
    }

    /** Stops the listeners and gives the proxy settings and the HTTPS socket factory back. */
    public void stop() throws IOException {
        savedProperties.forEach((k, v) -> {
            if (v == null) System.clearProperty(k); else System.setProperty(k, v);
        });
        http.stop(0);
        if (https != null) {
            tunnel.close();
            https.stop(0);
            HttpsURLConnection.setDefaultSSLSocketFactory(savedSocketFactory);
        }
        pool.shutdownNow();
    }

    // ---- state, for tests to seed and inspect ----

    /** Adds a user as sign-up would (subscription one year from now); returns the user's guid. */
    public synchronized String addUser(String email, String password, String firstName, String lastName) {
        String guid = UUID.randomUUID().toString();
        Map<String, String> user = new LinkedHashMap<>();
        user.put("M_GUID", guid);
        user.put("M_sFirstName", firstName);
        user.put("M_sLastName", lastName);
        user.put("M_sEmailAddress", email);
        user.put("M_sPassword", password);
        user.put("M_CTSubscriptionExpiryInUTC", DATE.format(LocalDateTime.now(ZoneOffset.UTC).plusDays(365)));
        users.put(guid, user);
        return guid;
    }

    /** A field of the user with that e-mail (e.g. M_GUID, M_sPassword), or null when there is no such user. */
    public synchronized String user(String email, String field) {
        Map<String, String> user = userByEmail(email);
        return user == null ? null : user.get(field);
    }

    public synchronized void setExpiry(String email, Instant expiry) {
        userByEmail(email).put("M_CTSubscriptionExpiryInUTC", DATE.format(expiry.atOffset(ZoneOffset.UTC)));
    }

    /** Stores a catch of that user, changed at the given London time (yyyy-MM-ddTHH:mm:ss); absent fields read as defaults. */
    public synchronized void addCatch(String userGuid, String catchGuid, Map<String, String> fields, String changed) {
        Catch c = new Catch();
        c.user = userGuid;
        c.fields = new LinkedHashMap<>(fields);
        c.fields.put("M_Guid", catchGuid);
        c.fields.putIfAbsent("M_UserGuid", userGuid);
        c.changed = LocalDateTime.parse(changed, DATE);
        catches.put(catchGuid, c);
    }

    /** The stored fields of a catch (a deleted one has M_iSecurityFlags Integer.MIN_VALUE), or null. */
    public synchronized Map<String, String> catchFields(String catchGuid) {
        Catch c = catches.get(catchGuid);
        return c == null ? null : new LinkedHashMap<>(c.fields);
    }

    /** Guids of all stored catches of that user, deleted ones included. */
    public synchronized List<String> catchGuids(String userGuid) {
        List<String> guids = new ArrayList<>();
        catches.forEach((guid, c) -> {
            if (c.user.equals(userGuid)) guids.add(guid);
        });
        return guids;
    }

    /** Stores a photo at userGuid/catchGuid/fileName, as UploadMedia does. */
    public synchronized void putPhoto(String path, byte[] jpeg) {
        photos.put(path, jpeg);
    }

    /** The photo at userGuid/catchGuid/fileName, or null. */
    public synchronized byte[] photo(String path) {
        return photos.get(path);
    }

    /** A file uploaded to the blog's media endpoint, or null. */
    public synchronized byte[] blogMedia(String fileName) {
        return blogMedia.get(fileName);
    }

    /** The mails the service has sent, one line each: "<method> <address>". */
    public synchronized List<String> mails() {
        return new ArrayList<>(mails);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (method.equals("GET") && path.startsWith("/images/")) {
                byte[] photo = photo(path.substring("/images/".length()));
                send(exchange, photo == null ? 404 : 200, "image/jpeg", photo == null ? new byte[0] : photo);
            } else if (method.equals("POST") && path.endsWith(".asmx")) {
                if (exchange instanceof HttpsExchange) soap(exchange, body); else send(exchange, 403, "text/plain", new byte[0]);
            } else if (method.equals("POST") && path.contains("/wp-json/wp/v2/media")) {
                blog(exchange, body);
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            exchange.getResponseBody().write(body);
        }
    }

    private void soap(HttpExchange exchange, byte[] body) throws IOException {
        String ns = "";
        String name = "";
        Object result = null;
        String fault;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
            // The web method is taken from the first element inside the Body, and the SOAPAction
            // header is never read. An ASP.NET .asmx service routes by that header by default.
            Element method = children(children(envelope).stream()
                    .filter(e -> "Body".equals(e.getLocalName())).findFirst().orElseThrow()).get(0);
            ns = method.getNamespaceURI() == null ? "" : method.getNamespaceURI();
            name = method.getLocalName();
            Map<String, Element> params = new HashMap<>();
            for (Element e : children(method)) {
                params.put(e.getLocalName(), e);
            }
            result = invoke(name, params);
            fault = "Server did not recognize the value of HTTP Header SOAPAction: " + ns + name + ".";
        } catch (Exception e) {
            fault = "Server was unable to process request. ---> " + e;
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope")
                .append(" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"").append(XSI)
                .append("\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>");
        if (result == null) {
            // Both kinds of fault carry soap:Client here. ASP.NET gives soap:Server for a request
            // that failed inside the service, the "Server was unable to process request" case.
            xml.append("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>").append(escape(fault))
                    .append("</faultstring><detail /></soap:Fault>");
        } else {
            xml.append('<').append(name).append("Response xmlns=\"").append(escape(ns)).append("\">");
            write(xml, name + "Result", result);
            xml.append("</").append(name).append("Response>");
        }
        xml.append("</soap:Body></soap:Envelope>");
        send(exchange, result == null ? 500 : 200, "text/xml; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void write(StringBuilder xml, String name, Object value) {
        if (value instanceof String && ((String) value).isEmpty()) {
            xml.append('<').append(name).append(" />");
            return;
        }
        xml.append('<').append(name).append('>');
        if (value instanceof Map) {
            ((Map<?, ?>) value).forEach((k, v) -> write(xml, (String) k, v));
        } else if (value instanceof List) {
            ((List<?>) value).forEach(v -> write(xml, "guid", v));
        } else {
            xml.append(escape((String) value));
        }
        xml.append("</").append(name).append('>');
    }

    // ---- the web methods; a null result is a fault (unknown method) ----

    private synchronized Object invoke(String method, Map<String, Element> p) {
        switch (method) {
            case "DownloadUser": {
                Map<String, String> user = userByEmail(text(p, "param_emailaddress"));
                if (user == null) return reply("1", "User not found.");
                Map<String, Object> reply = reply("0", "");
                reply.put("UserResult", new LinkedHashMap<>(user));
                return reply;
            }
            case "ResetPassword": {
                String email = text(p, "param_emailaddress");
                if (userByEmail(email) == null) return reply("1", "Email address not found.");
                mails.add("ResetPassword " + email);
                return reply("5", "Your password has been sent to " + email);
            }
            case "UploadUser": {
                Map<String, String> user = fields(p.get("param_user"));
                String email = user.getOrDefault("M_sEmailAddress", "");
                String guid = user.getOrDefault("M_GUID", "");
                if (email.isEmpty() || guid.isEmpty() || users.containsKey(guid)) return reply("1", "Invalid user.");
                if (userByEmail(email) != null) return reply("2", "This email address is already registered.");
                users.put(guid, user);
                return reply("0", "");
            }
            case "UpdateUser": {
                Map<String, String> changed = fields(p.get("param_user"));
                Map<String, String> user = users.get(changed.get("GUID"));
                if (user == null || changed.getOrDefault("Password", "").isEmpty()) return "false";
                user.put("M_sPassword", changed.get("Password"));
                return "true";
            }
            case "SendPasswordResetLink": {
                Map<String, String> user = users.get(text(p, "param_userguid"));
                if (user == null) return reply("1", "User not found.");
                mails.add("SendPasswordResetLink " + user.get("M_sEmailAddress"));
                return reply("0", "");
            }
            case "CatchCount":
                return reply(String.valueOf(changedCatches(p).size()), "");
            case "DownloadCatchGuids": {
                List<String> guids = changedCatches(p);
                int size = Integer.parseInt(text(p, "param_blocksize"));
                int from = Math.min(guids.size(), Math.max(0, Integer.parseInt(text(p, "param_blocknumber")) - 1) * size);
                Map<String, Object> reply = reply("0", "");
                reply.put("ListOfGuid", new ArrayList<>(guids.subList(from, Math.min(guids.size(), from + size))));
                return reply;
            }
            case "DownloadCatch": {
                Catch c = catches.get(text(p, "param_catchguid"));
                if (c == null || !c.user.equals(text(p, "param_userguid"))) return reply("1", "Catch not found.");
                Map<String, String> fields = new LinkedHashMap<>();
                for (String field : CATCH_FIELDS) {
                    fields.put(field, c.fields.getOrDefault(field, field.startsWith("M_Guid") ? new UUID(0, 0).toString()
                            : field.startsWith("M_d") || field.startsWith("M_i") ? "0" : ""));
                }
                Map<String, Object> reply = reply("0", "");
                reply.put("CatchResult", fields);
                return reply;
            }
            case "UploadCatch": {
                Map<String, String> user = users.get(text(p, "param_userguid"));
                if (user == null) return reply("-1", "User not found.");
                if (expired(user)) return reply("-16", "Your subscription has expired.");
                Map<String, String> fields = fields(p.get("param_catch"));
                String guid = fields.getOrDefault("M_Guid", "");
                if (guid.isEmpty()) return reply("-1", "Invalid catch.");
                Catch c = catches.get(guid);
                if (c == null && DELETED.equals(fields.get("M_iSecurityFlags"))) return reply("3", "Catch not found.");
                String result = c == null ? "1" : "2";
                if (c == null) {
                    c = new Catch();
                    catches.put(guid, c);
                }
                c.user = text(p, "param_userguid");
                c.fields = fields;
                c.changed = LocalDateTime.now(LONDON).withNano(0);
                return reply(result, "");
            }
            case "UploadMedia": {
                String user = text(p, "param_userguid");
                if (!users.containsKey(user)) return reply("-1", "User not found.");
                String dir = user + "/" + text(p, "param_catchguid") + "/";
                String file = text(p, "param_filename");
                byte[] jpeg;
                try {
                    jpeg = Base64.getMimeDecoder().decode(text(p, "param_filecontent"));
                } catch (IllegalArgumentException e) {
                    jpeg = new byte[0];
                }
                if (file.isEmpty() || jpeg.length == 0) return reply("1", "Invalid file.");
                photos.put(dir + file, jpeg);
                Map<String, Object> reply = reply("0", "");
                reply.put("SubDirectoryPath", dir);
                return reply;
            }
            case "DeleteMedia":
                // like a file delete: no error when the file is already gone
                photos.remove(text(p, "param_userguid") + "/" + text(p, "param_catchguid") + "/" + text(p, "param_filename"));
                return reply("0", "");
            default:
                return null;
        }
    }

    private static Map<String, Object> reply(String result, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("Result", result);
        reply.put("Message", message);
        return reply;
    }

    private Map<String, String> userByEmail(String email) {
        for (Map<String, String> user : users.values()) {
            if (email != null && email.equalsIgnoreCase(user.get("M_sEmailAddress"))) return user;
        }
        return null;
    }

    /** The subscription has passed once its expiry (UTC, as sign-up sends it) is reached; unreadable counts as passed. */
    private static boolean expired(Map<String, String> user) {
        try {
            String expiry = user.get("M_CTSubscriptionExpiryInUTC");
            return !Instant.now().isBefore(LocalDateTime.parse(expiry.substring(0, 19), DATE).toInstant(ZoneOffset.UTC));
        } catch (RuntimeException e) {
            return true;
        }
    }

    /** Guids of the user's catches changed between param_startdate and param_enddate (inclusive), oldest first. */
    private List<String> changedCatches(Map<String, Element> p) {
        String user = text(p, "param_userguid");
        LocalDateTime start = LocalDateTime.parse(text(p, "param_startdate").substring(0, 19), DATE);
        LocalDateTime end = LocalDateTime.parse(text(p, "param_enddate").substring(0, 19), DATE);
        List<Map.Entry<String, Catch>> found = new ArrayList<>();
        for (Map.Entry<String, Catch> e : catches.entrySet()) {
            Catch c = e.getValue();
            if (c.user.equals(user) && !c.changed.isBefore(start) && !c.changed.isAfter(end)) found.add(e);
        }
        found.sort(Comparator.comparing(e -> e.getValue().changed));
        List<String> guids = new ArrayList<>();
        found.forEach(e -> guids.add(e.getKey()));
        return guids;
    }

    private static String text(Map<String, Element> params, String name) {
        Element e = params.get(name);
        return e == null ? "" : e.getTextContent();
    }

    /** The children of a complex parameter as text; doubles as the .NET service writes them back. */
    private static Map<String, String> fields(Element parent) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (Element e : parent == null ? new ArrayList<Element>() : children(parent)) {
            String type = e.getAttributeNS(XSI, "type");
            String text = e.getTextContent();
            fields.put(e.getLocalName(), type.endsWith("double") || type.endsWith("float") ? dotNetDouble(text) : text);
        }
        return fields;
    }

    /** A number in .NET's round-trip form: 3.40282346638529E+38, 0, 12.5, 1E-05. */
    static String dotNetDouble(String text) {
        BigDecimal d;
        try {
            d = new BigDecimal(text.trim()).stripTrailingZeros();
        } catch (NumberFormatException e) {
            return text;
        }
        if (d.signum() == 0) return "0";
        int exponent = d.precision() - d.scale() - 1;
        if (exponent < 15 && exponent > -5) return d.toPlainString();
        String digits = d.unscaledValue().abs().toString();
        return (d.signum() < 0 ? "-" : "") + digits.charAt(0) + (digits.length() > 1 ? "." + digits.substring(1) : "")
                + "E" + (exponent < 0 ? "-" : "+") + String.format("%02d", Math.abs(exponent));
    }

    private static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) list.add((Element) n);
        }
        return list;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- the blog's media upload ----

    private synchronized void blog(HttpExchange exchange, byte[] body) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // Any Basic header passes, whatever its credentials. The real wp/v2 media endpoint checks
        // them and refuses wrong ones with 401.
        if (auth == null || !auth.startsWith("Basic ")) {
            send(exchange, 401, "application/json", "{\"code\":\"rest_cannot_create\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
        String file = null;
        byte[] data = null;
        if (b.find()) {
            byte[] delimiter = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
            while (at >= 0) {
                int headStart = at + delimiter.length;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
                int next = headEnd < 0 ? -1 : indexOf(body, delimiter, headEnd + 4);
                if (next < 0) break;
                Matcher name = Pattern.compile("filename=\"([^\"]*)\"")
                        .matcher(new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8));
                if (name.find()) {
                    file = name.group(1);
                    data = Arrays.copyOfRange(body, headEnd + 4, next);
                }
                at = next + 2;
            }
        }
        if (file == null || file.isEmpty() || data.length == 0) {
            send(exchange, 400, "application/json", "{\"code\":\"rest_upload_no_data\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        blogMedia.put(file, data);
        // The id is the number of distinct file names stored, so uploading a name again replaces
        // that file and repeats an id. The real wp/v2 endpoint gives each upload its own
        // attachment id, stores a repeated name under a suffixed name, and returns the whole media
        // object rather than just these two fields.
        String json = "{\"id\":" + blogMedia.size() + ",\"source_url\":\"https://blog.example/uk/wp-content/uploads/"
                + file.replace("\"", "") + "\"}";
        send(exchange, 201, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- HTTPS through the proxy: CONNECT, then relay the TLS bytes to the HTTPS listener ----

    private void acceptTunnels() {
        while (true) {
            Socket client;
            try {
                client = tunnel.accept();
            } catch (IOException e) {
                return;
            }
            pool.execute(() -> relay(client));
        }
    }

    private void relay(Socket client) {
        try (Socket c = client; Socket server = new Socket(loopback, https.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n") && head.length() < 8192) {
                int ch = in.read();
                if (ch < 0) return;
                head.append((char) ch);
            }
            OutputStream out = c.getOutputStream();
            if (!head.toString().startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            pool.execute(() -> pump(in, server));
            pump(server.getInputStream(), c);
        } catch (IOException ignored) {
            // the client or the listener went away
        }
    }

    private static void pump(InputStream in, Socket to) {
        try {
            in.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
            // the other side closed
        }
    }
}
