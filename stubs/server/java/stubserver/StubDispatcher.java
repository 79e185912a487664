// Stand-in for the app maker's backend (which can't be had here): routes every call the app makes
// (POST JSON or multipart under /ragis_server_hechabao_v4_app/, the photo, PDF and help-video files,
// the /agrichat WebSocket) and answers each from the Store and the request, in the envelope
// {"success", "message", "data"} that the app reads.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.WebSocket;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

class StubDispatcher extends Dispatcher {
    static final String API = "/ragis_server_hechabao_v4_app/";
    static final String FILES = "/ImageServer/ragis_hechabao_v3";
    static final String PHOTOS = "/ImageServer/photos";

    final Store store;
    final List<WebSocket> chats = Collections.synchronizedList(new ArrayList<WebSocket>());
    /** Answers that replace the store's for an action, as a failing backend would (StubServer.answer). */
    final Map<String, MockResponse> answers = Collections.synchronizedMap(new HashMap<String, MockResponse>());

    StubDispatcher(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        if (path.indexOf('?') >= 0) path = path.substring(0, path.indexOf('?'));
        if (path.equals("/agrichat")) {
            return new MockResponse().withWebSocketUpgrade(new ChatListener(store, chats));
        }
        try {
            if (request.getMethod().equals("GET")) {
                return file(path);
            }
            if (!path.startsWith(API)) {
                return json(404, fail("没有这个接口：" + path));
            }
            String action = path.substring(API.length());
            MockResponse answer = answers.get(action);
            if (answer != null) {
                return answer;
            }
            synchronized (store) {
                if (action.startsWith("reportParcel/") && action.endsWith("UploadPhoto")) {
                    return json(200, upload(action, multipart(request)));
                }
                String text = request.getBody().readUtf8();
                JSONObject req = text.trim().isEmpty() ? new JSONObject() : JSON.parseObject(text);
                switch (action) {
                    case "user/login": return json(200, login(req));
                    case "user/logOff": return json(200, logOff(req));
                    case "errorLog/add": return json(200, errorLog(req));
                    case "project/listProjectApp": return json(200, listProject(req));
                    case "subsidy/getFarmerFeedbackStatus": return json(200, feedbackStatus(req));
                    case "subsidy/farmerFeedBack": return json(200, feedBack(req));
                    case "subsidy/getFarmerBankCardInfo": return json(200, bankCardInfo(req));
                    case "vaild/bankcard": return json(200, validBankCard(req));
                    case "subsidy/updateFarmerBankCardInfo": return updateBankCardInfo(req);
                    case "push/getFarmerPushInfo": return json(200, pushInfo(req));
                    case "fb/listFbAndFc": return json(200, listFb(req));
                    case "photo/statisticsFarmerPhoto": return json(200, statisticsPhoto(req));
                    case "reportRecord/statisticsVillageDataEX": return json(200, statisticsSign(req));
                    case "planting/listPlantingType": return json(200, plantingTypes(req));
                    case "reportParcel/deletePhotoFeatureEx": return json(200, deletePhoto(req, false));
                    case "reportParcel/deleteLastPhotoFeatureEx": return json(200, deletePhoto(req, true));
                    case "reportParcel/submitReportParcel": return json(200, submitParcel(req));
                    case "reportParcel/listReportParcel": return json(200, listParcels(req));
                    case "reportParcel/statisticsReportParcelAreaEx": return json(200, statisticsParcelArea(req));
                    case "reportParcel/deleteReportParcelEx": return json(200, deleteParcel(req));
                    case "reportRecord/app/query": return json(200, queryRecord(req));
                    case "reportRecord/app/farmerSign": return json(200, farmerSign(req));
                    default: return json(404, fail("没有这个接口：" + path));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return json(500, fail("服务器错误：" + e));
        }
    }

    // ---------------------------------------------------------------- envelope and files

    static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("success", true);
        o.put("message", "操作成功");
        if (data != null) o.put("data", data);
        return o;
    }

    static JSONObject fail(String message) {
        JSONObject o = new JSONObject(true);
        o.put("success", false);
        o.put("message", message);
        return o;
    }

    static MockResponse json(int code, JSONObject body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(JSON.toJSONString(body, SerializerFeature.DisableCircularReferenceDetect));
    }

    private MockResponse file(String path) {
        byte[] bytes = null;
        String type = "application/octet-stream";
        if (path.equals("/help/video001.mp4")) {
            bytes = HELP_VIDEO;
            type = "video/mp4";
        } else {
            String key = path.startsWith(FILES) ? path.substring(FILES.length())
                    : path.startsWith(PHOTOS) ? path.substring(PHOTOS.length()) : null;
            if (key != null) {
                synchronized (store) {
                    bytes = store.files.get(key);
                }
                if (key.endsWith(".jpg")) type = "image/jpeg";
                if (key.endsWith(".pdf")) type = "application/pdf";
            }
        }
        if (bytes == null) {
            return new MockResponse().setResponseCode(404).setBody("not found: " + path);
        }
        return new MockResponse().setHeader("Content-Type", type)
                .setHeader("Access-Control-Allow-Origin", "*")
                .setBody(new Buffer().write(bytes));
    }

    /**
     * The help video. A real video can't be made here: these bytes are only the MP4 file-type
     * header box ('ftyp', brand isom), enough for a caller that checks the type, not a playable
     * film.
     */
    static final byte[] HELP_VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    // ---------------------------------------------------------------- request helpers

    /** Multipart form: text fields (UTF-8) by name; the file part's bytes under "file". */
    private static Map<String, Object> multipart(RecordedRequest request) throws IOException {
        Map<String, Object> fields = new HashMap<>();
        String boundary = MediaType.parse(request.getHeader("Content-Type")).parameter("boundary");
        Pattern name = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
        try (MultipartReader reader = new MultipartReader(request.getBody(), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                Matcher m = name.matcher(disposition);
                if (!m.find()) continue;
                if (disposition.contains("filename=")) {
                    fields.put(m.group(1), part.body().readByteArray());
                } else {
                    fields.put(m.group(1), part.body().readUtf8());
                }
                part.close();
            }
        }
        return fields;
    }

    /** A form value, with "" and "null" (String.valueOf(null) on the app side) as null. */
    private static String str(Map<String, Object> form, String key) {
        Object v = form.get(key);
        return v == null || "".equals(v) || "null".equals(v) ? null : (String) v;
    }

    private static Double dbl(Map<String, Object> form, String key) {
        String s = str(form, key);
        if (s == null) return null;
        try {
            double d = Double.parseDouble(s);
            return Double.isNaN(d) || Double.isInfinite(d) ? null : d;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Integer integer(Map<String, Object> form, String key) {
        Double d = dbl(form, key);
        return d == null ? null : (int) Math.round(d);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The data object of a page, as PageHelper's PageInfo has it. */
    static JSONObject page(List<JSONObject> all, Integer pageNum, Integer pageSize) {
        int num = pageNum == null || pageNum < 1 ? 1 : pageNum;
        int size = pageSize == null || pageSize < 1 ? 10 : pageSize;
        int total = all.size();
        int pages = (total + size - 1) / size;
        int from = Math.min((num - 1) * size, total);
        int to = Math.min(from + size, total);
        // The page object here has only total, pageNum, pageSize, size, pages, prePage, nextPage,
        // the first/last and previous/next flags and list. PageHelper's PageInfo also carries
        // fields such as startRow, endRow, navigatePages and navigatepageNums, which this stub
        // never sends.
        JSONObject d = new JSONObject(true);
        d.put("total", total);
        d.put("pageNum", num);
        d.put("pageSize", size);
        d.put("size", to - from);
        d.put("pages", pages);
        d.put("prePage", num > 1 ? num - 1 : 0);
        d.put("nextPage", num < pages ? num + 1 : 0);
        d.put("isFirstPage", num == 1);
        d.put("isLastPage", num >= pages);
        d.put("hasPreviousPage", num > 1);
        d.put("hasNextPage", num < pages);
        d.put("list", new ArrayList<>(all.subList(from, to)));
        return d;
    }

    // ---------------------------------------------------------------- sign-in, account, error log

    /** Farmers whose name or telephone is the given text. */
    private List<JSONObject> farmersNamed(String text) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject f : store.farmers) {
            if (f.getString("name").equals(text) || f.getString("telephone").equals(text)) result.add(f);
        }
        return result;
    }

    private JSONObject login(JSONObject req) {
        String userName = req.getString("userName") != null ? req.getString("userName") : req.getString("name");
        String password = req.getString("password");
        if (empty(userName) || empty(password)) return fail("请输入用户名和密码");
        JSONObject user = store.user(userName);
        if (user != null) {
            if (!user.getString("password").equalsIgnoreCase(password)) return fail("密码错误");
            JSONObject data = new JSONObject(true);
            data.put("userBean", Store.userBean(user));
            JSONObject o = ok(data);
            o.put("message", "登录成功");
            return o;
        }
        List<JSONObject> candidates = farmersNamed(userName);
        if (candidates.isEmpty()) return fail("用户不存在");
        for (JSONObject f : candidates) {
            if (!f.getString("password").equalsIgnoreCase(password)) continue;
            if (f.getBooleanValue("loggedOff")) return fail("该账号已注销");
            JSONObject data = new JSONObject(true);
            data.put("farmerBean", Store.farmerBean(f, true));
            JSONObject o = ok(data);
            o.put("message", "登录成功");
            return o;
        }
        return fail("密码错误");
    }

    private JSONObject logOff(JSONObject req) {
        JSONObject farmer = store.farmerById(req.getInteger("tableFarmerId"));
        if (farmer == null) return fail("农户不存在");
        farmer.put("loggedOff", true);
        return ok(null);
    }

    private JSONObject errorLog(JSONObject req) {
        JSONObject log = new JSONObject(true);
        log.put("brand", req.getString("brand"));
        log.put("version", req.getString("version"));
        log.put("content", req.getString("content"));
        log.put("time", Store.now());
        store.errorLogs.add(log);
        return ok(null);
    }

    // ---------------------------------------------------------------- projects, subsidy, messages

    private JSONObject listProject(JSONObject req) {
        if (req.getInteger("tableUserId") != null) return ok(store.projectsForUser(req.getInteger("tableUserId")));
        if (req.getInteger("tableFarmerId") != null) return ok(store.projectsForFarmer(req.getInteger("tableFarmerId")));
        return ok(new ArrayList<>());
    }

    /** The first unanswered subsidy-arrival question of the farmer that name (or telephone) + password name. */
    private JSONObject feedbackStatus(JSONObject req) {
        List<JSONObject> candidates = farmersNamed(req.getString("userName") == null ? "" : req.getString("userName"));
        JSONObject farmer = null;
        for (JSONObject f : candidates) {
            if (farmer == null || f.getString("password").equalsIgnoreCase(req.getString("password"))) farmer = f;
        }
        if (farmer == null) return fail("农户不存在");
        for (JSONObject f : store.feedbacks) {
            if (f.getInteger("tableFarmerId").equals(farmer.getInteger("tableFarmerId")) && f.getIntValue("feedbackStatus") == 0) {
                JSONObject b = new JSONObject(true);
                b.put("tableFarmerFeedbackId", f.getInteger("tableFarmerFeedbackId"));
                b.put("tableFarmerId", f.getInteger("tableFarmerId"));
                b.put("feedbackStatus", 0);
                b.put("projectId", f.getString("projectId"));
                b.put("projectName", store.project(f.getString("projectId")).getString("projectName"));
                return ok(b);
            }
        }
        return fail("暂无待反馈");
    }

    private JSONObject feedBack(JSONObject req) {
        for (JSONObject f : store.feedbacks) {
            if (f.getInteger("tableFarmerId").equals(req.getInteger("tableFarmerId"))
                    && f.getString("projectId").equals(req.getString("projectId")) && f.getIntValue("feedbackStatus") == 0) {
                f.put("feedbackStatus", 1);
                f.put("isGet", "true".equals(String.valueOf(req.get("isGet"))));
                f.put("answerTime", Store.now());
                return ok(null);
            }
        }
        return fail("暂无待反馈");
    }

    private static JSONObject subsidyBean(JSONObject s) {
        JSONObject b = new JSONObject(true);
        for (String key : new String[]{"tableFarmerId", "projectId", "name", "idcard", "telephone", "bankCardNumber", "bankName",
                "farmerType", "farmercheckstatus"}) {
            b.put(key, s.get(key));
        }
        return b;
    }

    private JSONObject bankCardInfo(JSONObject req) {
        Integer farmerId = req.getInteger("tableFarmerId");
        JSONObject farmer = store.farmerById(farmerId);
        if (farmer == null) return fail("农户不存在");
        JSONObject s = store.subsidy(req.getString("projectId"), farmerId);
        if (s == null) {
            // no subsidy check for this farmer: his own data, nothing to confirm
            s = new JSONObject();
            s.put("tableFarmerId", farmerId);
            s.put("projectId", req.getString("projectId"));
            s.put("name", farmer.getString("name"));
            s.put("idcard", farmer.getString("idcard"));
            s.put("telephone", farmer.getString("telephone"));
        }
        return ok(subsidyBean(s));
    }

    /**
     * A bank's check of the card can't be had here: this checks the holder's name and ID card
     * against the farmer's record and that an encrypted card number (Base64) came.
     */
    private JSONObject validBankCard(JSONObject req) {
        String name = req.getString("name");
        String idcard = req.getString("idcard");
        String acctNo = req.getString("acct_no");
        String message = null;
        JSONObject farmer = null;
        for (JSONObject f : store.farmers) {
            if (idcard != null && f.getString("idcard").equalsIgnoreCase(idcard.trim())) farmer = f;
        }
        if (empty(name)) {
            message = "户名不能为空，请修改。";
        } else if (farmer == null) {
            message = "身份证号与登记信息不一致，请修改。";
        } else if (!farmer.getString("name").equals(name.trim())) {
            message = "户名与身份证号登记的姓名不一致，请修改。";
        } else if (empty(acctNo)) {
            message = "没有收到银行卡号，请修改。";
        } else {
            try {
                if (Base64.getMimeDecoder().decode(acctNo).length == 0) message = "银行卡号格式不正确，请修改。";
            } catch (IllegalArgumentException e) {
                message = "银行卡号格式不正确，请修改。";
            }
        }
        if (message == null) {
            JSONObject o = ok(null);
            o.put("message", "核验通过");
            return o;
        }
        JSONObject o = fail(message);
        // the app shows message only when a data key comes with it
        JSONObject data = new JSONObject(true);
        data.put("name", name);
        data.put("idcard", idcard);
        o.put("data", data);
        return o;
    }

    /** Failures answer a non-2xx status: the app shows its failure dialog only then. */
    private MockResponse updateBankCardInfo(JSONObject req) {
        JSONObject b = req.getJSONObject("farmerSubsidyBean");
        if (b == null) return json(400, fail("没有收到农户信息"));
        JSONObject farmer = store.farmerById(b.getInteger("tableFarmerId"));
        if (farmer == null || store.project(b.getString("projectId")) == null) return json(400, fail("农户或项目不存在"));
        JSONObject s = store.subsidy(b.getString("projectId"), b.getInteger("tableFarmerId"));
        if (s == null) {
            s = new JSONObject(true);
            s.put("projectId", b.getString("projectId"));
            s.put("tableFarmerId", b.getInteger("tableFarmerId"));
            store.subsidies.add(s);
        }
        for (String key : new String[]{"name", "idcard", "telephone", "bankCardNumber", "bankName", "farmerType"}) {
            s.put(key, b.get(key));
        }
        s.put("farmercheckstatus", 3);
        if (!empty(b.getString("password"))) {
            // the edit dialog's new telephone is the farmer's new sign-in password
            farmer.put("password", b.getString("password").toLowerCase());
            farmer.put("telephone", b.getString("telephone"));
        }
        return json(200, ok(subsidyBean(s)));
    }

    private JSONObject pushInfo(JSONObject req) {
        JSONObject farmer = req.getString("telephone") == null ? null : store.farmer(req.getString("telephone"));
        if (farmer == null && req.getString("name") != null) farmer = store.farmer(req.getString("name"));
        List<JSONObject> list = new ArrayList<>();
        if (farmer != null) {
            for (JSONObject p : store.pushesOf(farmer.getInteger("tableFarmerId"))) {
                JSONObject b = new JSONObject(true);
                for (String key : new String[]{"pushId", "notificationTitle", "notificationContent", "msgTitle", "sendContent", "guidanceTime"}) {
                    b.put(key, p.get(key));
                }
                list.add(b);
            }
        }
        return ok(page(list, req.getInteger("pageNum"), req.getInteger("pageSize")));
    }

    // ---------------------------------------------------------------- records (Fb) and statistics

    /** The project's Fbs a request covers: the farmer's own, or those in the region key's region. */
    private List<JSONObject> scope(JSONObject req) {
        List<JSONObject> result = new ArrayList<>();
        Integer farmerId = req.getInteger("tableFarmerId");
        for (JSONObject fb : store.fbs) {
            if (!fb.getString("projectId").equals(req.getString("projectId"))) continue;
            if (farmerId != null) {
                if (!fb.getInteger("tableFarmerId").equals(farmerId)) continue;
            } else if (req.getString("countryId") != null) {
                if (!req.getString("countryId").equals(store.regionParent(fb.getString("townId")))) continue;
            } else if (req.getString("townId") != null) {
                if (!req.getString("townId").equals(fb.getString("townId"))) continue;
            } else if (req.getString("villageId") != null) {
                if (!req.getString("villageId").equals(fb.getString("villageId"))) continue;
            }
            result.add(fb);
        }
        return result;
    }

    private JSONObject listFb(JSONObject req) {
        String name = req.getString("name");
        Integer countPhotos = req.getInteger("countPhotos");
        Integer recordStateId = req.getInteger("recordStateId");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject fb : scope(req)) {
            JSONObject b = store.fbBean(fb);
            if (!empty(name) && !b.getString("name").contains(name.trim())) continue;
            if (countPhotos != null && (countPhotos > 0) != (b.getIntValue("countPhotos") > 0)) continue;
            if (recordStateId != null && !recordStateId.equals(b.getInteger("recordStateId"))) continue;
            list.add(b);
        }
        return ok(page(list, req.getInteger("pageNum"), req.getInteger("pageSize")));
    }

    private JSONObject statisticsPhoto(JSONObject req) {
        double total = 0;
        int photographed = 0;
        List<JSONObject> fbs = scope(req);
        for (JSONObject fb : fbs) {
            total += store.reportArea(fb.getInteger("tableFbId"));
            if (store.countPhotos(fb.getInteger("tableFbId")) > 0) photographed++;
        }
        JSONObject d = new JSONObject(true);
        d.put("totalReportArea", round(total));
        d.put("reportCount", fbs.size());
        d.put("photographed", photographed);
        d.put("unPhoto", fbs.size() - photographed);
        return ok(d);
    }

    private JSONObject statisticsSign(JSONObject req) {
        double total = 0;
        int signed = 0;
        int unSign = 0;
        List<JSONObject> fbs = scope(req);
        for (JSONObject fb : fbs) {
            total += store.reportArea(fb.getInteger("tableFbId"));
            Integer state = store.recordState(fb.getString("projectId"), fb.getInteger("tableFbId"));
            if (state != null && state == 3) signed++;
            if (state != null && state == 2) unSign++;
        }
        JSONObject d = new JSONObject(true);
        d.put("totalReportArea", round(total));
        d.put("reportCount", fbs.size());
        d.put("signed", signed);
        d.put("unSign", unSign);
        return ok(d);
    }

    private static double round(double v) {
        return Math.round(v * 10000) / 10000.0;
    }

    // ---------------------------------------------------------------- parcels and photos

    private JSONObject plantingTypes(JSONObject req) {
        JSONObject p = store.project(req.getString("projectId"));
        if (p == null) return fail("项目不存在");
        return ok(p.getJSONArray("plantingTypes"));
    }

    private static final String[] PARCEL_FIELDS = {"remarks", "proType2Id", "tablePlantingTypeId", "plantingStartTime",
            "plantingOverTime", "optionId1", "optionId2", "optionId3", "optionId4"};

    /** firstUploadPhoto creates the parcel and its first photo; second adds a photo; reUpload replaces one. */
    private JSONObject upload(String action, Map<String, Object> form) {
        byte[] file = (byte[]) form.get("file");
        if (file == null || file.length == 0) return fail("没有收到照片");
        String projectId = str(form, "projectId");
        if (projectId == null || store.project(projectId) == null) return fail("项目不存在");
        JSONObject parcel;
        JSONObject photo;
        if (action.equals("reportParcel/firstUploadPhoto")) {
            JSONObject fb = store.fb(integer(form, "tableFbId"));
            if (fb == null || !fb.getString("projectId").equals(projectId)) return fail("申报记录不存在");
            Double area = dbl(form, "reportParcelArea");
            parcel = new JSONObject(true);
            parcel.put("tableReportParcelId", store.newParcelId());
            parcel.put("tableFbId", fb.getInteger("tableFbId"));
            parcel.put("projectId", projectId);
            parcel.put("reportParcelArea", area == null ? 0.0 : area);
            parcel.put("remarks", str(form, "remarks") == null ? "" : str(form, "remarks"));
            for (String key : PARCEL_FIELDS) {
                if (key.equals("remarks")) continue;
                parcel.put(key, key.startsWith("planting") ? str(form, key) : integer(form, key));
            }
            parcel.put("submitted", false);
            parcel.put("createTime", Store.now());
            parcel.put("modifyTime", Store.now());
            store.parcels.add(parcel);
            photo = new JSONObject(true);
            photo.put("photoId", store.newPhotoId());
            store.photos.add(photo);
        } else if (action.equals("reportParcel/secondUploadPhoto")) {
            // The parcel values sent with a later photo are the app's earlier ones; submitReportParcel sets them.
            parcel = store.parcel(integer(form, "tableReportParcelId"));
            if (parcel == null || !parcel.getString("projectId").equals(projectId)) return fail("地块不存在");
            photo = new JSONObject(true);
            photo.put("photoId", store.newPhotoId());
            store.photos.add(photo);
        } else if (action.equals("reportParcel/reUploadPhoto")) {
            photo = store.photo(integer(form, "photoId"));
            if (photo == null) return fail("照片不存在");
            parcel = store.parcel(photo.getInteger("tableReportParcelId"));
            store.files.remove(photo.getString("path"));
            store.files.remove(photo.getString("path").replace(".jpg", "_thumb.jpg"));
        } else {
            return fail("没有这个接口：" + action);
        }
        Integer parcelId = parcel.getInteger("tableReportParcelId");
        photo.put("tableReportParcelId", parcelId);
        photo.put("projectId", projectId);
        photo.put("path", store.storePhotoFile(projectId, parcel.getInteger("tableFbId"), parcelId, file));
        photo.put("lat", dbl(form, "lat") == null ? 0.0 : dbl(form, "lat"));
        photo.put("lng", dbl(form, "lng") == null ? 0.0 : dbl(form, "lng"));
        photo.put("compass", dbl(form, "compass") == null ? 0.0 : dbl(form, "compass"));
        photo.put("address", str(form, "address"));
        photo.put("time", Store.now());
        photo.put("alt", dbl(form, "alt"));
        photo.put("statellites", integer(form, "statellites"));
        photo.put("locationAccuracy", dbl(form, "locationAccuracy"));
        photo.put("screenOrientation", integer(form, "screenOrientation"));
        photo.put("roll", integer(form, "roll"));
        photo.put("compassAccuracy", dbl(form, "compassAccuracy"));
        photo.put("brand", str(form, "brand"));
        photo.put("version", str(form, "version"));
        parcel.put("modifyTime", Store.now());
        store.fbChanged(projectId, parcel.getInteger("tableFbId"));
        return ok(photo);
    }

    private JSONObject deletePhoto(JSONObject req, boolean last) {
        JSONObject photo = req.getInteger("photoId") == null ? null : store.photo(req.getInteger("photoId"));
        if (photo == null) return fail("照片不存在");
        JSONObject parcel = store.parcel(photo.getInteger("tableReportParcelId"));
        store.removePhoto(photo);
        if (last) {
            store.removeParcel(parcel);
        }
        store.fbChanged(parcel.getString("projectId"), parcel.getInteger("tableFbId"));
        return ok(null);
    }

    private JSONObject submitParcel(JSONObject req) {
        JSONObject b = req.getJSONObject("reportParcelBean");
        JSONObject parcel = b == null || b.getInteger("tableReportParcelId") == null ? null : store.parcel(b.getInteger("tableReportParcelId"));
        if (parcel == null) return fail("请等待照片上传完成");
        if (b.getString("projectId") != null && !b.getString("projectId").equals(parcel.getString("projectId"))) return fail("地块不属于该项目");
        if (b.get("reportParcelArea") != null) parcel.put("reportParcelArea", b.getDoubleValue("reportParcelArea"));
        parcel.put("remarks", b.getString("remarks") == null ? "" : b.getString("remarks"));
        for (String key : PARCEL_FIELDS) {
            if (key.equals("remarks")) continue;
            parcel.put(key, key.startsWith("planting") ? b.getString(key) : b.getInteger(key));
        }
        parcel.put("submitted", true);
        parcel.put("modifyTime", Store.now());
        store.submitRecord(store.fb(parcel.getInteger("tableFbId")));
        return ok(null);
    }

    private JSONObject listParcels(JSONObject req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : store.parcelsOf(req.getInteger("tableFbId"))) {
            if (p.getString("projectId").equals(req.getString("projectId"))) list.add(store.parcelBean(p));
        }
        return ok(page(list, req.getInteger("pageNum"), req.getInteger("pageSize")));
    }

    /** Per type-2 sums of the Fb's parcels (one 申报面积 row when the project has no type-2 entries). */
    private JSONObject statisticsParcelArea(JSONObject req) {
        String projectId = req.getString("projectId");
        JSONObject project = store.project(projectId);
        if (project == null) return fail("项目不存在");
        List<JSONObject> rows = new ArrayList<>();
        Map<Object, JSONObject> byType = new HashMap<>();
        for (JSONObject p : store.parcelsOf(req.getInteger("tableFbId"))) {
            Integer type = project.getJSONArray("projectType2").isEmpty() ? null : p.getInteger("proType2Id");
            JSONObject row = byType.get(type);
            if (row == null) {
                row = new JSONObject(true);
                row.put("proType2Id", type);
                row.put("proType2Name", type == null ? "申报面积" : store.type2Name(projectId, type));
                row.put("totalArea", 0.0);
                row.put("parcelCount", 0);
                byType.put(type, row);
                rows.add(row);
            }
            row.put("totalArea", round(row.getDoubleValue("totalArea") + p.getDoubleValue("reportParcelArea")));
            row.put("parcelCount", row.getIntValue("parcelCount") + 1);
        }
        rows.sort((a, c) -> (a.getInteger("proType2Id") == null ? 0 : a.getInteger("proType2Id"))
                - (c.getInteger("proType2Id") == null ? 0 : c.getInteger("proType2Id")));
        return ok(rows);
    }

    private JSONObject deleteParcel(JSONObject req) {
        JSONObject parcel = req.getInteger("tableReportParcelId") == null ? null : store.parcel(req.getInteger("tableReportParcelId"));
        if (parcel == null || !parcel.getString("projectId").equals(req.getString("projectId"))) return fail("地块不存在");
        store.removeParcel(parcel);
        store.fbChanged(parcel.getString("projectId"), parcel.getInteger("tableFbId"));
        return ok(null);
    }

    // ---------------------------------------------------------------- report record (查验单)

    /** Renders the record's PDF from its current content and answers the record with the PDF's path. */
    private JSONObject queryRecord(JSONObject req) throws IOException {
        JSONObject r = store.record(req.getString("projectId"), req.getInteger("tableFbId"));
        if (r == null) return fail("暂无查验单");
        int version = r.getIntValue("version") + 1;
        String path = "/report/" + r.getString("projectId") + "/" + r.getInteger("tableFbId") + "/record_"
                + r.getInteger("tableReportRecordId") + "_v" + version + ".pdf";
        store.files.put(path, ReportPdf.render(store, r));
        r.put("version", version);
        r.put("path", path);
        JSONObject b = new JSONObject(true);
        for (String key : new String[]{"tableReportRecordId", "tableFbId", "tableFarmerId", "projectId", "recordStateId", "number",
                "path", "createTime", "modifyTime", "sendTime", "signTime"}) {
            b.put(key, r.get(key));
        }
        return ok(b);
    }

    /** The app posts the whole FbBean with signfile = Base64 of the signature image. */
    private JSONObject farmerSign(JSONObject req) {
        JSONObject r = store.record(req.getString("projectId"), req.getInteger("tableFbId"));
        if (r == null) return fail("暂无查验单");
        String signfile = req.getString("signfile");
        if (empty(signfile)) return fail("没有收到签字");
        r.put("signature", Base64.getMimeDecoder().decode(signfile));
        r.put("recordStateId", 3);
        r.put("signTime", Store.now());
        r.put("modifyTime", Store.now());
        JSONObject o = ok(null);
        o.put("message", "签字成功");
        return o;
    }
}
