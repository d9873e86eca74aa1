/*
 * Stand-in for the farm portal's data (the server side of Portal.java): users, accounts,
 * inventory, stock movements, check-ins, medical and insemination records and attachments, kept
 * in memory and loaded from seed.json. Every reply is computed here from that data and the
 * request. Callers hold the Store's lock.
 */
package com.callatra.milk.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

    static final DateTimeFormatter IN_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter OUT_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** Role of each AccountEntityTypeId, numbered as CreateAccountActivity's staff list. */
    static final String[] ROLES = {null, "Salesperson", "Customer", "Supplier", "Farm Manager",
            "Delivery Person", "Admin", "Packaging Person", "Vet", "Sales Manager", "Farm Worker"};

    static final class User {
        String username, password, name, phone, email, role;
        boolean otp;  // must set a new password with a one-time code at the next login
    }

    static final class Account {
        long id;
        String type, number, name, createdBy, sex, breed, origin, narration, parent;
        LocalDate born;
        int lactations;
        LocalDateTime registered;
    }

    static final class Item {
        String code, name, category, packedFrom;
        double buying, selling, packedQuantity;
    }

    static final class Movement {
        String operation, narration, username, code, timeOfTheDay, otherAccount, phone, recipient, address;
        double in, out, price, total, lat, lon;
        LocalDateTime date;
    }

    static final class CheckIn {
        String username, address, narration;
        double lat, lon;
        boolean checkIn;
        LocalDateTime time;
    }

    static final class Medical {
        String username, cow, issue, diagnosis, prescription, comment, narration;
        LocalDateTime date;
    }

    static final class Insemination {
        String username, cow, type, provider, attachment, comment, narration;
        LocalDateTime date, expected;
    }

    static final class Agent {
        String name, nationalId, phone, email;
    }

    static final class Attachment {
        String fileName, contentType;
        byte[] bytes;
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Item> items = new LinkedHashMap<>();
    private final List<Movement> movements = new ArrayList<>();
    private final List<CheckIn> checkIns = new ArrayList<>();
    private final List<Medical> medicalRecords = new ArrayList<>();
    private final List<Insemination> inseminations = new ArrayList<>();
    private final List<Agent> agents = new ArrayList<>();
    private final Map<String, Attachment> attachments = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();     // login token -> username
    private final Map<String, String> resets = new HashMap<>();       // password-reset token -> username
    private final Map<String, String> pendingOtps = new HashMap<>();  // username -> code not used yet
    private final Map<String, String> sentOtps = new HashMap<>();     // username -> last code sent
    private final SecureRandom random = new SecureRandom();
    private long nextAccountId = 1;

    /** Reads seed.json: users, inventory, and cows and float accounts in their request shapes. */
    static Store load(Path seed) throws IOException {
        JsonObject s;
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            s = JsonParser.parseReader(reader).getAsJsonObject();
        }
        Store store = new Store();
        for (JsonElement e : s.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.username = str(o, "Username");
            u.password = str(o, "Password");
            u.name = str(o, "Name");
            u.phone = str(o, "Phone");
            u.email = str(o, "Email");
            u.role = str(o, "Role");
            u.otp = o.has("Otp") && o.get("Otp").getAsBoolean();
            store.users.put(u.username, u);
        }
        for (JsonElement e : s.getAsJsonArray("inventory")) {
            JsonObject o = e.getAsJsonObject();
            Item i = new Item();
            i.code = str(o, "Code");
            i.name = str(o, "Name");
            i.category = str(o, "Category");
            i.buying = num(o, "BuyingPrice");
            i.selling = num(o, "SellingPrice");
            i.packedFrom = str(o, "PackedFrom");
            i.packedQuantity = num(o, "PackedQuantity");
            store.items.put(i.code, i);
        }
        // Seed cows and float accounts are registered by the first seed user.
        User first = store.users.values().iterator().next();
        for (JsonElement e : s.getAsJsonArray("cows")) {
            store.createCowAccount(first, e.getAsJsonObject());
        }
        for (JsonElement e : s.getAsJsonArray("floatAccounts")) {
            store.addMeterAccount(e.getAsJsonObject());
        }
        return store;
    }

    // ---- authentication ----

    User sessionUser(String token) {
        return token == null ? null : users.get(sessions.get(token));
    }

    synchronized String lastOtp(String username) {
        return sentOtps.get(username);
    }

    Map<String, Object> authenticate(JsonObject b) {
        User u = users.get(str(b, "Username"));
        if (u == null || (u.password != null && !u.password.equals(str(b, "Password")))) {
            return login(false, "Wrong username or password", null, null);
        }
        if (u.password == null) {
            return login(true, "renew_password_required", newToken(resets, u), u);
        }
        if (u.otp) {
            return login(true, "otp_code_required", newToken(resets, u), u);
        }
        return login(true, "authenticated", newToken(sessions, u), u);
    }

    Map<String, Object> validateToken(String token) {
        User u = sessionUser(token);
        if (u == null) {
            return map("IsOkay", false, "Message", "Invalid or expired token", "Result", null);
        }
        return map("IsOkay", true, "Message", "valid", "Result", map(
                "Username", u.username, "EmailAddress", u.email, "PhoneNumber", u.phone,
                "AccountEntity", map("EntityName", u.name, "AccountEntityType", map("TypeName", u.role)),
                "Token", token));
    }

    Map<String, Object> renewPasswordInitiate(JsonObject b) {
        User u = users.get(str(b, "Username"));
        if (u == null) {
            return login(false, "Unknown user " + str(b, "Username"), null, null);
        }
        return login(true, "Password renewal started", newToken(resets, u), u);
    }

    Map<String, Object> sendRenewPasswordOtp(String token) {
        User u = token == null ? null : users.get(resets.get(token));
        if (u == null) {
            return login(false, "Invalid or expired token", null, null);
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        pendingOtps.put(u.username, code);
        sentOtps.put(u.username, code);
        System.out.println("[portal] SMS to " + u.phone + ": your code is " + code);
        return login(true, "OTP code sent to " + u.phone, null, u);
    }

    Map<String, Object> renewPassword(String token, JsonObject b) {
        User u = token == null ? null : users.get(resets.get(token));
        String username = str(b, "Username");
        String password = str(b, "Password");
        if (u == null) {
            return login(false, "Invalid or expired token", null, null);
        }
        if (username != null && !username.isEmpty() && !username.equals(u.username)) {
            return login(false, "The username does not match the reset request", null, null);
        }
        if (password == null || password.isEmpty() || !password.equals(str(b, "Password1"))) {
            return login(false, "The two passwords are not the same", null, null);
        }
        String code = pendingOtps.get(u.username);
        if (code == null || !code.equals(str(b, "OtpCode"))) {
            return login(false, "Wrong code", null, null);
        }
        u.password = password;
        u.otp = false;
        pendingOtps.remove(u.username);
        resets.remove(token);
        return login(true, "Password changed, log in with the new password", null, u);
    }

    /** Null when the token is unknown (the app's "session gone"). */
    Map<String, Object> endSession(String token) {
        if (token == null || sessions.remove(token) == null) {
            return null;
        }
        return map("IsOkay", true, "Message", "Logged out", "Result", null);
    }

    // ---- self-registration and the SMS gateway ----

    /** IsOkay for a national id or phone that selfRegister has registered, or a portal user's phone. */
    Map<String, Object> agentDetails(JsonObject b) {
        String nationalId = trim(str(b, "NationalId"));
        String phone = trim(str(b, "Phone"));
        for (Agent a : agents) {
            if (a.nationalId.equals(nationalId) || a.phone.equals(phone)) {
                return map("IsOkay", true, "Message", a.name + " is registered", "Result",
                        map("Name", a.name, "NationalId", a.nationalId, "Phone", a.phone, "Email", a.email));
            }
        }
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return map("IsOkay", true, "Message", u.name + " is registered", "Result",
                        map("Name", u.name, "NationalId", null, "Phone", u.phone, "Email", u.email));
            }
        }
        return map("IsOkay", false, "Message", "No one is registered with the national id " + nationalId
                + " or the phone " + phone, "Result", null);
    }

    Map<String, Object> selfRegister(JsonObject b) {
        if (Boolean.TRUE.equals(agentDetails(b).get("IsOkay"))) {
            String failure = "The national id " + str(b, "NationalId") + " or the phone " + str(b, "Phone")
                    + " is already registered";
            return general(false, failure, failure);
        }
        Agent a = new Agent();
        a.name = trim(str(b, "Name"));
        a.nationalId = trim(str(b, "NationalId"));
        a.phone = trim(str(b, "Phone"));
        a.email = str(b, "Email");
        agents.add(a);
        return general(true, a.name + " registered", null);
    }

    /** Writes each message to the log, as an SMS gateway would send it. */
    Map<String, Object> sendSms(JsonArray messages) {
        for (JsonElement e : messages) {
            JsonObject m = e.getAsJsonObject();
            System.out.println("[portal] SMS to " + str(m, "number") + ": " + str(m, "text"));
        }
        return general(true, messages.size() + " messages sent", null);
    }

    // ---- accounts and inventory ----

    Map<String, Object> getAccounts(String type) {
        List<Object> result = new ArrayList<>();
        for (Account a : accounts) {
            if (a.type.equals(type)) {
                result.add(map("Id", a.id, "AccountNumber", a.number, "AccountName", a.name));
            }
        }
        return list(result);
    }

    Map<String, Object> createCowAccount(User by, JsonObject b) {
        String name = trim(str(b, "CowName"));
        if (name.isEmpty()) {
            return general(false, "Cow not created", "Enter the cow name");
        }
        if (account("Cow", name) != null) {
            return general(false, "Cow not created", "A cow named " + name + " already exists");
        }
        String dob = trim(str(b, "DateOfBirth"));
        LocalDateTime born = parseDate(dob);
        if (!dob.isEmpty() && born == null) {
            return general(false, "Cow not created", "The date of birth must read yyyy-MM-dd HH:mm");
        }
        Account parent = null;
        if (b.has("ParentId") && !b.get("ParentId").isJsonNull()) {
            long parentId = b.get("ParentId").getAsLong();
            for (Account a : accounts) {
                if (a.type.equals("Cow") && a.id == parentId) parent = a;
            }
            if (parent == null) {
                return general(false, "Cow not created", "No cow has the id " + parentId);
            }
        }
        Account a = newAccount("Cow", null, name, by);
        a.number = String.format("C%03d", a.id);
        a.sex = str(obj(b, "CowSex"), "SexName");
        a.breed = str(obj(b, "CowBreed"), "BreedName");
        a.origin = str(obj(b, "CowOrigin"), "Origin");
        a.narration = str(b, "Narration");
        a.lactations = b.has("NumberOfLactations") ? b.get("NumberOfLactations").getAsInt() : 0;
        a.born = born == null ? null : born.toLocalDate();
        a.parent = parent == null ? null : parent.name;
        return general(true, "Cow account " + name + " (" + a.number + ") created", null);
    }

    /** A Float account plus a user of the role its AccountEntityTypeId names, with no password yet. */
    Map<String, Object> addMeterAccount(JsonObject b) {
        String phone = trim(str(b, "AccountNumber"));
        String name = trim(str(b, "AccountName"));
        JsonObject entity = obj(b, "AccountEntity");
        int typeId = entity != null && entity.has("AccountEntityTypeId") ? entity.get("AccountEntityTypeId").getAsInt() : 0;
        String failure = null;
        if (phone.isEmpty() || name.isEmpty()) {
            failure = "Enter the name and the phone number";
        } else if (typeId < 1 || typeId >= ROLES.length) {
            failure = "Unknown account type " + typeId;
        } else if (users.containsKey(phone)) {
            failure = "An account with the phone " + phone + " already exists";
        }
        if (failure != null) {
            return general(false, failure, failure);
        }
        User u = new User();
        u.username = phone;
        u.name = name;
        u.phone = phone;
        u.email = str(entity, "Email");
        u.role = ROLES[typeId];
        users.put(phone, u);
        newAccount("Float", phone, name, null);
        return general(true, ROLES[typeId] + " account for " + name + " created: log in with " + phone
                + " and set a password", null);
    }

    Map<String, Object> getInventory(String category) {
        List<Object> result = new ArrayList<>();
        for (Item i : items.values()) {
            if (i.category.equalsIgnoreCase(String.valueOf(category))) {
                result.add(map("BuyingPrice", i.buying, "SellingPrice", i.selling,
                        "InvInventory", map("InventoryItemCode", i.code, "InventoryName", i.name,
                                "InvInventoryCategory", map("CategoryName", i.category))));
            }
        }
        return list(result);
    }

    Map<String, Object> checkIn(User u, JsonObject b) {
        CheckIn c = new CheckIn();
        c.username = u.username;
        c.lat = num(b, "Latitude");
        c.lon = num(b, "Longitude");
        c.address = str(b, "LocationAddress");
        c.checkIn = !b.has("IsCheckIn") || b.get("IsCheckIn").getAsBoolean();
        c.narration = str(b, "Narration");
        c.time = LocalDateTime.now();
        checkIns.add(c);
        return map("IsOkay", true, "Message", (c.checkIn ? "Checked in" : "Checked out") + " at "
                + c.address + " (" + c.lat + ", " + c.lon + ") on " + c.time.format(IN_DATE), "TechnicalMessage", null, "ServerResult", null);
    }

    // ---- stock postings ----

    /**
     * One movement per Stock line: in for Add, ReceiveMilkFromCows and PackageStock (the packed
     * item), out for MakeSale, TransferStock and FeedCows. Packing also takes the bulk quantity out
     * of the item the packed one is made from (seed PackedFrom, PackedQuantity per unit).
     */
    Map<String, Object> post(String operation, User u, JsonObject b) {
        JsonArray stock = b.has("Stock") && b.get("Stock").isJsonArray() ? b.getAsJsonArray("Stock") : new JsonArray();
        if (stock.isEmpty()) {
            return general(false, "Nothing saved", "The Stock list is empty");
        }
        for (JsonElement e : stock) {
            JsonObject line = e.getAsJsonObject();
            if (!items.containsKey(str(line, "InventoryCode"))) {
                return general(false, "Nothing saved", "Unknown inventory code " + str(line, "InventoryCode"));
            }
            if (num(line, "Quantity") <= 0) {
                return general(false, "Nothing saved", "The quantity of " + str(line, "InventoryCode") + " must be above 0");
            }
        }
        boolean in = operation.equals("Add") || operation.equals("ReceiveMilkFromCows") || operation.equals("PackageStock");
        JsonObject account = obj(b, "Account");
        JsonObject location = obj(b, "Location");
        String accountNumber = trim(str(account, "AccountNumber"));
        String other = accountNumber.isEmpty() ? str(account, "AccountName") : accountNumber;
        Account recipient = operation.equals("TransferStock") ? account("Float", accountNumber) : null;
        for (JsonElement e : stock) {
            JsonObject line = e.getAsJsonObject();
            Item item = items.get(str(line, "InventoryCode"));
            double quantity = num(line, "Quantity");
            Movement m = movement(operation, u, b, location, item.code, in ? quantity : 0, in ? 0 : quantity,
                    num(line, "Price"), num(line, "Total"));
            m.otherAccount = other;
            m.phone = str(account, "AccountPhone");
            m.recipient = recipient == null ? null : recipient.number;
            Item bulk = operation.equals("PackageStock") ? items.get(item.packedFrom) : null;
            if (bulk != null) {
                double used = quantity * item.packedQuantity;
                movement(operation, u, b, location, bulk.code, 0, used, bulk.selling, used * bulk.selling);
            }
        }
        return general(true, stock.size() + " item(s) saved (" + str(b, "Narration") + ")", null);
    }

    private Movement movement(String operation, User u, JsonObject b, JsonObject location, String code,
                              double in, double out, double price, double total) {
        Movement m = new Movement();
        m.operation = operation;
        m.narration = b.has("Narration") ? str(b, "Narration") : operation;
        m.username = u.username;
        m.code = code;
        m.in = in;
        m.out = out;
        m.price = price;
        m.total = total;
        m.timeOfTheDay = str(b, "TimeOfTheDay");
        m.lat = num(location, "Lat");
        m.lon = num(location, "Long");
        m.address = str(location, "Address");
        m.date = LocalDateTime.now();
        movements.add(m);
        return m;
    }

    // ---- medical and insemination records ----

    Map<String, Object> addMedicalRecord(User u, JsonObject b) {
        Account cow = account("Cow", str(b, "AccountNumber"));
        if (cow == null) {
            return general(false, "Record not saved", "No cow named " + str(b, "AccountNumber"));
        }
        if (trim(str(b, "Issue")).isEmpty()) {
            return general(false, "Record not saved", "Enter the issue");
        }
        Medical r = new Medical();
        r.username = u.username;
        r.cow = cow.name;
        r.issue = str(b, "Issue");
        r.diagnosis = str(b, "Diagnosis");
        r.prescription = str(b, "Prescription");
        r.comment = str(b, "Comment");
        r.narration = str(b, "Narration");
        r.date = LocalDateTime.now();
        medicalRecords.add(r);
        return general(true, "Medical record for " + cow.name + " saved", null);
    }

    Map<String, Object> addInseminationRecord(User u, JsonObject b) {
        Account cow = account("Cow", str(b, "AccountNumber"));
        LocalDateTime date = parseDate(str(b, "InseminationDate"));
        String expectedText = trim(str(b, "ExpectedDelivery"));
        LocalDateTime expected = parseDate(expectedText);
        String attachment = trim(str(b, "AttachmentId"));
        String failure = null;
        if (cow == null) {
            failure = "No cow named " + str(b, "AccountNumber");
        } else if (trim(str(b, "InseminationType")).isEmpty()) {
            failure = "Enter the insemination type";
        } else if (date == null) {
            failure = "The insemination date must read yyyy-MM-dd HH:mm";
        } else if (!expectedText.isEmpty() && expected == null) {
            failure = "The expected delivery must read yyyy-MM-dd HH:mm";
        } else if (!attachment.isEmpty() && !attachments.containsKey(attachment)) {
            failure = "No attachment has the id " + attachment;
        }
        if (failure != null) {
            return general(false, "Record not saved", failure);
        }
        Insemination r = new Insemination();
        r.username = u.username;
        r.cow = cow.name;
        r.type = str(b, "InseminationType");
        r.provider = str(b, "InseminationProvider");
        r.date = date;
        r.expected = expected;
        r.attachment = attachment.isEmpty() ? null : attachment;
        r.comment = str(b, "Comment");
        r.narration = str(b, "Narration");
        inseminations.add(r);
        return general(true, "Insemination record for " + cow.name + " saved", null);
    }

    /** Reply AuthResult whose Message is the new attachment's id. */
    Map<String, Object> uploadAttachment(String fileName, String contentType, byte[] bytes) {
        if (bytes == null) {
            return map("IsOkay", false, "Message", "No file in the part fileToUpload", "Result", null);
        }
        Attachment a = new Attachment();
        a.fileName = fileName;
        a.contentType = contentType;
        a.bytes = bytes;
        String id = "ATT" + (attachments.size() + 1);
        attachments.put(id, a);
        return map("IsOkay", true, "Message", id, "Result", null);
    }

    // ---- reports ----

    Map<String, Object> reportSummary(JsonObject b) {
        LocalDateTime[] range = range(b);
        String category = str(b, "Category");
        Item chosen = null;
        for (Item i : items.values()) {
            if (i.category.equalsIgnoreCase(String.valueOf(category)) && i.name.equals(str(b, "AccountNumber"))) chosen = i;
        }
        List<Object> levels = new ArrayList<>();
        List<Object> moves = new ArrayList<>();
        double netQuantity = 0, netAmount = 0;
        for (Item i : items.values()) {
            if (!i.category.equalsIgnoreCase(String.valueOf(category)) || (chosen != null && chosen != i) || range == null) continue;
            double quantity = 0, amount = 0;
            for (Movement m : movements) {
                if (!m.code.equals(i.code) || !inRange(range, m.date)) continue;
                quantity += m.in - m.out;
                amount += m.in > 0 ? m.total : -m.total;
                moves.add(map("TransactionNarration", m.narration, "InventoryName", i.name,
                        "Username", m.username, "OtherUsername", null, "RecipientUsername", m.recipient,
                        "InventoryItemCode", i.code, "TimeOfTheDay", m.timeOfTheDay,
                        "QuantityIn", m.in, "QuantityOut", m.out, "TransactionDate", m.date.format(OUT_DATE),
                        "Quantity", m.in + m.out, "Price", m.price, "Total", m.total,
                        "Latitude", m.lat, "Longitude", m.lon, "LocationAddress", m.address,
                        "OtherAccount", m.otherAccount, "PhoneNumber", m.phone));
            }
            levels.add(map("StockCode", i.code, "StockName", i.name, "NetQuantity", (int) Math.round(quantity), "NetAmount", amount));
            netQuantity += quantity;
            netAmount += amount;
        }
        Map<String, Object> result = map("AccountName", chosen != null ? chosen.name : "All " + category,
                "NetQuantity", netQuantity, "NetAmount", netAmount,
                "InventoryNetQuantities", levels, "InventoryMovement", moves);
        return map("IsOkay", range != null, "Message", range != null ? moves.size() + " movements" : DATES_WANTED,
                "Exception", null, "Result", result);
    }

    Map<String, Object> productionReport(JsonObject b) {
        LocalDateTime[] range = range(b);
        if (range == null) return reportFailed();
        Account cow = account("Cow", str(b, "AccountNumber"));
        List<Object> rows = new ArrayList<>();
        for (Movement m : movements) {
            if (m.operation.equals("ReceiveMilkFromCows") && inRange(range, m.date)
                    && (cow == null || cow.name.equals(m.otherAccount))) {
                rows.add(map("User", m.username, "Date", m.date.format(OUT_DATE), "Location", m.address,
                        "Inventory", items.get(m.code).name, "CowName", m.otherAccount,
                        "Production", m.in, "TimeOfTheDay", m.timeOfTheDay));
            }
        }
        return report(rows);
    }

    Map<String, Object> salesReport(JsonObject b) {
        LocalDateTime[] range = range(b);
        if (range == null) return reportFailed();
        Account customer = account("Float", str(b, "AccountNumber"));
        List<Object> rows = new ArrayList<>();
        for (Movement m : movements) {
            if (m.operation.equals("MakeSale") && inRange(range, m.date) && (customer == null
                    || customer.name.equals(m.otherAccount) || customer.number.equals(m.phone))) {
                rows.add(map("User", m.username, "Date", m.date.format(OUT_DATE), "Location", m.address,
                        "Inventory", items.get(m.code).name, "Customer", m.otherAccount,
                        "QuantityIn", m.in, "QuantityOut", m.out, "Price", m.price, "Total", m.total,
                        "SaleType", String.valueOf(m.narration).contains("Credit") ? "Credit" : "Cash"));
            }
        }
        return report(rows);
    }

    Map<String, Object> feedingReport(JsonObject b) {
        LocalDateTime[] range = range(b);
        if (range == null) return reportFailed();
        Item feed = null;
        for (Item i : items.values()) {
            if (i.category.equals("Feeds") && i.name.equals(str(b, "InventoryName"))) feed = i;
        }
        List<Object> rows = new ArrayList<>();
        for (Movement m : movements) {
            if (m.operation.equals("FeedCows") && inRange(range, m.date) && (feed == null || feed.code.equals(m.code))) {
                rows.add(map("User", m.username, "Date", m.date.format(OUT_DATE), "Location", m.address,
                        "FeedName", items.get(m.code).name, "Quantity", m.out, "TimeOfTheDay", m.timeOfTheDay));
            }
        }
        return report(rows);
    }

    Map<String, Object> medicalReport(JsonObject b) {
        LocalDateTime[] range = range(b);
        if (range == null) return reportFailed();
        Account cow = numbered("Cow", str(b, "AccountNumber"));
        List<Object> rows = new ArrayList<>();
        for (Medical r : medicalRecords) {
            if (inRange(range, r.date) && (cow == null || cow.name.equals(r.cow))) {
                rows.add(map("User", r.username, "Date", r.date.format(OUT_DATE), "CowName", r.cow,
                        "Issue", r.issue, "Diagnosis", r.diagnosis, "Prescription", r.prescription, "Comment", r.comment));
            }
        }
        return report(rows);
    }

    /** Rows are dated by the insemination date; the range applies to it. */
    Map<String, Object> reproductiveReport(JsonObject b) {
        LocalDateTime[] range = range(b);
        if (range == null) return reportFailed();
        Account cow = numbered("Cow", str(b, "AccountNumber"));
        List<Object> rows = new ArrayList<>();
        for (Insemination r : inseminations) {
            if (inRange(range, r.date) && (cow == null || cow.name.equals(r.cow))) {
                rows.add(map("User", r.username, "Date", r.date.format(OUT_DATE), "CowName", r.cow,
                        "InseminationTypeName", r.type, "InseminationProvider", r.provider, "Calf", null,
                        "Succeeded", false, "AttachmentUrl", r.attachment, "DeliveryDate", null,
                        "ExpectedDelivery", r.expected == null ? null : r.expected.format(OUT_DATE)));
            }
        }
        return report(rows);
    }

    /** Cows registered in the range; CowAge in whole years from the date of birth, 0 if none. */
    Map<String, Object> cowsReport(JsonObject b) {
        LocalDateTime[] range = range(b);
        if (range == null) return reportFailed();
        Account chosen = numbered("Cow", str(b, "AccountNumber"));
        List<Object> rows = new ArrayList<>();
        for (Account a : accounts) {
            if (a.type.equals("Cow") && inRange(range, a.registered) && (chosen == null || chosen == a)) {
                rows.add(map("User", a.createdBy, "CowName", a.name,
                        "DateOfBirth", a.born == null ? null : a.born.atStartOfDay().format(OUT_DATE),
                        "CowAge", a.born == null ? 0L : (long) Period.between(a.born, LocalDate.now()).getYears(),
                        "CowSex", a.sex, "CowBreed", a.breed, "CowParent", a.parent, "CowOrigin", a.origin,
                        "NumberOfLactations", (long) a.lactations, "DateRegistered", a.registered.format(OUT_DATE)));
            }
        }
        return report(rows);
    }

    // ---- helpers ----

    private static final String DATES_WANTED = "FromDate and ToDate must read yyyy-MM-dd HH:mm";

    private Account newAccount(String type, String number, String name, User by) {
        Account a = new Account();
        a.id = nextAccountId++;
        a.type = type;
        a.number = number;
        a.name = name;
        a.createdBy = by == null ? null : by.username;
        a.registered = LocalDateTime.now();
        accounts.add(a);
        return a;
    }

    /** The account of that type with that name (most calls send names under AccountNumber), or null. */
    private Account account(String type, String name) {
        for (Account a : accounts) {
            if (a.type.equals(type) && a.name.equals(name)) return a;
        }
        return null;
    }

    /** The account of that type with that number (the cows, health and breeding reports send it), or null. */
    private Account numbered(String type, String number) {
        for (Account a : accounts) {
            if (a.type.equals(type) && a.number != null && a.number.equals(number)) return a;
        }
        return null;
    }

    private String newToken(Map<String, String> tokens, User u) {
        String token = new java.math.BigInteger(128, random).toString(16);
        tokens.put(token, u.username);
        return token;
    }

    private static Map<String, Object> login(boolean ok, String message, String token, User u) {
        return map("IsOkay", ok, "Message", message, "ResultCode", ok ? 0 : 1,
                "Result", token == null ? null : map("IsOkay", true, "Token", token, "ResultCode", 0,
                        "Message", message, "EmailAddress", u.email, "Id", 0));
    }

    static Map<String, Object> general(boolean ok, String message, String technicalMessage) {
        return map("IsOkay", ok, "Message", message, "ResultCode", ok ? 0 : 1, "Exception", null,
                "TechnicalMessage", technicalMessage);
    }

    private static Map<String, Object> list(List<Object> result) {
        return map("IsOkay", true, "Message", result.size() + " found", "Exception", null, "Result", result);
    }

    private static Map<String, Object> report(List<Object> rows) {
        return map("IsOkay", true, "Message", rows.size() + " records", "Exception", null, "Result", rows);
    }

    private static Map<String, Object> reportFailed() {
        return map("IsOkay", false, "Message", DATES_WANTED, "Exception", null, "Result", new ArrayList<>());
    }

    /** From FromDate to the end of ToDate's day (the pickers send midnight); null if either is unreadable. */
    private static LocalDateTime[] range(JsonObject b) {
        LocalDateTime from = parseDate(str(b, "FromDate"));
        LocalDateTime to = parseDate(str(b, "ToDate"));
        return from == null || to == null ? null : new LocalDateTime[]{from, to.toLocalDate().plusDays(1).atStartOfDay()};
    }

    private static boolean inRange(LocalDateTime[] range, LocalDateTime t) {
        return !t.isBefore(range[0]) && t.isBefore(range[1]);
    }

    /** "yyyy-MM-dd HH:mm" (or a bare "yyyy-MM-dd"); null when empty or unreadable. */
    static LocalDateTime parseDate(String text) {
        String s = trim(text);
        try {
            return s.length() > 10 ? LocalDateTime.parse(s, IN_DATE) : LocalDate.parse(s).atStartOfDay();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
