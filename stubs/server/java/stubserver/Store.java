// Stand-in for the data of the app maker's backend, which can't be had here: an in-memory store
// seeded from seed.json, plus the values the backend derives from it (areas, photo counts, record
// states). Entities are fastjson JSONObjects keyed by the app's bean property names.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okio.Buffer;

public class Store {
    final List<JSONObject> regions;
    final List<JSONObject> projects;
    final List<JSONObject> users;
    final List<JSONObject> farmers;
    final List<JSONObject> fbs;
    final List<JSONObject> subsidies;
    final List<JSONObject> feedbacks;
    final List<JSONObject> pushes;
    final List<JSONObject> parcels = new ArrayList<>();
    final List<JSONObject> photos = new ArrayList<>();
    final List<JSONObject> records = new ArrayList<>();
    final List<JSONObject> errorLogs = new ArrayList<>();
    /** Served files by path (the part after /ImageServer/ragis_hechabao_v3 or /ImageServer/photos). */
    final Map<String, byte[]> files = new HashMap<>();

    private int nextParcelId = 1;
    private int nextPhotoId = 1;
    private int nextRecordId = 1;
    private int nextFileNo = 1;

    Store(JSONObject seed) {
        regions = list(seed, "regions");
        projects = list(seed, "projects");
        users = list(seed, "users");
        farmers = list(seed, "farmers");
        fbs = list(seed, "fbs");
        subsidies = list(seed, "subsidies");
        feedbacks = list(seed, "feedbacks");
        pushes = list(seed, "pushes");
    }

    static Store fromSeed() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) {
                throw new IOException("stubserver/seed.json is not on the classpath");
            }
            return new Store(JSON.parseObject(new Buffer().readFrom(in).readUtf8()));
        }
    }

    private static List<JSONObject> list(JSONObject seed, String key) {
        List<JSONObject> result = new ArrayList<>();
        JSONArray array = seed.getJSONArray(key);
        for (int i = 0; i < array.size(); i++) {
            result.add(array.getJSONObject(i));
        }
        return result;
    }

    // ---------------------------------------------------------------- lookups (also for tests)

    public synchronized List<JSONObject> errorLogs() {
        return new ArrayList<>(errorLogs);
    }

    /** The user with this userName, or null. */
    public synchronized JSONObject user(String userName) {
        for (JSONObject u : users) {
            if (u.getString("userName").equals(userName)) return u;
        }
        return null;
    }

    /** The farmer whose telephone, else whose name, equals the text; null if none. */
    public synchronized JSONObject farmer(String telephoneOrName) {
        for (JSONObject f : farmers) {
            if (f.getString("telephone").equals(telephoneOrName)) return f;
        }
        for (JSONObject f : farmers) {
            if (f.getString("name").equals(telephoneOrName)) return f;
        }
        return null;
    }

    public synchronized JSONObject farmerById(Integer tableFarmerId) {
        for (JSONObject f : farmers) {
            if (f.getInteger("tableFarmerId").equals(tableFarmerId)) return f;
        }
        return null;
    }

    /** True once user/logOff has been posted for this farmer. */
    public synchronized boolean isLoggedOff(Integer tableFarmerId) {
        return farmerById(tableFarmerId).getBooleanValue("loggedOff");
    }

    public synchronized JSONObject project(String projectId) {
        for (JSONObject p : projects) {
            if (p.getString("projectId").equals(projectId)) return p;
        }
        return null;
    }

    public synchronized JSONObject fb(Integer tableFbId) {
        for (JSONObject fb : fbs) {
            if (fb.getInteger("tableFbId").equals(tableFbId)) return fb;
        }
        return null;
    }

    public synchronized List<JSONObject> fbsOf(Integer tableFarmerId) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject fb : fbs) {
            if (fb.getInteger("tableFarmerId").equals(tableFarmerId)) result.add(fb);
        }
        return result;
    }

    public synchronized JSONObject parcel(Integer tableReportParcelId) {
        for (JSONObject p : parcels) {
            if (p.getInteger("tableReportParcelId").equals(tableReportParcelId)) return p;
        }
        return null;
    }

    public synchronized List<JSONObject> parcelsOf(Integer tableFbId) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject p : parcels) {
            if (p.getInteger("tableFbId").equals(tableFbId)) result.add(p);
        }
        return result;
    }

    public synchronized JSONObject photo(Integer photoId) {
        for (JSONObject p : photos) {
            if (p.getInteger("photoId").equals(photoId)) return p;
        }
        return null;
    }

    public synchronized List<JSONObject> photosOf(Integer tableReportParcelId) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject p : photos) {
            if (p.getInteger("tableReportParcelId").equals(tableReportParcelId)) result.add(p);
        }
        return result;
    }

    /** The report record (查验单) of an Fb, or null. */
    public synchronized JSONObject record(String projectId, Integer tableFbId) {
        for (JSONObject r : records) {
            if (r.getString("projectId").equals(projectId) && r.getInteger("tableFbId").equals(tableFbId)) return r;
        }
        return null;
    }

    /** 2 待签字, 3 已签字, or null when the Fb has no report record. */
    public synchronized Integer recordState(String projectId, Integer tableFbId) {
        JSONObject r = record(projectId, tableFbId);
        return r == null ? null : r.getInteger("recordStateId");
    }

    /** The signature image bytes kept by reportRecord/app/farmerSign, or null. */
    public synchronized byte[] signature(String projectId, Integer tableFbId) {
        JSONObject r = record(projectId, tableFbId);
        return r == null ? null : (byte[]) r.get("signature");
    }

    /** The FarmerSubsidy row of (project, farmer), or null. */
    public synchronized JSONObject subsidy(String projectId, Integer tableFarmerId) {
        for (JSONObject s : subsidies) {
            if (s.getString("projectId").equals(projectId) && s.getInteger("tableFarmerId").equals(tableFarmerId)) return s;
        }
        return null;
    }

    public synchronized List<JSONObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** The farmer's guidance messages, newest first. */
    public synchronized List<JSONObject> pushesOf(Integer tableFarmerId) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject p : pushes) {
            if (p.getInteger("tableFarmerId").equals(tableFarmerId)) result.add(p);
        }
        result.sort((a, b) -> {
            int c = b.getString("guidanceTime").compareTo(a.getString("guidanceTime"));
            return c != 0 ? c : b.getInteger("pushId") - a.getInteger("pushId");
        });
        return result;
    }

    /** A served file by its path (as in PhotoBean.path or the record's path), or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    String regionName(String regionId) {
        for (JSONObject r : regions) {
            if (r.getString("regionId").equals(regionId)) return r.getString("name");
        }
        return "";
    }

    String regionParent(String regionId) {
        for (JSONObject r : regions) {
            if (r.getString("regionId").equals(regionId)) return r.getString("parentId");
        }
        return null;
    }

    // ---------------------------------------------------------------- beans as the app reads them

    /** ProjectBean without farmer/levelId/userRegionId (the callers add what applies). */
    JSONObject projectBean(JSONObject p) {
        JSONObject b = new JSONObject(true);
        for (String key : new String[]{"tableProjectId", "projectId", "projectName", "projectType1", "projectDesc", "isClose",
                "projectConfigBean", "optionBeans"}) {
            b.put(key, p.get(key));
        }
        JSONArray type2 = new JSONArray();
        for (Object o : p.getJSONArray("projectType2")) {
            JSONObject t = ((JSONObject) o).clone();
            t.put("projectId", p.getString("projectId"));
            type2.add(t);
        }
        b.put("projectType2", type2);
        return b;
    }

    /** listProjectApp for a staff user: the assigned projects with the user's level and region. */
    public synchronized List<JSONObject> projectsForUser(Integer tableUserId) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject u : users) {
            if (!u.getInteger("tableUserId").equals(tableUserId)) continue;
            for (Object projectId : u.getJSONArray("projectIds")) {
                JSONObject b = projectBean(project((String) projectId));
                b.put("levelId", u.getInteger("levelId"));
                b.put("userRegionId", u.getString("userRegionId"));
                result.add(b);
            }
        }
        return result;
    }

    /** listProjectApp for a farmer: the projects where the farmer has an Fb, each with farmer set. */
    public synchronized List<JSONObject> projectsForFarmer(Integer tableFarmerId) {
        List<JSONObject> result = new ArrayList<>();
        JSONObject farmer = farmerById(tableFarmerId);
        if (farmer == null) return result;
        for (JSONObject p : projects) {
            for (JSONObject fb : fbsOf(tableFarmerId)) {
                if (fb.getString("projectId").equals(p.getString("projectId"))) {
                    JSONObject b = projectBean(p);
                    b.put("farmer", farmerBean(farmer, false));
                    result.add(b);
                    break;
                }
            }
        }
        return result;
    }

    static JSONObject farmerBean(JSONObject f, boolean withPassword) {
        JSONObject b = new JSONObject(true);
        b.put("tableFarmerId", f.getInteger("tableFarmerId"));
        b.put("name", f.getString("name"));
        b.put("telephone", f.getString("telephone"));
        b.put("idcard", f.getString("idcard"));
        if (withPassword) b.put("password", f.getString("password"));
        return b;
    }

    static JSONObject userBean(JSONObject u) {
        JSONObject b = new JSONObject(true);
        b.put("tableUserId", u.getInteger("tableUserId"));
        b.put("userName", u.getString("userName"));
        b.put("phone", u.getString("phone"));
        b.put("password", u.getString("password"));
        return b;
    }

    /** Σ reportParcelArea of the Fb's parcels (0.0 when none). */
    synchronized double reportArea(Integer tableFbId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject p : parcelsOf(tableFbId)) {
            sum = sum.add(new BigDecimal(String.valueOf(p.getDoubleValue("reportParcelArea"))));
        }
        return sum.doubleValue();
    }

    /** Number of photos of all the Fb's parcels. */
    synchronized int countPhotos(Integer tableFbId) {
        int n = 0;
        for (JSONObject p : parcelsOf(tableFbId)) {
            n += photosOf(p.getInteger("tableReportParcelId")).size();
        }
        return n;
    }

    String type2Name(String projectId, Integer proType2Id) {
        if (proType2Id == null) return null;
        for (Object o : project(projectId).getJSONArray("projectType2")) {
            JSONObject t = (JSONObject) o;
            if (t.getInteger("proType2Id").equals(proType2Id)) return t.getString("proType2Name");
        }
        return null;
    }

    String plantingTypeName(String projectId, Integer id) {
        if (id == null) return null;
        for (Object o : project(projectId).getJSONArray("plantingTypes")) {
            JSONObject t = (JSONObject) o;
            if (t.getInteger("tablePlantingTypeId").equals(id)) return t.getString("plantingTypeName");
        }
        return null;
    }

    String optionTypeName(String projectId, Integer id) {
        if (id == null) return null;
        for (Object o : project(projectId).getJSONArray("optionBeans")) {
            for (Object t : ((JSONObject) o).getJSONArray("optionTypeBeans")) {
                if (((JSONObject) t).getInteger("tableOptionTypeId").equals(id)) return ((JSONObject) t).getString("optionTypeName");
            }
        }
        return null;
    }

    /** The FbBean as fb/listFbAndFc answers it, with the values derived from the stored parcels. */
    public synchronized JSONObject fbBean(JSONObject fb) {
        Integer fbId = fb.getInteger("tableFbId");
        String projectId = fb.getString("projectId");
        JSONObject farmer = farmerById(fb.getInteger("tableFarmerId"));
        String town = regionName(fb.getString("townId"));
        String village = regionName(fb.getString("villageId"));
        JSONObject b = new JSONObject(true);
        b.put("tableFbId", fbId);
        b.put("tableFarmerId", fb.getInteger("tableFarmerId"));
        b.put("projectId", projectId);
        b.put("regionId", fb.getString("villageId"));
        b.put("townId", fb.getString("townId"));
        b.put("villageId", fb.getString("villageId"));
        b.put("town", town);
        b.put("village", village);
        b.put("name", farmer.getString("name"));
        b.put("contractArea", fb.get("contractArea"));
        b.put("reportArea", reportArea(fbId));
        b.put("countPhotos", countPhotos(fbId));
        // fcBeans: the Fb's parcels grouped by type-2, summed.
        Map<Integer, BigDecimal> byType = new TreeMap<>();
        for (JSONObject p : parcelsOf(fbId)) {
            Integer type = p.getInteger("proType2Id");
            if (type == null) continue;
            BigDecimal area = new BigDecimal(String.valueOf(p.getDoubleValue("reportParcelArea")));
            byType.put(type, byType.containsKey(type) ? byType.get(type).add(area) : area);
        }
        JSONArray fcBeans = new JSONArray();
        for (Map.Entry<Integer, BigDecimal> e : byType.entrySet()) {
            JSONObject fc = new JSONObject(true);
            fc.put("tableFbId", fbId);
            fc.put("tableFarmerId", fb.getInteger("tableFarmerId"));
            fc.put("projectId", projectId);
            fc.put("regionId", fb.getString("villageId"));
            fc.put("proType2Id", e.getKey());
            fc.put("proType2Name", type2Name(projectId, e.getKey()));
            fc.put("typeReportArea", e.getValue().doubleValue());
            fc.put("town", town);
            fc.put("village", village);
            fcBeans.add(fc);
        }
        b.put("fcBeans", fcBeans);
        b.put("recordStateId", recordState(projectId, fbId));
        b.put("createTime", fb.getString("createTime"));
        b.put("farmerBean", farmerBean(farmer, false));
        return b;
    }

    /** The ReportParcelBean as reportParcel/listReportParcel answers it. */
    public synchronized JSONObject parcelBean(JSONObject p) {
        String projectId = p.getString("projectId");
        JSONObject fb = fb(p.getInteger("tableFbId"));
        JSONObject b = new JSONObject(true);
        for (String key : new String[]{"tableReportParcelId", "tableFbId", "projectId", "reportParcelArea", "remarks", "proType2Id",
                "tablePlantingTypeId", "plantingStartTime", "plantingOverTime", "optionId1", "optionId2", "optionId3", "optionId4",
                "createTime", "modifyTime"}) {
            b.put(key, p.get(key));
        }
        b.put("proType2Name", type2Name(projectId, p.getInteger("proType2Id")));
        b.put("plantingTypeName", plantingTypeName(projectId, p.getInteger("tablePlantingTypeId")));
        b.put("town", regionName(fb.getString("townId")));
        b.put("village", regionName(fb.getString("villageId")));
        b.put("photos", new JSONArray(new ArrayList<Object>(photosOf(p.getInteger("tableReportParcelId")))));
        return b;
    }

    // ---------------------------------------------------------------- changes

    /** An area with the project's number of decimals, e.g. 12.50. */
    static String area(double value, int decimal) {
        return new BigDecimal(String.valueOf(value)).setScale(decimal, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    int newParcelId() {
        return nextParcelId++;
    }

    int newPhotoId() {
        return nextPhotoId++;
    }

    /** Stores an uploaded photo file under a new path (and its thumbnail); returns the path. */
    String storePhotoFile(String projectId, Integer tableFbId, Integer tableReportParcelId, byte[] bytes) {
        String path = "/photo/" + projectId + "/" + tableFbId + "/" + tableReportParcelId + "_" + (nextFileNo++) + ".jpg";
        files.put(path, bytes);
        // The thumbnail the previews load: the same bytes (no image scaling in the stand-in).
        files.put(path.replace(".jpg", "_thumb.jpg"), bytes);
        return path;
    }

    void removePhoto(JSONObject photo) {
        photos.remove(photo);
        String path = photo.getString("path");
        files.remove(path);
        files.remove(path.replace(".jpg", "_thumb.jpg"));
    }

    void removeParcel(JSONObject parcel) {
        for (JSONObject photo : photosOf(parcel.getInteger("tableReportParcelId"))) {
            removePhoto(photo);
        }
        parcels.remove(parcel);
    }

    /** submitReportParcel: the Fb's report record is created, or set back, to 2 (待签字). */
    JSONObject submitRecord(JSONObject fb) {
        String projectId = fb.getString("projectId");
        JSONObject r = record(projectId, fb.getInteger("tableFbId"));
        String now = now();
        if (r == null) {
            r = new JSONObject(true);
            int id = nextRecordId++;
            r.put("tableReportRecordId", id);
            r.put("tableFbId", fb.getInteger("tableFbId"));
            r.put("tableFarmerId", fb.getInteger("tableFarmerId"));
            r.put("projectId", projectId);
            r.put("number", "CY" + now.substring(0, 4) + "-" + String.format("%06d", id));
            r.put("createTime", now);
            r.put("version", 0);
            records.add(r);
        }
        r.put("recordStateId", 2);
        r.put("sendTime", now);
        r.put("modifyTime", now);
        r.remove("signTime");
        r.remove("signature");
        return r;
    }

    /**
     * After the Fb's parcels or photos change: a record whose Fb has no parcel left is removed; a
     * signed record goes back to 2, since its signature no longer covers the content.
     */
    void fbChanged(String projectId, Integer tableFbId) {
        JSONObject r = record(projectId, tableFbId);
        if (r == null) return;
        if (parcelsOf(tableFbId).isEmpty()) {
            records.remove(r);
        } else if (r.getIntValue("recordStateId") == 3) {
            r.put("recordStateId", 2);
            r.put("modifyTime", now());
            r.remove("signTime");
            r.remove("signature");
        }
    }
}
