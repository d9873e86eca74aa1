/*
 * Stand-in for the farm business portal, the backend the app reaches under portal.*.example
 * (see ../shared/PORTAL.md): a small HTTPS server on 127.0.0.1:443 that answers every host
 * name with one token store, keeps its data in memory (Store.java) and computes each reply from
 * that data and the request. It starts from stubs/portal/seed.json (system property
 * "portal.seed"), with the key store named by "test.tls.keystore" (PKCS12, password "changeit").
 *
 * Seed users (username / password / role):
 *   admin / admin123 / Admin                  sales / sales123 / Salesperson
 *   delivery / delivery123 / Delivery Person  manager / manager123 / Farm Manager
 *   packer / packer123 / Packaging Person     vet / vet123 / Vet
 *   worker / worker123 / Farm Worker          salesmanager / salesmanager123 / Sales Manager
 *   254711000001 / (none: must set one, renew_password_required) / Delivery Person (float account)
 *   newcomer / newcomer123 / Farm Worker (otp_code_required: sets a new password with a code first)
 *
 * Paths: /Authentication/<Op>, /Accounts/MeterAccount/Add, and /<any>/StockOperation/<Op> (the
 * same operation under /Company, /Farm, /Dairy, /Api, /Portal, /FarmApp and /Callatra). Besides
 * the calls in the app, two record posts: StockOperation/AddMedicalRecord {AccountNumber (cow
 * name), Issue, Diagnosis, Prescription, Comment, Narration} and StockOperation/AddInseminationRecord
 * {AccountNumber (cow name), InseminationType, InseminationProvider, InseminationDate, ExpectedDelivery,
 * AttachmentId, Comment, Narration}, both answering GeneralResult. Without a token (the AppConstants
 * URLs that RegistrationActivity reads): /Auth/SelfRegistration/GenerateAgentDetailsFromNatId and
 * /Auth/SelfRegistration/Add {NationalId, Phone, Name, Email}, and the SMS gateway /Sms/Send, a JSON
 * array of {number, text, type, delivery, senderID} whose messages go to the log.
 */
package com.callatra.milk.portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Portal {

    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final String NAME = "com.callatra.milk.portal:type=Portal";

    /**
     * The running server is registered with the platform MBean server, which is one per JVM:
     * Robolectric loads test classes (and so this class) in a class loader per sandbox, and a
     * static field would not be seen from another sandbox. Portal objects are handles to it.
     */
    public interface Control {
        String lastOtp(String username);

        List<String> getRequests();

        void shutDown();
    }

    private Portal() {
    }

    public static Portal start() throws Exception {
        MBeanServer beans = ManagementFactory.getPlatformMBeanServer();
        synchronized (beans) {
            if (!beans.isRegistered(new ObjectName(NAME))) {
                Server server = new Server(Store.load(Paths.get(System.getProperty("portal.seed", "stubs/portal/seed.json"))));
                beans.registerMBean(new StandardMBean(server, Control.class), new ObjectName(NAME));
            }
        }
        return new Portal();
    }

    public void stop() {
        MBeanServer beans = ManagementFactory.getPlatformMBeanServer();
        synchronized (beans) {
            try {
                if (beans.isRegistered(new ObjectName(NAME))) {
                    beans.invoke(new ObjectName(NAME), "shutDown", new Object[0], new String[0]);
                    beans.unregisterMBean(new ObjectName(NAME));
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The last one-time code "sent" to that user, or null. */
    public String lastOtp(String username) {
        try {
            return (String) ManagementFactory.getPlatformMBeanServer().invoke(new ObjectName(NAME), "lastOtp",
                    new Object[]{username}, new String[]{String.class.getName()});
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** "METHOD /path" of each request received, oldest first. */
    @SuppressWarnings("unchecked")
    public List<String> requests() {
        try {
            return (List<String>) ManagementFactory.getPlatformMBeanServer().getAttribute(new ObjectName(NAME), "Requests");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The HTTPS server and its routing. */
    static final class Server implements Control {
        private final Store store;
        private final HttpsServer https;
        private final ExecutorService pool;
        private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
        private final Gson gson = new GsonBuilder().serializeNulls().create();

        Server(Store store) throws Exception {
            this.store = store;
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("test.tls.keystore")))) {
                keys.load(in, PASSWORD);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, PASSWORD);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keyManagers.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", this::handle);
            pool = Executors.newCachedThreadPool(task -> {
                Thread t = new Thread(task, "portal");
                t.setDaemon(true);
                return t;
            });
            https.setExecutor(pool);
            https.start();
            System.out.println("[portal] listening on https://127.0.0.1:443");
        }

        @Override
        public String lastOtp(String username) {
            return store.lastOtp(username);
        }

        @Override
        public List<String> getRequests() {
            synchronized (requests) {
                return new ArrayList<>(requests);
            }
        }

        @Override
        public void shutDown() {
            https.stop(0);
            pool.shutdownNow();
            System.out.println("[portal] stopped");
        }

        private void handle(HttpExchange exchange) {
            try (exchange) {
                String method = exchange.getRequestMethod();
                String path = exchange.getRequestURI().getPath();
                requests.add(method + " " + path);
                byte[] body = exchange.getRequestBody().readAllBytes();
                Object reply;
                try {
                    synchronized (store) {
                        reply = route(path, query(exchange.getRequestURI().getRawQuery()),
                                bearer(exchange.getRequestHeaders().getFirst("Authorization")),
                                exchange.getRequestHeaders().getFirst("Content-Type"), body);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = Store.general(false, "The request could not be handled", e.toString());
                }
                byte[] out = reply == null ? new byte[0] : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
                System.out.println("[portal] " + method + " " + path + " -> " + (out.length == 0 ? "(empty: session gone)" : out.length + " bytes"));
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
                exchange.getResponseBody().write(out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** The reply object, or null for an empty body (an unknown token where one is needed). */
        private Object route(String path, Map<String, String> query, String token, String contentType, byte[] body) {
            String[] segments = path.split("/");
            String first = segments.length > 1 ? segments[1] : "";
            String rest = path.substring(Math.min(path.length(), first.length() + 2));
            if (first.equals("Authentication")) {
                JsonObject b = json(body);
                switch (rest) {
                    case "Authenticate":
                        return store.authenticate(b);
                    case "ValidateToken":
                        return store.validateToken(query.get("token"));
                    case "RenewPasswordInitiate":
                        return store.renewPasswordInitiate(b);
                    case "SendRenewPasswordOTP":
                        return store.sendRenewPasswordOtp(token != null ? token : Store.str(b, "Token"));
                    case "RenewPassword":
                        return store.renewPassword(token != null ? token : Store.str(b, "Token"), b);
                    case "EndSession":
                        return store.endSession(token);
                    default:
                        return Store.general(false, "Unknown call " + path, "Unknown call " + path);
                }
            }
            if (rest.equals("SelfRegistration/GenerateAgentDetailsFromNatId")) {
                return store.agentDetails(json(body));
            }
            if (rest.equals("SelfRegistration/Add")) {
                return store.selfRegister(json(body));
            }
            if (path.equals("/Sms/Send")) {
                return store.sendSms(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonArray());
            }
            if (rest.equals("StockOperation/UploadAttachment")) {
                return upload(contentType, body);
            }
            Store.User user = store.sessionUser(token);
            if (user == null) {
                return null;
            }
            JsonObject b = json(body);
            // A test names an operation (e.g. StockOperation/GetAccounts) in "portal.failOnce" to have its next call fail.
            if (rest.equals(System.getProperty("portal.failOnce")) && System.clearProperty("portal.failOnce") != null) {
                return Store.map("IsOkay", false, "Message", "The portal is busy, try again", "Exception", null, "Result", null);
            }
            switch (rest) {
                case "MeterAccount/Add":
                    return store.addMeterAccount(b);
                case "StockOperation/GetAccounts":
                    return store.getAccounts(query.get("accountTypeName"));
                case "StockOperation/GetInventory":
                    return store.getInventory(query.get("category"));
                case "StockOperation/CreateCowAccount":
                    return store.createCowAccount(user, b);
                case "StockOperation/CheckIn":
                    return store.checkIn(user, b);
                case "StockOperation/Add":
                case "StockOperation/MakeSale":
                case "StockOperation/TransferStock":
                case "StockOperation/PackageStock":
                case "StockOperation/FeedCows":
                case "StockOperation/ReceiveMilkFromCows":
                    return store.post(rest.substring("StockOperation/".length()), user, b);
                case "StockOperation/AddMedicalRecord":
                    return store.addMedicalRecord(user, b);
                case "StockOperation/AddInseminationRecord":
                    return store.addInseminationRecord(user, b);
                case "StockOperation/RetrieveReportSummary":
                    return store.reportSummary(b);
                case "StockOperation/RetrieveProductionReport":
                    return store.productionReport(b);
                case "StockOperation/RetrieveSalesReport":
                    return store.salesReport(b);
                case "StockOperation/RetrieveFeedingReport":
                    return store.feedingReport(b);
                case "StockOperation/RetrieveMedicalReport":
                    return store.medicalReport(b);
                case "StockOperation/RetrieveReproductiveReport":
                    return store.reproductiveReport(b);
                case "StockOperation/RetrieveCowsReport":
                    return store.cowsReport(b);
                default:
                    return Store.general(false, "Unknown call " + path, "Unknown call " + path);
            }
        }

        /** multipart/form-data with parts fileToUpload (the file), size and content-type. */
        private Object upload(String contentType, byte[] body) {
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(String.valueOf(contentType));
            if (!boundary.find()) {
                return Store.map("IsOkay", false, "Message", "Expected multipart/form-data", "Result", null);
            }
            byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            Map<String, byte[]> parts = new HashMap<>();
            Map<String, String> partHeaders = new HashMap<>();
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length + 2;  // past the delimiter and its CRLF ("--" ends it)
                int next = indexOf(body, delimiter, start);
                int headersEnd = indexOf(body, headerEnd, start);
                if (next < 0 || headersEnd < 0 || headersEnd > next) break;
                String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
                Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    parts.put(name.group(1), Arrays.copyOfRange(body, headersEnd + 4, next - 2));
                    partHeaders.put(name.group(1), headers);
                }
                at = next;
            }
            String fileHeaders = partHeaders.getOrDefault("fileToUpload", "");
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(fileHeaders);
            Matcher fileType = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(fileHeaders);
            String type = parts.containsKey("content-type") ? new String(parts.get("content-type"), StandardCharsets.UTF_8)
                    : fileType.find() ? fileType.group(1) : null;
            return store.uploadAttachment(fileName.find() ? fileName.group(1) : null, type, parts.get("fileToUpload"));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }

        private static JsonObject json(byte[] body) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }

        private static String bearer(String authorization) {
            return authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : null;
        }

        private static Map<String, String> query(String raw) {
            Map<String, String> values = new HashMap<>();
            if (raw == null) return values;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            return values;
        }
    }
}
